/*
 * Minimal mutable record pairing a nullable numeric id with a nullable name.
 */
package com.valbelix.caseconstruction.model

class CaseStateMaster {
    var id: Long? = null
    var name: String? = null
}

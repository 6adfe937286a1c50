/*
 * Mutable result holder with a nullable code, message and entity identifiers, all null by default.
 */
package com.valbelix.caseconstruction.model

class CaseStatus {
    var code: String? = null
    var message: String? = null
    var entityUid: String? = null
    var entityId: Long? = null
}

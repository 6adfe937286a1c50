/*
 * Mutable redemption request whose status is a non-null Int starting at zero, while every other
 * field is nullable.
 */
package com.valbelix.caseconstruction.model

class CaseRedemption {
    var selectedId: Long? = null
    var selectedUserName: String? = null
    var amount: String? = null
    var status = 0
    var type: String? = null
    var errorMsg: String? = null
    var from: String? = null
}

/*
 * Mutable redemption order record in which every field is nullable and starts as null, including
 * the Double points value.
 */
package com.valbelix.caseconstruction.model

class CaseRedemptionOrder {
    var id: Long? = null
    var orderId: Long? = null
    var orderedDate: String? = null
    var paymentMode: String? = null
    var status: String? = null
    var userMobileNo: String? = null
    var userName: String? = null
    var remarks: String? = null
    var points: Double? = null
    var userId: Long? = null
}

/*
 * Holds one history entry; every field is nullable, and points and addedOn are kept as strings.
 */
package com.valbelix.caseconstruction.model

class TransactionHistory {

    var id: Long? = null

    var userName: String? = null

    var couponCode: String? = null

    var points: String? = null

    var addedOn: String? = null

    var mobileNo1: String? = null

    var apmName: String? = null
}

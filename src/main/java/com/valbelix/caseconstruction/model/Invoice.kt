/*
 * Serializable bag of invoice fields with no behaviour; every property is a public mutable var and
 * most start null.
 */
package com.valbelix.caseconstruction.model

import java.io.Serializable

class Invoice : Serializable {

    var createdBy: Long? = null

    var dealerId: Long? = null

    var photo3: String? = null

    var photo2: String? = null

    /**
     * points starts at 0.0, although its type still allows null.
     */
    var points: Double? = 0.0

    var userId: Long? = null

    var id: Long? = null

    var strMobileNo: String? = null

    var invoiceNumber: String? = null

    var invoiceDate: String? = null

    var photo: String? = null

    var deleted: Boolean? = null

    var addedFrom: String? = null

    var partLube: String? = null

    var vehicleNumber: String? = null

    /**
     * amount is non-null and defaults to 0.0, so an unset amount reads as zero.
     */
    var amount: Double = 0.0

    var strName: String? = null

    var chassisNumber: String? = null

    var vehicleModelNo: String? = null

    var companyName: String? = null

    var status: String? = null

    var remarks: String? = null
}

/*
 * Mutable result fields for an invoice update; errorCode is nullable and the points values are
 * held as strings.
 */
package com.valbelix.caseconstruction.model

class InvoiceUpdateResponse {
    var errorCode: Int? = null

    var errorMsg: String? = null

    var invoiceNo: String? = null

    var invoicePoints: String? = null

    var totalBalancePoints: String? = null

    var dealerName: String? = null

    var dealerMobileNo: String? = null

    var operatorMobileNo: String? = null

}

/*
 * Plain mutable holder of integer counts and fractional point totals, each starting at zero, with
 * an optional version string.
 */
package com.valbelix.caseconstruction.model

class CaseDashboard {
    var active = 0
    var inActive = 0
    var invoiceCount = 0
    var inProcessInvoiceCount = 0
    var approvedInvoiceCount = 0
    var rejectedInvoiceCount = 0
    var pointsEarned = 0.0
    var pointsRedeem = 0.0
    var pointsBalance = 0.0
    var version: String? = null
}

/*
 * Storage keys, user type codes, intent keys and invoice labels that several screens share.
 */
package com.valbelix.caseconstruction.utils

/**
 * This class contains all local constants
 */
object CaseConstants {
    const val KEY_USER = "userMaster"
    const val KEY_USER_CASE = "userMaster_case"
    /**
     * These var entries can be read anywhere but assigned only inside this object, and nothing
     * here assigns them, so they keep these values.
     */
    var USER_TYPE_OPR = "OPR"
        private set
    var USER_TYPE_DLR = "DLR"
        private set
    const val USER_ID = "user_id"
    const val IMAGE: String = "image"
    /**
     * CaseCustomSpinner compares its type against STATE and DISTRICT, ignoring case, to choose
     * which name to show.
     */
    var STATE = "STATE"
        private set
    var DISTRICT = "DISTRICT"
        private set
    const val CASE_IMAGES = "CASE_IMAGES"
    const val DASHBOARD: String = "dashboard"
    const val PAYTM: String = "Paytm"
    const val CASH: String = "APP"
    const val INVOICE_TYPE: String = "InvoiceType"
    const val REC_INVOICE: String = "Received Invoice"
    const val IN_PROCESS_INVOICE: String = "In Process Invoice"
    const val APPROVED_INVOICE: String = "Approved Invoice"
    const val REJECTED_INVOICE: String = "Rejected Invoices"
    const val INVOICE: String = "invoice"
    const val STATUS: String = "STATUS"


}

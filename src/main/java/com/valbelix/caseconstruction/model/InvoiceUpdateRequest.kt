/*
 * Holds an invoice id, status, remarks and validator id, all initially null.
 */
package com.valbelix.caseconstruction.model

class InvoiceUpdateRequest {
    var invoiceId: Long? = null

    var status: String? = null

    var remarks: String? = null

    var validatedBy: Long? = null

}

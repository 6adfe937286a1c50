/*
 * Screen contract that the presenter and adapter call: progress dialog control, list or
 * empty-state display, error messages, opening one invoice, and a Context for resource strings.
 */
package com.valbelix.caseconstruction.invoiceList

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.Invoice

interface InvoiceListView : CaseBasePresenter.View {
    fun openInvoiceDetails(invoice: Invoice)

    fun setToAdapter(list: List<Invoice>)

    fun finishView()

    fun showNoData()

    fun stopDialog()

    fun showDialog()

    fun showError(serverErrorMsg: String)

    fun showError(errorRes: Int)

    fun getContext(): Context
}

/*
 * Callbacks the invoice screens implement so a presenter can show progress and messages, and close
 * the screen.
 */
package com.valbelix.caseconstruction.invoiceDetail

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface InvoiceDetailView : CaseBasePresenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
}

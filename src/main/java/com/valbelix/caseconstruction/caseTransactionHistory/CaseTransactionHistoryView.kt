/*
 * Contract that the transaction history presenter calls back into to toggle the progress dialog,
 * hand loaded invoices to the adapter, and report errors or an empty result. Its context lets the
 * presenter resolve error strings.
 */
package com.valbelix.caseconstruction.caseTransactionHistory

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.Invoice

/**
 * Extends the marker View so it satisfies CaseBasePresenter's type bound.
 */
interface CaseTransactionHistoryView : CaseBasePresenter.View {

    /**
     * This method is used for validation error
     */
    fun showError(errorRes: Int)

    /**
     * This method is used for server error
     */
    fun showError(serverErrorMsg: String)

    /**
     * This method is used to show no data found
     */
    fun showNoData()

    /**
     * This method is use for finish View
     */
    fun finishView()

    /**
     * This method is used to set the list to the adapter
     */
    fun setToAdapter(list: List<Invoice>)

    /**
     * This method is used to show dialog
     */
    fun showDialog()

    /**
     * This method is used to stop dialog
     */
    fun stopDialog()

    /**
     * Current context
     */
    val context : Context

}

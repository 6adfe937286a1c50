/*
 * Loads the invoice list for the transaction history screen and routes the outcome to the attached
 * view. attachView must run before getList because view is lateinit. getList shows a progress
 * dialog and asks for invoices with the "*" argument. Whichever callback fires first stops the
 * dialog, then shows the list, an empty state or an error.
 */
package com.valbelix.caseconstruction.caseTransactionHistory

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.Invoice
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This class is handling Activity related tasks and results
 */
class CaseTransactionHistoryPresenter : CaseBasePresenter<CaseTransactionHistoryView> {
    /**
     * Set only by attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view : CaseTransactionHistoryView

    /**
     * This method is used to attach view with presenter
     * @param view
     */
    fun attachView(view: CaseTransactionHistoryView) {
        this.view = view
    }

    /**
     * This method is use for get list of transactions
     */
    fun getList(){

        view.showDialog()

        CaseRestAPI.service().getInvoiceList("*").enqueue(
                object : Callback<List<Invoice>> {

                    override fun onResponse(call: Call<List<Invoice>>?, response: Response<List<Invoice>>?) {

                        // Retrofit returns a null body for non-success responses, and the branch
                        // below reports that as an error.
                        var invoiceList = response!!.body()

                        view.stopDialog()

                        // A null list shows the generic error, a non-empty list fills the adapter,
                        // and an empty list shows the no-data state.
                        when{

                            invoiceList == null -> {

                                view.showError(view.context.getString(R.string.error_problem_occurred))

                            }
                            invoiceList.isNotEmpty() -> {

                                view.setToAdapter(invoiceList)

                            }
                            else -> {

                                view.showNoData()

                            }
                        }
                    }

                    // Network or conversion failures also close the dialog and show the same
                    // generic message.
                    override fun onFailure(call: Call<List<Invoice>>?, t: Throwable?) {

                        view.stopDialog()
                        view.showError(view.context.getString(R.string.error_problem_occurred))
                    }
                })

    }

}

/*
 * Fetches the invoice list for a given string from the REST service and drives InvoiceListView
 * with the outcome. attachView must run before getList, because the view is lateinit and every
 * callback path uses it. The lifecycle hooks do nothing.
 */
package com.valbelix.caseconstruction.invoiceList

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.Invoice

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InvoiceListPresenter : CaseBasePresenter<InvoiceListView> {
    private lateinit var view: InvoiceListView

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onCreate() {

    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    fun attachView(view: InvoiceListView) {
        this.view = view
    }

    fun getList(s: String) {
        view.showDialog()
        // The callback hides the dialog on every path. A null body or a failure shows a generic
        // error, an empty list shows no data, and otherwise the list goes to the adapter.
        CaseRestAPI.service().getInvoiceList(s).enqueue(object : Callback<List<Invoice>> {
            override fun onResponse(call: Call<List<Invoice>>?, response: Response<List<Invoice>>?) {
                val invoiceList = response!!.body()
                view.stopDialog()

                if (invoiceList == null) {
                    view.showError(view.getContext().getString(R.string.error_problem_occurred))
                    return
                }

                if (!invoiceList.isEmpty()) {
                    view.setToAdapter(invoiceList)
                } else {
                    view.showNoData()
                }
            }

            override fun onFailure(call: Call<List<Invoice>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }
        })
    }
}

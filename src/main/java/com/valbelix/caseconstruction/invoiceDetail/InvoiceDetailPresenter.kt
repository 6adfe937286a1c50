/*
 * Sends an invoice approve-or-reject request through CaseRestAPI without blocking, shows a
 * progress dialog while it runs, and turns the CaseStatus reply into a message or a closed screen.
 * attachView must be called before sendInVoice, because view is lateinit and is used before the
 * request is queued.
 */
package com.valbelix.caseconstruction.invoiceDetail

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.model.InvoiceUpdateRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InvoiceDetailPresenter : CaseBasePresenter<InvoiceDetailView> {
    private lateinit var view: InvoiceDetailView

    fun attachView(view: InvoiceDetailView) {
        this.view = view
    }

    fun sendInVoice(invoiceUpdateRequest: InvoiceUpdateRequest) {
        view.showDialog()
        CaseRestAPI.service().approveOrReject(invoiceUpdateRequest).enqueue(object : Callback<CaseStatus?> {

            override fun onFailure(call: Call<CaseStatus?>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<CaseStatus?>?, response: Response<CaseStatus?>?) {
                val status = response!!.body()
                view.stopDialog()
                // "200" closes the screen after showing the server message, "400" only shows it
                when {
                    // A null body gives the generic error, and codes other than "200" and "400"
                    // show nothing; in every case the dialog has already been stopped above.
                    status == null -> view.showError(R.string.error_problem_occurred)
                    status.code == "200" -> {
                        view.showError(status.message!!)
                        view.finishView()
                    }
                    status.code == "400" -> view.showError(status.message!!)
                }
            }
        })
    }
}

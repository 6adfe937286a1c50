/*
 * Sends a redemption request to the server through CaseRestAPI and reports the outcome to an
 * attached CaseRedemptionView. attachView must be called first. doRedemption then shows a loading
 * dialog and enqueues the call; when the call completes, it stops the dialog and routes the result
 * by errorCode.
 */
package com.valbelix.caseconstruction.caseRedemption

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseRedemption
import com.valbelix.caseconstruction.model.SPResponce

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CaseRedemptionPresenter : CaseBasePresenter<CaseRedemptionView> {

    private lateinit var view: CaseRedemptionView

    fun attachView(view: CaseRedemptionView) {
        this.view = view
    }

    fun doRedemption(redemption: CaseRedemption) {
        view.showDialog()
        CaseRestAPI.service().redeem(redemption).enqueue(object : Callback<SPResponce> {
            override fun onFailure(call: Call<SPResponce>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            // A 200 code shows the server message and calls clearText, 400 shows the message only,
            // and any other code just closes the dialog.
            override fun onResponse(call: Call<SPResponce>?, response: Response<SPResponce>?) {
                val body: SPResponce? = response!!.body()
                view.stopDialog()
                if (body == null)
                    view.showError(R.string.error_problem_occurred)
                else if (body.errorCode == 200) {
                    view.showError(body.errorMsg!!)
                    view.clearText(body)
                } else if (body.errorCode == 400) {
                    view.showError(body.errorMsg!!)
                }

            }
        })
    }
}

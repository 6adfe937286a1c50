/*
 * Performs the operator search for the screen. searchMobileNo shows the dialog and sends the
 * number through CaseRestAPI asynchronously. It reports the reply through the attached SearchView.
 * attachView must run first. The lifecycle hooks do nothing.
 */
package com.valbelix.caseconstruction.search

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchPresenter : CaseBasePresenter<SearchView> {

    private lateinit var view: SearchView
    fun attachView(view: SearchView) {
        this.view = view
    }

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onStart() {
    }

    fun searchMobileNo(mobileNumber: String) {
        view.showDialog()
        CaseRestAPI.service().searchOperator(mobileNumber)
            .enqueue(object : Callback<CaseStatus> {
                override fun onFailure(call: Call<CaseStatus>?, t: Throwable?) {
                    view.showError(R.string.error_problem_occurred)
                    view.stopDialog()
                }

                override fun onResponse(call: Call<CaseStatus>?, response: Response<CaseStatus>?) {
                    val caseStatus = response!!.body()
                    view.stopDialog()

                    // A null body shows the generic error. Code "200" toasts the message and hides
                    // the add button. Code "400" toasts the message and shows the button. Any
                    // other code only closes the dialog.
                    if (caseStatus == null) {
                        view.showError(R.string.error_problem_occurred)
                    } else if (caseStatus.code == "200") {
                        view.showError(caseStatus.message!!)
                        view.hideButton()
                    } else if (caseStatus.code == "400") {
                        view.showError(caseStatus.message!!)
                        view.showButton()
                    }
                }
            })
    }
}

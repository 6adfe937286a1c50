/*
 * Loads state or district master lists for the add-operator screen and checks a mobile number
 * against the server. getMasters builds the endpoint path from the type constant. It passes a
 * non-empty result to the view's setMasterUI together with that same type, so the view can tell
 * which list arrived. checkMobileNumber maps the server's string code to either a shown message or
 * navigation. attachView must be called first.
 */
package com.valbelix.caseconstruction.addOperator

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.utils.CaseConstants

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddOperatorPresenter : CaseBasePresenter<AddOperatorView> {

    private lateinit var view: AddOperatorView

    fun attachView(view: AddOperatorView) {
        this.view = view
    }

    fun getMasters(type: String, id: Long?) {
        view.showDialog()
        // Only STATE and DISTRICT select a path. For example, DISTRICT with id 5 requests
        // "district/state/5/".
        var call: Call<List<Any>>? = null
        if (type == CaseConstants.STATE) {
            call = CaseRestAPI.service().getMasters("state/")
        } else if (type == CaseConstants.DISTRICT) {
            call = CaseRestAPI.service().getMasters("district/state/" + id + "/")
        }
        call!!.enqueue(object : Callback<List<Any>> {
            override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
                val list = response.body()
                // A missing or empty list leaves the view unchanged, apart from the dialog being
                // stopped below.
                if (list == null || list.isNullOrEmpty()) {
                } else {
                    view.stopDialog()
                    processMasterView(type, list)
                }
                // This runs on every response, so the dialog is stopped whether or not a list
                // arrived.
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<Any>>, throwable: Throwable) {
                val message = throwable.message
                view.stopDialog()
                // Unlike checkMobileNumber, a failure here shows the throwable's own message text,
                // not the generic resource string.
                view.showError(message.toString())
            }
        })
    }

    private fun processMasterView(type: String, list: List<*>) {
        view.setMasterUI(list, type)
    }

    fun checkMobileNumber(mobileNumber: String) {
        view.showDialog()
        CaseRestAPI.service().searchOperator(mobileNumber).enqueue(object : Callback<CaseStatus> {
            override fun onResponse(call: Call<CaseStatus>?, response: Response<CaseStatus>?) {
                val caseStatus = response!!.body()
                view.stopDialog()
                if (caseStatus == null) {
                    view.showError(R.string.error_problem_occurred)
                } else if (caseStatus.code == "200") {
                    view.showError(caseStatus.message!!)
                } else if (caseStatus.code == "400") {
                    view.navigateToNExtScreen()
                }
            }

            override fun onFailure(call: Call<CaseStatus>?, throwable: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }
        })
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onCreate() {
    }
}

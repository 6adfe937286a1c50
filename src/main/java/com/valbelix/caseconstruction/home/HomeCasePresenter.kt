/*
 * Runs the home screen's network calls and reports the results back to a HomeCaseView. attachView
 * must be called first, because both requests call back into the lateinit view. getDashboard shows
 * a progress dialog and fetches the dashboard asynchronously through Retrofit. It then closes the
 * dialog and either passes the body to setUI or shows a generic error. login fetches login
 * details, applies the cached user's name, stores a copy with Paper and asks the view to refresh
 * its profile.
 */
package com.valbelix.caseconstruction.home

import com.google.gson.Gson
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseDashboard
import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.utils.CacheUtils
import io.paperdb.Paper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeCasePresenter : CaseBasePresenter<HomeCaseView> {

    /**
     * Set only by attachView; reading it before then throws, because the property is lateinit.
     */
    private lateinit var view: HomeCaseView

    fun attachView(view: HomeCaseView) {
        this.view = view
    }

    fun getDashboard() {
        view.showDialog()
        CaseRestAPI.service().getDashBoard().enqueue(object : Callback<CaseDashboard> {
            override fun onResponse(call: Call<CaseDashboard>?, response: Response<CaseDashboard>?) {
                val res = response!!.body()

                // The dialog closes before the branch, so both the null-body path and the success
                // path clear the spinner.
                view.stopDialog()

                if (res == null) {
                    view.showError(view.context.getString(R.string.error_problem_occurred))
                } else {
                    view.setUI(res)
                }
            }

            override fun onFailure(call: Call<CaseDashboard>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.context.getString(R.string.error_problem_occurred))
            }
        })
    }

    fun login() {
        // Read before the request is queued, so the name applied to the response is the one cached
        // when login was called.
        val tempLoginUser = CacheUtils.getLoginUser()

        CaseRestAPI.service().getLoginUser().enqueue(object : Callback<CaseLoginDetails> {
            override fun onResponse(call: Call<CaseLoginDetails>, response: Response<CaseLoginDetails>) {
                val res = response.body()

                if (res != null) {

                    res.name = tempLoginUser.userName
                    res.password = tempLoginUser.password
                    // Round-trip through JSON to store a detached copy
                    val loginUser = Gson().fromJson(Gson().toJson(res), CaseLoginDetails::class.java)
                    // Paper overwrites any earlier value under this key. setUIProfile runs only
                    // after the write, and a null body or a failure leaves the stored value and
                    // the view untouched.
                    Paper.book().write("userMaster_case", loginUser)
                    view.setUIProfile()

                }
            }

            override fun onFailure(call: Call<CaseLoginDetails>, t: Throwable) {
            }
        })

    }
}

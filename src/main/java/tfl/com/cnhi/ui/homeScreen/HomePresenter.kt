/*
 * Drives the home screen: each public method shows the view's progress dialog, starts one
 * asynchronous Retrofit call through RestAPI, and in the callback hands the result or an error to
 * the attached HomeView before closing the dialog. attachView must run before any other method,
 * because every method reads the lateinit view at once. login refreshes the login record stored in
 * Paper under "userMaster" and reports the server's version. The two dashboard methods fetch a
 * DashboardSummary, either unfiltered or narrowed by a path built from a user type and an id.
 */
package tfl.com.cnhi.ui.homeScreen

import io.paperdb.Paper

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.DashboardSummary
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.server.RestAPI
import tfl.com.cnhi.utils.AppUtils

class HomePresenter @Inject constructor() : Presenter<HomeView> {

    fun attachView(view: HomeView) {
        this.view = view
    }

    /**
     * Set only by attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: HomeView

    fun login() {
        view.showDialog()
        // The name and password are read from the saved login before the call, because the
        // server's LoginDetails replaces that record and they are copied onto it below.
        val loginDetails = AppUtils.getLoginDetails()
        val userName = loginDetails.name
        val password = loginDetails.password
        RestAPI.service().reLogin().enqueue(object : Callback<LoginDetails> {
            override fun onResponse(call: Call<LoginDetails>, response: Response<LoginDetails>) {
                val logindetails = response.body()
                if (logindetails != null) {
                    logindetails.name = userName
                    logindetails.password = password
                    // Overwrites the saved record, so later AppUtils.getLoginDetails calls see the
                    // refreshed fields along with the same credentials.
                    Paper.book().write("userMaster", logindetails)
                    view.showAppVersion(logindetails.verion)
                } else {
                    view.showError(R.string.error_invalid_credentials)
                }
                // Runs on both branches, so the dialog closes whether or not a body arrived.
                view.stopDialog()
            }

            override fun onFailure(call: Call<LoginDetails>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }

        })
    }

    fun getDashBoardDetails() {
        view.showDialog()
        RestAPI.service().getDashboard().enqueue(object : Callback<DashboardSummary> {
            override fun onFailure(call: Call<DashboardSummary>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<DashboardSummary>?, response: Response<DashboardSummary>?) {
                // A response with no body, such as an error status, takes the else branch, which
                // still passes the null summary to setDashBoardUI after the message.
                val dashboardSummary = response!!.body()
                if (dashboardSummary != null) {
                    view.setDashBoardUI(dashboardSummary)
                } else {
                    view.showError("No Data")
                    view.setDashBoardUI(dashboardSummary)
                }
                view.stopDialog()
            }
        })
    }

    fun getDashBoardDetailsByFilter(selectedUserType: String, id: String) {
        view.showDialog()
        var condition = ""
        when (selectedUserType) {

            "ZONE" -> condition = "dashboard/$id/zone/*/rpm/*/stockist"
            "RPM" -> condition = "dashboard/*/zone/$id/rpm/*/stockist"
            "STOCKIEST" -> condition = "dashboard/*/zone/*/rpm/$id/stockist"
        }
        RestAPI.service().getDashboardForAo(condition).enqueue(object : Callback<DashboardSummary> {
            override fun onFailure(call: Call<DashboardSummary>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<DashboardSummary>?, response: Response<DashboardSummary>?) {
                val dashboardSummary = response!!.body()
                if (dashboardSummary != null) {
                    view.setDashBoardUI(dashboardSummary)
                } else {
                    view.showError("No Data")
                    view.setDashBoardUI(dashboardSummary)
                }
                view.stopDialog()
            }
        })
    }
}

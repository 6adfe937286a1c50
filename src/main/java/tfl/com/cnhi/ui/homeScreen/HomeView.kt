/*
 * Contract that HomePresenter drives: dialog control, error display, dashboard rendering and the
 * app version.
 */
package tfl.com.cnhi.ui.homeScreen

import android.content.Context

import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.DashboardSummary

interface HomeView : Presenter.View {
    fun getContext(): Context
    fun showDialog()
    fun stopDialog()
    fun showError(errorRes: Int)
    /**
     * The default body ignores the message, so implementers that do not override it show nothing
     * for server text.
     */
    fun showError(serverErrorMsg: String) {

    }

    fun finishView()
    /**
     * Nullable because HomePresenter also calls it when the response body is null.
     */
    fun setDashBoardUI(dashboardData: DashboardSummary?)
    fun showAppVersion(version: String?)

}

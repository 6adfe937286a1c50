/*
 * Lists what the feedback-status screen offers its presenter: showing the list or an empty state,
 * a loading dialog, error messages, handling taps, and closing.
 */
package tfl.com.cnhi.ui.feedbackStatus

import android.content.Context

import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.FeedbackStatus

interface FeedBackStatusView : Presenter.View {
    fun clickListener(pair: Pair<FeedbackStatus, String>)
    fun finishView()
    fun getContext(): Context
    fun setAdapter(feedbackStatusList: List<FeedbackStatus>?)
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun showNoData()
}

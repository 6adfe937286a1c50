/*
 * Fetches the feedback status list for one id over Retrofit and drives a FeedBackStatusView from
 * the result. attachView must run before getFeedbackStatus or showPhoto, because both use the
 * lateinit view. The request shows a dialog and is enqueued asynchronously. Both callbacks stop
 * the dialog first, then show an error, the list, or a no-data state.
 */
package tfl.com.cnhi.ui.feedbackStatus

import android.util.Log

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.FeedbackStatus
import tfl.com.cnhi.server.RestAPI

class FeedbackStatusPresenter @Inject
constructor() : Presenter<FeedBackStatusView> {

    private lateinit var view: FeedBackStatusView

    fun attachView(feedbackStatusActivity: FeedbackStatusActivity) {
        this.view = feedbackStatusActivity
    }

    fun getFeedbackStatus(id: Long?) {

        view.showDialog()

        val apiService = RestAPI.service()
        // The id must be non-null: a null id throws here, after the dialog is already showing.
        val responseCall = apiService.getFeedbackStatus(id!!)

        responseCall.enqueue(object : Callback<List<FeedbackStatus>> {
            override fun onFailure(call: Call<List<FeedbackStatus>>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }

            override fun onResponse(call: Call<List<FeedbackStatus>>,
                                    response: Response<List<FeedbackStatus>>) {

                view.stopDialog()

                val getListResponse = response.body()

                Log.i("response", "")

                // A null body, as for a non-2xx response, and an empty list both lead to
                // showNoData, not to showError.
                if (getListResponse != null && getListResponse.isNotEmpty()) {
                    view.setAdapter(getListResponse)
                } else {
                    view.showNoData()
                }
            }
        })
    }

    // Hands the tapped item and its string straight back to the view's click handler.
    fun showPhoto(pair: Pair<FeedbackStatus, String>) {
        view.clickListener(pair)
    }

}

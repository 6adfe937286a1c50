/*
 * Sends feedback to the server on behalf of the view, either straight through a Retrofit call or
 * after uploading an attached photo on an AsyncTask. attachView must be called before either
 * method, because both read the lateinit view. On the async path, the upload runs in the
 * background. On the main thread it then either chains into shareFeedback or shows an error.
 */
package tfl.com.cnhi.ui.shareFeedback

import android.os.AsyncTask
import android.text.TextUtils

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.ShareFeedback
import tfl.com.cnhi.model.Status
import tfl.com.cnhi.server.RestAPI
import tfl.com.cnhi.utils.FileUtils

class ShareFeedbackPresenter @Inject
constructor() : Presenter<ShareFeedbackView> {
    internal lateinit var view: ShareFeedbackView

    fun attachView(view: ShareFeedbackView) {
        this.view = view
    }

    // Shows the progress dialog and enqueues the call. A response with a body shows the server
    // message and closes the screen. A null body or a network failure only dismisses the dialog,
    // so the user stays on the screen.
    fun shareFeedback(shareFeedback: ShareFeedback) {
        view.showDialog()
        RestAPI.service().shareFeedback(shareFeedback).enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                val status = response!!.body()
                view.stopDialog()
                status?.let {
                    view.showError(it.message!!)
                    view.finishView()
                }
            }

            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                view.stopDialog()
            }
        })
    }

    fun sendThroughAsync(shareFeedback: ShareFeedback) {
        object : AsyncTask<Void, Void, Status?>() {

            override fun onPreExecute() {
                view.showDialog()
                super.onPreExecute()
            }

            override fun onPostExecute(result: tfl.com.cnhi.model.Status?) {
                super.onPostExecute(result)
                view.stopDialog()
                // A non-null result means the photo upload, if any, succeeded, so the feedback is
                // posted with feedbackPhoto set. shareFeedback shows the dialog again for that
                // second step.
                if (result != null) this@ShareFeedbackPresenter.shareFeedback(shareFeedback)
                else view.showError(R.string.error_problem_occurred)
            }

            override fun doInBackground(vararg params: Void?): tfl.com.cnhi.model.Status? {
                // Upload the photo first; feedback is sent only if the upload returned a URL
                val fileuploader = shareFeedback.fileUploader
                if (fileuploader != null && fileuploader.getShareFeedbackPhoto() != null) {
                    val url = FileUtils.sendImageToServer("FEEDBACK", fileuploader.getShareFeedbackPhoto())
                    if (TextUtils.isEmpty(url))
                        return null
                    shareFeedback.feedbackPhoto = url
                }
                // An empty Status only marks success. It is also returned when there is no photo
                // to upload.
                return tfl.com.cnhi.model.Status()
            }
        }.execute()
    }
}

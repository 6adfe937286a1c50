/*
 * Callbacks the share-feedback presenter uses to drive its screen: context, progress dialog,
 * errors and closing.
 */
package tfl.com.cnhi.ui.shareFeedback

import android.content.Context

import tfl.com.cnhi.base.Presenter

interface ShareFeedbackView : Presenter.View {
    fun getContext(): Context
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
}

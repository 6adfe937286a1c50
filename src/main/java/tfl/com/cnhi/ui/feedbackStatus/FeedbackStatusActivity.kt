/*
 * Screen that lists the logged-in user's feedback status. initDagger injects the presenter.
 * initPresenter attaches this view to the presenter and then asks it for the user's entries. The
 * presenter's callbacks show the list or an empty notice, the loading dialog and error toasts. Row
 * taps go from the adapter to the presenter, and clickListener shows either the remark in a dialog
 * or the zoomed photo.
 */
package tfl.com.cnhi.ui.feedbackStatus

import android.app.AlertDialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_feedback_status.*

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.FeedbackStatus
import tfl.com.cnhi.server.APIService
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.FileUtils

class FeedbackStatusActivity : BaseActivity(), FeedBackStatusView {

    /**
     * This lateinit field is filled only by mApplicationComponent.inject in initDagger, so reading
     * it before that throws.
     */
    @Inject
    lateinit var feedbackPresenter: FeedbackStatusPresenter

    override fun getLayoutId(): Int {

        return R.layout.activity_feedback_status
    }

    override fun setAdapter(feedbackStatusList: List<FeedbackStatus>?) {

        // The cast requires a non-null ArrayList. Every row tap, whether remark or photo, goes to
        // the presenter's showPhoto.
        val adapter = FeedBackStatusAdapter(this, feedbackStatusList as ArrayList<FeedbackStatus>, {
            feedbackPresenter.showPhoto(it)
        })

        // Reverses what showNoData does, so a later list replaces the empty notice.
        rcvFeedbackStatus.visibility = View.VISIBLE
        tvEmptyData.visibility = View.GONE
        rcvFeedbackStatus.layoutManager = LinearLayoutManager(getContext())
        rcvFeedbackStatus.adapter = adapter
    }

    override fun clickListener(pair: Pair<FeedbackStatus, String>) {

            // The tag comes from the adapter. "remark" opens a dialog with the remark text, and
            // any other tag, which is the empty one from photo taps, zooms the image at the same
            // URL the adapter loads.
            if (pair.second.equals("remark", ignoreCase = true)) {

                val alertDialog: AlertDialog
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setTitle("Remark")
                dialogBuilder.setMessage(pair.first.remark)
                dialogBuilder.setPositiveButton(
                        R.string.ok
                ) { dialog, _ -> dialog.dismiss() }
                alertDialog = dialogBuilder.create()
                alertDialog.show()

            } else {
                FileUtils.zoomImage(this, APIService.FEEDBACK_IMAGE + pair.first.strPhoto)
            }
        }


    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Turns on the up arrow that onOptionsItemSelected handles, attaches the view, and then
     * requests the entries for the stored login id.
     */
    override fun initPresenter() {
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        feedbackPresenter.attachView(this)
        val loginDetails = AppUtils.loginDetails
        feedbackPresenter.getFeedbackStatus(loginDetails.id)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId
        // The home arrow acts like back, but the item is still passed to super.
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showNoData() {
        rcvFeedbackStatus.visibility = View.GONE
        tvEmptyData.visibility = View.VISIBLE
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this;
    }

}

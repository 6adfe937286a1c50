/*
 * Checks the feedback-status list. Rows are read through four text views, with token 2 before
 * token 1. The open row shows the no-photo text and has no link in its status. In the closed row,
 * the photo opens a dialog holding a TouchImageView, and the status link opens an alert with the
 * remark.
 */
package tfl.com.cnhi.ui.feedbackStatus

import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ortiz.touchview.TouchImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.MemberDrawerTest

class FeedbackStatusTest : MemberDrawerTest() {

    /**
     * Collects the ClickableSpans over the whole text; text that is not Spanned gives an empty
     * array rather than null.
     */
    private fun links(tv: TextView) = (tv.text as? Spanned)?.getSpans(0, tv.text.length, ClickableSpan::class.java).orEmpty()

    @Test
    fun mechanicSeesFeedbackStatusZoomsPhotoAndReadsRemark() {
        val screen = openFromDrawer(home("ret1"), R.id.menu_feedback_status)
        val list = screen.findViewById<RecyclerView>(R.id.rcvFeedbackStatus)
        waitUntil { list.adapter != null }
        val rows = rows(list)
        assertEquals(listOf(listOf("2", "Scheme", "Open", "Please extend the scheme"), listOf("1", "Product", "Closed", "Filter quality is good")),
            rows.map { r -> listOf(R.id.tvTokenNo, R.id.tvFeedBackType, R.id.tvStatus, R.id.tvFeedBack).map { text(r, it) } })
        // Splits the two rows in list order: open (token 2) first, closed (token 1) second.
        val (open, closed) = rows

        assertEquals(View.GONE, open.findViewById<View>(R.id.tvPhoto).visibility)
        assertEquals(View.VISIBLE, open.findViewById<View>(R.id.tvNoPhoto).visibility)
        assertEquals(0, links(open.findViewById(R.id.tvStatus)).size)

        assertEquals(View.VISIBLE, closed.findViewById<View>(R.id.tvPhoto).visibility)
        closed.findViewById<View>(R.id.tvPhoto).performClick()
        val zoom = ShadowDialog.getLatestDialog()
        assertTrue(zoom.isShowing)
        // The zoom dialog's content view has the TouchImageView as its first child.
        assertTrue((zoom.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) is TouchImageView)
        zoom.dismiss()

        val status = closed.findViewById<TextView>(R.id.tvStatus)
        // single fails unless the closed row's status carries exactly one clickable span. Its
        // onClick is called directly with the status view.
        links(status).single().onClick(status)
        val remark = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(remark.isShowing)
        assertEquals("Thank you for your feedback", shadowOf(remark).message.toString())
    }
}

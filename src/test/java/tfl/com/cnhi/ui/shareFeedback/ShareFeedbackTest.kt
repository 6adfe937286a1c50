/*
 * Sends feedback from the drawer screen twice: once with a photo from the camera and once without.
 * The camera is reached through the photo dialog's second item. Its activity is built from the
 * asked intent and its result is fed back. The server's new feedback record is then checked field
 * by field, including the uploaded photo bytes.
 */
package tfl.com.cnhi.ui.shareFeedback

import android.app.Activity
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.str
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.MemberDrawerTest

class ShareFeedbackTest : MemberDrawerTest() {

    @Test
    fun mechanicSharesFeedbackWithCameraPhoto() {
        val home = home("ret1")
        val screen = openFromDrawer(home, R.id.menu_share_feedback)
        val before = server.store.feedback.size
        type(screen, R.id.etFeedback, "Fan belts wear out fast")
        click(screen, R.id.btnShareFeedback)
        // Without a feedback type picked, sending is refused with a toast and the screen stays
        // open.
        assertEquals(screen.getString(R.string.select_feedback_type), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        // Position 2 of the type spinner is stored as "Service", and position 1 below as
        // "Product".
        screen.findViewById<Spinner>(R.id.spFeedbackType).setSelection(2, false)
        click(screen, R.id.llFeedbackPhoto)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val asked = shadowOf(screen).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val camera = Robolectric.buildActivity(Class.forName(asked.intent.component!!.className) as Class<Activity>, asked.intent).setup().get()
        // Feeds that activity's result code and intent back to the screen as if it had returned.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        assertTrue(text(screen, R.id.tvFeedbackPhoto).endsWith(".jpg"))

        click(screen, R.id.btnShareFeedback)
        waitUntil { screen.isFinishing }
        // The one new feedback is the record past the count taken before. Its id is the token
        // shown in the toast.
        val kept = server.store.feedback.drop(before).single()
        assertEquals("Feedback submitted successfully. Token no. ${kept.str("id")}", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("11", "RET", "Service", "Fan belts wear out fast", "Open"),
            listOf(kept.str("userId"), kept.str("userType"), kept.str("feedbacktype"), kept.str("strFeedback"), kept.str("strStatus")))
        val photo = server.store.files[kept.str("strPhoto")]
        assertNotNull(photo)
        assertEquals(0xFF.toByte(), photo!!.bytes[0]) // the camera's JPEG, as uploaded
        assertEquals(0xD8.toByte(), photo.bytes[1])

        // The photo is optional: without one the feedback goes straight to the server.
        val again = openFromDrawer(home, R.id.menu_share_feedback)
        again.findViewById<Spinner>(R.id.spFeedbackType).setSelection(1, false)
        type(again, R.id.etFeedback, "Good filters")
        click(again, R.id.btnShareFeedback)
        waitUntil { again.isFinishing }
        val plain = server.store.feedback.last()
        // Without a photo, strPhoto is absent from the record.
        assertEquals(listOf("Product", "Good filters", null), listOf(plain.str("feedbacktype"), plain.str("strFeedback"), plain.str("strPhoto")))
    }
}

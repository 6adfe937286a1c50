/*
 * Tests the login form and where each session leads. Empty fields get field errors before any
 * request, and a wrong password gets a toast and stores nothing. Each user type goes on to its own
 * screen: staff to home, dealers to the case module with the login record passed as JSON, and
 * retailers to the terms screen. startGoesOnTo and startShowsTheForm relaunch the app to check
 * whether the stored session skips the form. The last test logs out from both dashboards and
 * counts banners across three logins.
 */
package tfl.com.cnhi.ui.login

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.google.gson.Gson
import com.valbelix.caseconstruction.home.HomeCaseActivity
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tfl.com.cnhi.R
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.ui.gallery.TermsAndConditionsActivity
import tfl.com.cnhi.ui.homeScreen.DashBoardPanIndiaActivity
import tfl.com.cnhi.ui.homeScreen.HomeActivity

class LoginTest : SessionTest() {

    /**
     * Types the credentials, signs in and waits until the form finishes. It is used only with
     * credentials the server accepts.
     */
    private fun submit(user: String, password: String): Activity {
        val form = launch()
        type(form, R.id.etUserName, user)
        type(form, R.id.etPassword, password)
        click(form, R.id.btnSignIn)
        waitUntil { form.isFinishing }
        return form
    }

    /** The launcher went straight on to [screen] instead of showing the form. */
    private fun startGoesOnTo(screen: Class<*>) {
        val start = launch()
        assertTrue(start.isFinishing)
        assertEquals(screen.name, shadowOf(start).nextStartedActivity.component!!.className)
    }

    private fun startShowsTheForm() {
        val start = launch()
        assertFalse(start.isFinishing)
        assertEquals(emptyList<Intent>(), startedScreens(start))
    }

    /** The app's own screens that [from] started (the permission request at start-up is the system's). */
    private fun startedScreens(from: Activity) =
        generateSequence { shadowOf(from).nextStartedActivity }.filter { it.component?.packageName == from.packageName }.toList()

    @Test
    fun emptyFieldsAndAWrongPasswordAreRefused() {
        val form = launch()
        click(form, R.id.btnSignIn)
        assertEquals("Please enter your user name", form.findViewById<EditText>(R.id.etUserName).error)
        type(form, R.id.etUserName, "ho")
        click(form, R.id.btnSignIn)
        assertEquals("Please enter your password", form.findViewById<EditText>(R.id.etPassword).error)
        // the presenter shows its progress before it sends anything
        assertNull(ShadowDialog.getLatestDialog())

        type(form, R.id.etPassword, "4321")
        click(form, R.id.btnSignIn)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertEquals(emptyList<Intent>(), startedScreens(form))
        // A refused login leaves nothing stored under "userMaster".
        assertFalse(Paper.book().contains("userMaster"))
    }

    @Test
    fun staffGoHomeWithTheTypedCredentialsStored() {
        // The spaces around " ho " are trimmed before the name is stored, and the password is
        // stored as typed.
        val home = next(submit(" ho ", "1234"))
        assertTrue(home is HomeActivity)
        val stored = Paper.book().read<LoginDetails>("userMaster")!!
        assertEquals("ho" to "1234", stored.name to stored.password)
        // userType is not typed on the form; it comes from the login answer.
        assertEquals("HO", stored.userType)
        startGoesOnTo(HomeActivity::class.java)
    }

    @Test
    fun dealersGoToTheCasePart() {
        val started = shadowOf(submit("dlr1", "1234")).nextStartedActivity
        assertEquals(HomeCaseActivity::class.java.name, started.component!!.className)
        // The dealer's record travels in the intent as JSON under "userMaster" and is read back
        // with Gson.
        val passed = Gson().fromJson(started.getStringExtra("userMaster"), LoginDetails::class.java)
        assertEquals("dlr1", passed.name)
        assertEquals("DLR", passed.userType)
        startGoesOnTo(HomeCaseActivity::class.java)
    }

    @Test
    fun retailersGoToTheTermsAndStayThereUntilTheyAgree() {
        val started = shadowOf(submit("dis1", "1234")).nextStartedActivity
        assertEquals(TermsAndConditionsActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("mode", 0))
        // Until the retailer agrees, a relaunch shows the form again rather than skipping ahead.
        startShowsTheForm()
    }

    @Test
    fun forgotPasswordWorksOnAFreshInstall() {
        // The test starts with no stored login, as on a fresh install.
        assertFalse(Paper.book().contains("userMaster"))
        val form = launch()
        click(form, R.id.tvForGotPasword)
        assertEquals("Please enter your user name", form.findViewById<EditText>(R.id.etUserName).error)

        type(form, R.id.etUserName, "nobody")
        click(form, R.id.tvForGotPasword)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("A problem occurred. Please try again.", ShadowToast.getTextOfLatestToast())
        // An unknown user name gets the generic error toast and no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        type(form, R.id.etUserName, "dis1")
        click(form, R.id.tvForGotPasword)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // For a known user, the dialog shows the mobile number masked down to its last four
        // digits.
        assertEquals("Your password has been sent to your registered mobile number ******0008",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun logOutFromTheHomeAndPanIndiaDrawers() {
        val home = next(submit("ho", "1234"))
        // banners() counts every banner shown during the test, so each login that reaches home is
        // expected to add one.
        assertEquals(1, banners().size)
        drawer(home, R.id.menu_logout)
        assertTrue(home.isFinishing)
        assertTrue(next(home) is LoginActivity)
        startShowsTheForm()

        val again = next(submit("ho", "1234"))
        // The banner shows again after logging out from home, which makes the count 2.
        assertEquals(2, banners().size)
        swipeRight(again)
        val panIndia = next(again)
        assertTrue(panIndia is DashBoardPanIndiaActivity)
        // Logging out from the pan-India drawer must also finish the screen, open LoginActivity
        // and make a relaunch show the form.
        drawer(panIndia, R.id.menu_logout)
        assertTrue(panIndia.isFinishing)
        assertTrue(next(panIndia) is LoginActivity)
        startShowsTheForm()

        // the next login shows the banner again (the pan-India log-out now clears its flag too)
        next(submit("ho", "1234"))
        // A third banner shows that the pan-India log-out also allows the banner on the next
        // login.
        assertEquals(3, banners().size)
    }
}

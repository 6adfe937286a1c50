package tfl.com.cnhi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import stubserver.StubServer
import tfl.com.cnhi.utils.AppUtils
import io.paperdb.Paper
import java.util.Locale

/** Runs the app from its own start, as on a fresh install, against the server stand-in on a free port of this machine. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    private val locale = Locale.getDefault()

    @Before
    fun startServer() {
        // Paper keeps the first test's files folder, and the process-wide state of earlier tests stays
        Paper.book().destroy()
        AppUtils.isBannerOpen = false
        // the shared progress dialog of an earlier test belongs to a looper that is gone
        CnhiApplication::class.java.getDeclaredField("progressDialog").apply { isAccessible = true }.set(null, null)
        server = StubServer().start()
        System.setProperty("cnhi.server", server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("cnhi.server")
        Locale.setDefault(locale)
    }

    /** The manifest's launcher activity, as Android starts it; Robolectric has already created the manifest's Application. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Starts the activity that [from] asked for last. */
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started"))

    /** Lets the main looper run the server's answers until [done] holds, its clock going on with the wait as a device's does. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** Waits, as a user does, until nothing is loading: no request on its way and every answer run on the main looper. */
    fun settle() = waitUntil {
        val looper = shadowOf(Looper.getMainLooper())
        val quiet = !loading()
        repeat(3) { looper.idleFor(Duration.ofMillis(50)) }
        quiet && !loading() && looper.isIdle
    }

    /** A request is on its way while an OkHttp dispatcher thread runs a call (the app makes a client, so a thread, per call). */
    private fun loading() = Thread.getAllStackTraces().any { (thread, stack) ->
        stack.any { it.className == "okhttp3.RealCall\$AsyncCall" } ||
            (thread.name == "OkHttp Dispatcher" && stack.none { it.methodName == "getTask" })
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun click(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Submits [a] with the network gone: the error shows, the loading dialog closes and the screen stays. */
    fun submitOffline(a: Activity, button: Int) {
        server.stop()
        click(a, button)
        waitUntil { toast() == a.getString(R.string.error_problem_occurred) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(a.isFinishing)
    }

    /** Logs in on the launcher's form and returns the screen it goes on to. */
    fun login(user: String, password: String = "1234"): Activity {
        val login = launch()
        type(login, R.id.etUserName, user)
        type(login, R.id.etPassword, password)
        click(login, R.id.btnSignIn)
        waitUntil { login.isFinishing }
        return next(login)
    }
}

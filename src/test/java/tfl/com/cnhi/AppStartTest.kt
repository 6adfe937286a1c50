/*
 * Checks that the application object is CnhiApplication, and that the launcher intent opens
 * LoginActivity with a "Sign in" button. It then prints the login form's field hints and button
 * text.
 */
package tfl.com.cnhi

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import tfl.com.cnhi.ui.login.LoginActivity

class AppStartTest : AppTest() {
    @Test
    fun startShowsTheLoginForm() {
        assertTrue(RuntimeEnvironment.getApplication() is CnhiApplication)
        // launch() resolves the package's launcher intent and builds that activity, as a device
        // start does.
        val screen = launch()
        assertTrue(screen is LoginActivity)
        val button = screen.findViewById<Button>(R.id.btnSignIn)
        assertEquals("Sign in", button.text.toString())
        // Only printed for the log; nothing here is asserted.
        println("Launcher screen: ${screen.javaClass.simpleName} with fields " +
            "'${screen.findViewById<EditText>(R.id.etUserName).hint}', '${screen.findViewById<EditText>(R.id.etPassword).hint}' and button '${button.text}'")
    }
}

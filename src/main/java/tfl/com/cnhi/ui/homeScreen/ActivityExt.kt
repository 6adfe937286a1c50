/*
 * Starts activity T with an intent set up by init; a request code of -1 means no result comes
 * back.
 */
package tfl.com.cnhi.ui.homeScreen

import android.app.Activity
import android.content.Intent

inline fun <reified T : Activity> Activity.startActivity(init: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.init()
    startActivityForResult(intent, -1, null)
}

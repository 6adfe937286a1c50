package tfl.com.cnhi.ui

import android.app.Activity
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.str
import tfl.com.cnhi.AppTest
import tfl.com.cnhi.R
import tfl.com.cnhi.utils.AppUtils

/** Helpers for the points jobs of retailers and mechanics (coupons, redemptions, parts). */
abstract class PointsAppTest : AppTest() {
    private lateinit var homeScreen: ActivityController<Activity>

    /** Logs in as [user], accepts the terms as a retailer or mechanic must, and returns the home screen. */
    @Suppress("UNCHECKED_CAST")
    fun home(user: String): Activity {
        val terms = login(user)
        click(terms, R.id.cb_terms)
        click(terms, R.id.btn_proceed)
        val intent = shadowOf(terms).nextStartedActivity
        homeScreen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        return homeScreen.get()
    }

    /** Comes back to the home screen (its onResume logs in again) and waits for the balance the server gives. */
    fun backHome(balance: String): Activity {
        homeScreen.pause().resume()
        waitUntil { AppUtils.getLoginDetails().balancePoints == balance }
        return homeScreen.get()
    }

    fun tile(home: Activity, id: Int): Activity {
        click(home, id)
        return next(home)
    }

    fun drawer(home: Activity, item: Int): Activity {
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        return next(home)
    }

    /** The texts a view shows, joined by "|". */
    fun texts(v: View): String = when (v) {
        is ViewGroup -> (0 until v.childCount).map { texts(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString("|")
        is TextView -> if (v.visibility == View.VISIBLE) v.text.toString() else ""
        else -> ""
    }

    /** The rows a list shows, each as [texts]. */
    fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** Types [text] into the device stand-in that [from] started for a result, presses Done and hands the result back. */
    fun readBy(from: Activity, text: String) {
        val request = shadowOf(from).nextStartedActivityForResult
        val reader = start(request.intent)
        type(reader, android.R.id.input, text)
        reader.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(from).receiveResult(request.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
    }

    fun balanceOf(user: String): Double = server.store.balance(server.store.users.first { it.str("userName") == user })
}

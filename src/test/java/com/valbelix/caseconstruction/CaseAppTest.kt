package com.valbelix.caseconstruction

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import okhttp3.*
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import tfl.com.cnhi.AppTest
import java.io.File

/** Helpers for the case part's screens, reached from the main login. */
abstract class CaseAppTest : AppTest() {

    /** Logs in on the main form; the case home then shows the server's counts. */
    fun home(user: String): Activity {
        val home = login(user)
        waitUntil { text(home, R.id.tvRecInvoiceCount).isNotEmpty() }
        return home
    }


    fun drawer(a: Activity, id: Int) {
        a.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(id, 0)
        idle()
    }

    fun open(from: Activity, id: Int): Activity { click(from, id); return next(from) }

    fun started(from: Activity) = shadowOf(from).nextStartedActivity?.component?.className?.substringAfterLast('.')

    /** The rows of a list once it holds [count] items (any, if -1). */
    fun rows(a: Activity, id: Int, count: Int = -1): List<View> {
        val list = a.findViewById<RecyclerView>(id)
        waitUntil { list.adapter?.itemCount?.let { if (count < 0) it > 0 else it == count } == true }
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun row(rows: List<View>, id: Int, value: String) = rows.first { text(it, id) == value }

    /** Types [query] in the action-bar search box. */
    fun search(a: Activity, listId: Int, query: String, count: Int): List<View> {
        idle()
        val box = searchBox(a.window.decorView)!!
        box.isIconified = false
        box.setQuery(query, false)
        return rows(a, listId, count)
    }

    /**
     * On a list of [all] rows, searches [first] down to [shown] rows, then types [next]: the list keeps its [shown] rows
     * while the filter's answer waits on the main looper. Gives the [count] rows of the answer.
     */
    fun searchAgain(a: Activity, listId: Int, all: Int, first: String, shown: Int, next: String, count: Int): List<View> {
        rows(a, listId, all)
        search(a, listId, first, shown)
        settle()
        searchBox(a.window.decorView)!!.setQuery(next, false)
        val end = System.currentTimeMillis() + 15000
        while (!filterAnswerWaiting()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(5)
        }
        assertEquals(shown, a.findViewById<RecyclerView>(listId).adapter!!.itemCount)
        return rows(a, listId, count)
    }

    private fun filterAnswerWaiting(): Boolean {
        val queue = Looper.getMainLooper().queue
        synchronized(queue) {
            var m: Message? = ReflectionHelpers.getField(queue, "mMessages")
            while (m != null) {
                if (m.target?.javaClass?.name == "android.widget.Filter\$ResultsHandler") return true
                m = ReflectionHelpers.getField(m, "next")
            }
        }
        return false
    }

    private fun searchBox(v: View): SearchView? =
        v as? SearchView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { searchBox(g.getChildAt(it)) }.firstOrNull() }

    /** Taps the pie at [degrees] clockwise from 3 o'clock, where its first slice starts. */
    fun tapPie(chart: PieChart, degrees: Double) {
        val r = Math.min(chart.width, chart.height) / 4.0
        val x = (chart.width / 2.0 + r * Math.cos(Math.toRadians(degrees))).toFloat()
        val y = (chart.height / 2.0 + r * Math.sin(Math.toRadians(degrees))).toFloat()
        val t = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    fun pickDate(day: Int, month: Int, year: Int) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month - 1, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Answers the photo chooser: 0 gallery, 1 camera stand-in. */
    fun photo(a: Activity, choice: Int) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(choice)
        val asked = shadowOf(a).nextStartedActivityForResult
        val uri = if (choice == 1) shadowOf(start(asked.intent)).resultIntent.data!! else Uri.fromFile(File.createTempFile("pick", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } })
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(a).clearNextStartedActivities()
        idle()
    }

    /** Waits for an image from the server (its seeded images are 4x4). */
    fun waitForServerImage(v: ImageView) = waitUntil { (v.drawable as? BitmapDrawable)?.bitmap?.width == 4 }

    /** A call from another phone. */
    fun api(user: String, method: String, path: String, json: String): String {
        val req = Request.Builder().url(server.baseUrl + "/api/" + path).header("Authorization", Credentials.basic(user, "1234"))
            .method(method, RequestBody.create(MediaType.parse("application/json"), json)).build()
        return OkHttpClient().newCall(req).execute().use { it.body()!!.string() }
    }
}

package tfl.com.cnhi.ui.login

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.support.design.widget.NavigationView
import android.support.v4.view.ViewPager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tfl.com.cnhi.AppTest
import tfl.com.cnhi.R

abstract class SessionTest : AppTest() {


    fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** Picks a drawer item that the screen shows. */
    fun drawer(activity: Activity, item: Int) {
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        assertTrue(menu.findItem(item).isVisible)
        menu.performIdentifierAction(item, 0)
        idle()
    }

    /** Starts what [from] asked for while the server holds its answers, so they come after the screen is up, as on a device. */
    fun nextBeforeAnswer(from: Activity): Activity = synchronized(server.store) { next(from) }

    private fun gesture(view: View, x1: Float, y1: Float, x2: Float, y2: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0))
        idle()
    }

    fun swipeRight(activity: Activity) = gesture(activity.findViewById(R.id.mainRl), 10f, 100f, 300f, 100f)

    /** Taps the middle of slice [index] of the laid-out chart. */
    fun tapSlice(chart: PieChart, index: Int) {
        val values = chart.data!!.dataSet.values.map { it.value }
        val start = chart.rotationAngle + values.take(index).sum() / values.sum() * 360f
        val mid = Math.toRadians((start + values[index] / values.sum() * 180f).toDouble())
        val r = Math.min(chart.width, chart.height) / 4f
        val x = chart.width / 2f + (Math.cos(mid) * r).toFloat()
        val y = chart.height / 2f + (Math.sin(mid) * r).toFloat()
        gesture(chart, x, y, x, y)
    }

    /** The image banners shown so far (dialogs holding a ViewPager). */
    fun banners(): List<ViewPager> =
        ShadowDialog.getShownDialogs().mapNotNull { (it as? AlertDialog)?.let { d -> shadowOf(d).view as? ViewPager } }

    fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }
}

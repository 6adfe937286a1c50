package tfl.com.cnhi.ui

import android.app.Activity
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import tfl.com.cnhi.AppTest
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.homeScreen.HomeActivity

/** Reaches a retailer's or mechanic's home screen the way the app offers it, and opens its drawer items. */
abstract class MemberDrawerTest : AppTest() {

    /** Logs in, agrees to the terms shown after login (mode 1) and returns the home screen. */
    fun home(user: String): HomeActivity {
        val terms = login(user)
        terms.findViewById<CheckBox>(R.id.cb_terms).isChecked = true
        click(terms, R.id.btn_proceed)
        return next(terms) as HomeActivity
    }

    fun drawerItem(home: Activity, id: Int): MenuItem = home.findViewById<NavigationView>(R.id.nav_view).menu.findItem(id)

    /** Runs the drawer's own item listener and builds the screen it starts. */
    fun openFromDrawer(home: Activity, id: Int): Activity {
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        return next(home)
    }

    /** The rows a list shows once laid out on a tall screen, item animations run to their end. */
    fun rows(list: RecyclerView): List<View> {
        repeat(2) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 20000)
            list.itemAnimator?.endAnimations()
        }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

}

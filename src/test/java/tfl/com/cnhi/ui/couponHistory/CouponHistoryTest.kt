/*
 * Checks the coupon history list. ret1 sees one verified coupon row with its number, points and
 * date. dis1, opening the screen from a home tile, sees "No coupons yet" and a hidden list.
 */
package tfl.com.cnhi.ui.couponHistory

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.PointsAppTest

class CouponHistoryTest : PointsAppTest() {
    @Test
    fun mechanicSeesVerifiedCoupons() {
        val history = drawer(home("ret1"), R.id.menu_transaction_history)
        val list = history.findViewById<RecyclerView>(R.id.rl_couponList)
        // The list is filled asynchronously, so the test waits until an adapter is set before
        // reading rows.
        waitUntil { list.adapter != null }
        assertEquals(listOf("Coupon:|100000000009|Points:|100.0|Date:|2019-05-10"), rows(list))
        assertEquals(View.GONE, history.findViewById<View>(R.id.tvNoData).visibility)
    }

    @Test
    fun retailerWithoutCouponsSeesNoData() {
        val history = tile(home("dis1"), R.id.ll_cash_redemption_history)
        val none = history.findViewById<TextView>(R.id.tvNoData)
        waitUntil { none.visibility == View.VISIBLE }
        assertEquals("No coupons yet", none.text.toString())
        assertEquals(View.GONE, history.findViewById<View>(R.id.rl_couponList).visibility)
    }
}

/*
 * Checks the redemption-history list a mechanic sees. The first test adds three redemptions to the
 * store and compares each recycler row's joined texts. The second opens a user with none and
 * expects the empty-state text in place of the list.
 */
package tfl.com.cnhi.ui.cashRedemptionHistory

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.obj
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.PointsAppTest

class CashRedemptionHistoryTest : PointsAppTest() {
    @Test
    fun mechanicSeesRedemptionsWithTheirStatus() {
        for ((id, status) in listOf(51L to "C", 52L to "IP", 53L to "X"))
            // Each id gives points "${id}0" and finalPoint id*10, with day id-50. For example, 51
            // gives "510", 510 and the first of July.
            server.store.redemptions.add(obj("id" to id, "retailerId" to "11", "points" to "${id}0", "finalPoint" to id * 10,
                "orderStatus" to status, "orderDate" to "2019-07-0${id - 50} 10:00:00"))
        val history = tile(home("ret1"), R.id.ll_redemptionHistory)
        val list = history.findViewById<RecyclerView>(R.id.rl_cash_history)
        waitUntil { list.adapter != null }
        // Rows come newest first, and final points are shown as a decimal. Status codes map to
        // labels: C to Cancelled, IP to Pending, and the unknown X to NA. The June row does not
        // come from the loop above.
        assertEquals(listOf(
            "Date:|2019-07-03 10:00:00|Final points:|530.0|Points:|530|Status:|NA",
            "Date:|2019-07-02 10:00:00|Final points:|520.0|Points:|520|Status:|Pending",
            "Date:|2019-07-01 10:00:00|Final points:|510.0|Points:|510|Status:|Cancelled",
            "Date:|2019-06-01 10:00:00|Final points:|300.0|Points:|300|Status:|Approved"), rows(list))
    }

    @Test
    fun mechanicWithoutRedemptionsSeesNoData() {
        val history = drawer(home("ret3"), R.id.menu_redemption_history)
        val none = history.findViewById<TextView>(R.id.tvNoData)
        waitUntil { none.visibility == View.VISIBLE }
        assertEquals("No redemptions yet", none.text.toString())
        assertEquals(View.GONE, history.findViewById<View>(R.id.rl_cash_history).visibility)
    }
}

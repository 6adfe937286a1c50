/*
 * Adds one order from user 11 to the test server and checks that mechanic ret1's order history
 * lists it above the earlier order already in the store.
 */
package tfl.com.cnhi.ui.orderHistory

import android.support.v7.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.obj
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.MemberDrawerTest

class OrderHistoryTest : MemberDrawerTest() {

    @Test
    fun mechanicSeesOrdersPlaced() {
        server.store.orders.add(obj("id" to 500L, "userId" to 11L, "orderToId" to 6L, "partNo" to "51200010",
            "partDesc" to "Brake Shoe Set", "qty" to "4", "status" to "Dispatched", "addedOn" to "2019-07-01 10:00:00"))
        val home = home("ret1")
        val screen = openFromDrawer(home, R.id.menu_order_managment_history)
        val list = screen.findViewById<RecyclerView>(R.id.rl_order_list)
        waitUntil { list.adapter != null }
        // Reads each row as five texts in this order of views: tv_upi_code holds the quantity,
        // tv_Points the date, then the status, part number and description.
        val shown = rows(list).map { r -> listOf(R.id.tv_upi_code, R.id.tv_Points, R.id.tv_status, R.id.tv_part_no, R.id.tv_part_desc).map { text(r, it) } }
        assertEquals(listOf(
            listOf("4", "2019-07-01 10:00:00", "Dispatched", "51200010", "Brake Shoe Set"),
            listOf("2", "2019-06-10 09:15:00", "Pending", "87540002", "Clutch Plate 12 inch")), shown)
    }
}

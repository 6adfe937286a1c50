/*
 * Drives the parts order screen opened from the drawer. A part is found by at least four digits of
 * its number, picked in a spinner, given a quantity and added to a list whose size shows on the
 * submit button. Rows can be edited back into the form or deleted, and a submit writes one order
 * for the listed part to the server. A second test covers the refusals and the limit of six rows.
 */
package tfl.com.cnhi.ui.ordermanagment

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import stubserver.long
import stubserver.str
import tfl.com.cnhi.R
import tfl.com.cnhi.model.PartMaster
import tfl.com.cnhi.ui.MemberDrawerTest

class OrderManagmentTest : MemberDrawerTest() {

    /**
     * Renders each listed row as "partNo xqty", for example "87540002 x3", so whole lists compare
     * as plain strings.
     */
    private fun list(a: Activity) = rows(a.findViewById<RecyclerView>(R.id.rl_part_list))
        .map { text(it, R.id.tv_part_no) + " x" + text(it, R.id.tv_quantity) }

    private fun search(a: Activity, partNo: String) {
        type(a, R.id.et_search, partNo)
        click(a, R.id.btn_search)
        // The part panel becomes visible only after a search succeeds. A refused search leaves it
        // GONE.
        waitUntil { a.findViewById<LinearLayout>(R.id.ll_part).visibility == View.VISIBLE }
    }

    private fun add(a: Activity, partNo: String, index: Int, qty: String) {
        search(a, partNo)
        a.findViewById<Spinner>(R.id.sp_part).setSelection(index)
        type(a, R.id.et_quantity, qty)
        click(a, R.id.btn_add_list)
    }

    private fun open(user: String): Activity {
        val home = home(user)
        // The menu item must be visible for this user before it is picked.
        assertTrue(drawerItem(home, R.id.menu_order_managment).isVisible)
        return openFromDrawer(home, R.id.menu_order_managment)
    }

    @Test
    fun mechanicOrdersPartsFromStockist() {
        val a = open("ret1")
        assertEquals("Amarjeet Mechanic", text(a, R.id.tv_name))
        assertEquals("9830000011", text(a, R.id.tv_mobile_no))
        assertEquals("ret1@example.com", text(a, R.id.tv_emailID))
        assertEquals("Ludhiana Stockist", text(a, R.id.tv_stockiest_name))

        search(a, "8754")
        val parts = a.findViewById<Spinner>(R.id.sp_part).adapter
        // "8754" matches three parts, and index 1 below is 87540002.
        assertEquals(listOf("87540001", "87540002", "87540003"), (0 until parts.count).map { (parts.getItem(it) as PartMaster).partNo })
        a.findViewById<Spinner>(R.id.sp_part).setSelection(1)
        type(a, R.id.et_quantity, "3")
        click(a, R.id.btn_add_list)
        // In the "5120" results index 1 is 51200011, so the list holds two rows and the button
        // reads Submit(2).
        add(a, "5120", 1, "4")
        assertEquals(listOf("87540002 x3", "51200011 x4"), list(a))
        assertEquals("Submit(2)", text(a, R.id.btn_submit))

        // Edit takes the row back into the form; it is added again with a new quantity.
        rows(a.findViewById(R.id.rl_part_list))[0].findViewById<View>(R.id.iv_edit_order).performClick()
        assertEquals("87540002", text(a, R.id.et_search))
        assertEquals("3", text(a, R.id.et_quantity))
        // Edit removes the row from the list and puts its part and quantity back in the form, so
        // the count drops to 1.
        assertEquals(listOf("51200011 x4"), list(a))
        assertEquals("Submit(1)", text(a, R.id.btn_submit))
        // The re-added part goes after 51200011. Deleting row 0 therefore removes 51200011 and
        // leaves 87540002 x5.
        add(a, "87540002", 0, "5")
        rows(a.findViewById(R.id.rl_part_list))[0].findViewById<View>(R.id.iv_delete_order).performClick()
        assertEquals(listOf("87540002 x5"), list(a))
        assertEquals("Submit(1)", text(a, R.id.btn_submit))

        val before = server.store.orders.size
        click(a, R.id.btn_submit)
        waitUntil { a.isFinishing }
        assertEquals("Order submitted successfully", ShadowToast.getTextOfLatestToast())
        // The orders added by this submit are those past the count taken before it. One listed
        // part gives exactly one order.
        val sent = server.store.orders.drop(before)
        assertEquals(1, sent.size)
        val o = sent[0]
        assertEquals(listOf("87540002", "Clutch Plate 12 inch", "5", "Pending", "Ludhiana Stockist", "Amarjeet Mechanic", "9830000011"),
            listOf(o.str("partNo"), o.str("partDesc"), o.str("qty"), o.str("status"), o.str("orderTo"), o.str("name"), o.str("mobileNo")))
        // orderToId 6 and userId 11 go with the stockist and the mechanic named in the order.
        assertEquals(listOf(6L, 11L), listOf(o.long("orderToId"), o.long("userId")))
    }

    @Test
    fun refusesShortPartNumberAndEmptyQuantityAndStopsAtSix() {
        val a = open("ret3")
        // Three digits are refused with a toast, and the part panel never shows.
        type(a, R.id.et_search, "875")
        click(a, R.id.btn_search)
        assertEquals("Please enter 4 digits of part No", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, a.findViewById<LinearLayout>(R.id.ll_part).visibility)
        // Adding with no part picked is refused as well.
        click(a, R.id.btn_add_list)
        assertEquals(a.getString(R.string.search_and_select), ShadowToast.getTextOfLatestToast())

        search(a, "5120")
        // An empty quantity and a zero quantity both set an error on the field and add nothing.
        for (qty in listOf("", "0")) {
            type(a, R.id.et_quantity, qty)
            click(a, R.id.btn_add_list)
            assertEquals(a.getString(R.string.enter_qty), a.findViewById<EditText>(R.id.et_quantity).error.toString())
            assertEquals(0, list(a).size)
        }

        // Quantities 1 to 6 fill six rows. The seventh add is refused with a toast, and the list
        // and the button stay at six.
        for (i in 1..6) add(a, "5120", 0, "$i")
        assertEquals("Submit(6)", text(a, R.id.btn_submit))
        add(a, "5120", 0, "7")
        assertEquals(a.getString(R.string.maximum_coupons_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(6, list(a).size)
        assertEquals("Submit(6)", text(a, R.id.btn_submit))
    }
}

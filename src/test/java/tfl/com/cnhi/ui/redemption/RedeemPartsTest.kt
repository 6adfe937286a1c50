/*
 * Redeems points for parts. From the redemption drawer the user opens a category grid, picks a
 * category, sets a quantity on a part and goes to a cart that places the order on the server. The
 * tests follow the points through the cart total, the server's redemption records, the balance and
 * the redemption history. They also check the minimum quantity of one, an order refused when the
 * balance is short, a quantity kept across filtering, and the cart and order-placed screens
 * surviving recreation. Rows are compared as their texts joined by "|".
 */
package tfl.com.cnhi.ui.redemption

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.str
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.PointsAppTest
import tfl.com.cnhi.ui.cart.CartActivity
import tfl.com.cnhi.ui.cart.orderPlaced.OrderPlacedFragment
import tfl.com.cnhi.ui.cart.viewCart.ViewCartFragment

class RedeemPartsTest : PointsAppTest() {
    /**
     * Calls rows(list) first and drops its result. The child at i is then read from the
     * RecyclerView directly.
     */
    private fun row(list: RecyclerView, i: Int): View { rows(list); return list.getChildAt(i) }

    /** Opens the parts of the category at [index] and waits for them. */
    private fun parts(user: String, index: Int): Pair<FragmentActivity, RecyclerView> {
        // The redemption drawer item leads to a parts tile, which opens the category grid.
        val categories = tile(drawer(home(user), R.id.menu_redemption), R.id.btnCnhParts)
        val grid = categories.findViewById<RecyclerView>(R.id.rcvCnhParts)
        waitUntil { grid.adapter != null }
        // Index 1 is Lubricants and index 2 is Accessories, as the tests below use them.
        assertEquals(listOf("Filters|Select", "Lubricants|Select", "Accessories|Select"), rows(grid))
        row(grid, index).findViewById<View>(R.id.btnSelect).performClick()
        val parts = next(categories) as FragmentActivity
        val list = parts.findViewById<RecyclerView>(R.id.rcvCnhParts)
        waitUntil { list.adapter != null }
        return parts to list
    }

    @Test
    fun mechanicRedeemsPointsForParts() {
        val (parts, list) = parts("ret1", 1)
        assertEquals(listOf("Engine Oil 5L|600\nPoints|-|1|+|Redeem", "Grease 1kg|150\nPoints|-|1|+|Redeem"), rows(list))
        parts.findViewById<SearchView>(R.id.searchView).setQuery("LUB-002", false)
        // "LUB-002" narrows the list to Grease 1kg alone.
        waitUntil { rows(list).size == 1 }
        val grease = row(list, 0)
        grease.findViewById<View>(R.id.tvIncreaseQuantity).performClick()
        grease.findViewById<View>(R.id.tvIncreaseQuantity).performClick()
        grease.findViewById<View>(R.id.tvDecreaseQuantity).performClick()
        // The quantity starts at 1, and two raises and one lowering leave 2.
        assertEquals("Grease 1kg|150\nPoints|-|2|+|Redeem", texts(grease))
        grease.findViewById<View>(R.id.btnRedeem).performClick()

        val cart = next(parts) as FragmentActivity
        // The total is 150 × 2 = 300 points.
        assertEquals("Your cart|Product:|Grease 1kg|Quantity:|2|Total points:|300|Place order", texts(cart.findViewById(R.id.container)))
        click(cart, R.id.btnPlaceOrder)
        waitUntil { cart.supportFragmentManager.findFragmentById(R.id.container) is OrderPlacedFragment }
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("placed successfully for 300 points"))
        val kept = server.store.redemptions.last()
        assertEquals(listOf("11", "300", "Parts", "Grease 1kg x 2"), listOf("retailerId", "points", "from", "remarks").map { kept.str(it) })
        // ret1's balance drops by those 300 points to 900.
        assertEquals(900.0, balanceOf("ret1"), 0.0)

        cart.onBackPressed()
        val home = next(cart)
        // The home screen shows the balance text "900.0" once it has refreshed.
        waitUntil { home.findViewById<TextView>(R.id.tv_balance_points_new).text.toString() == "900.0" }
        val history = tile(home, R.id.ll_redemptionHistory).findViewById<RecyclerView>(R.id.rl_cash_history)
        waitUntil { history.adapter != null }
        assertTrue(rows(history)[0].endsWith("|Points:|300|Status:|Pending"))
    }

    @Test
    fun quantityStaysAtLeastOneAndTheBalanceLimitsTheOrder() {
        // dis1 opens Accessories. After the refused lowering, two raises take the first part from
        // 1 to 3.
        val (parts, list) = parts("dis1", 2)
        val kit = row(list, 0)
        kit.findViewById<View>(R.id.tvDecreaseQuantity).performClick()
        // Lowering below 1 is refused with a toast and leaves the quantity at 1.
        assertEquals(parts.getString(R.string.quantity_minimum_one), ShadowToast.getTextOfLatestToast())
        kit.findViewById<View>(R.id.tvIncreaseQuantity).performClick()
        kit.findViewById<View>(R.id.tvIncreaseQuantity).performClick()
        kit.findViewById<View>(R.id.btnRedeem).performClick()

        val cart = next(parts) as FragmentActivity
        click(cart, R.id.btnPlaceOrder)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Insufficient points balance" }
        assertTrue(cart.supportFragmentManager.findFragmentById(R.id.container) is ViewCartFragment)
        // The cart stays on screen and no redemption is added. The store still holds its 2, and
        // dis1's 2000 points are untouched.
        assertEquals(2, server.store.redemptions.size)
        assertEquals(2000.0, balanceOf("dis1"), 0.0)
    }

    @Test
    fun aRaisedQuantityStaysWhenTheListIsRedrawn() {
        val (parts, list) = parts("ret1", 1)
        // Raises Engine Oil from 1 to 3.
        repeat(2) { row(list, 0).findViewById<View>(R.id.tvIncreaseQuantity).performClick() }
        val search = parts.findViewById<SearchView>(R.id.searchView)
        search.setQuery("LUB-002", false)
        waitUntil { rows(list).size == 1 }
        // While filtered, Grease shows its own quantity 1, not the 3 set on the row that held that
        // position before.
        assertEquals("Grease 1kg|150\nPoints|-|1|+|Redeem", rows(list)[0])
        search.setQuery("", false)
        waitUntil { rows(list).size == 2 }
        // Clearing the search brings Engine Oil back with 3, so the raise outlives the redraw. The
        // cart below then totals 600 × 3 = 1800.
        assertEquals("Engine Oil 5L|600\nPoints|-|3|+|Redeem", rows(list)[0])
        row(list, 0).findViewById<View>(R.id.btnRedeem).performClick()
        val cart = next(parts) as FragmentActivity
        assertEquals("Your cart|Product:|Engine Oil 5L|Quantity:|3|Total points:|1800|Place order", texts(cart.findViewById(R.id.container)))
    }

    @Test
    fun theCartAndTheOrderPlacedScreenOutliveARotation() {
        val (parts, list) = parts("ret1", 1)
        row(list, 1).findViewById<View>(R.id.btnRedeem).performClick()
        // Builds the cart from the intent the parts screen started, so the test holds a controller
        // it can recreate.
        val screen = Robolectric.buildActivity(CartActivity::class.java, shadowOf(parts).nextStartedActivity).setup()
        // Recreating before the order is placed must keep the cart's content.
        screen.recreate()
        val cart = screen.get()
        assertEquals("Your cart|Product:|Grease 1kg|Quantity:|1|Total points:|150|Place order", texts(cart.findViewById(R.id.container)))
        click(cart, R.id.btnPlaceOrder)
        waitUntil { cart.supportFragmentManager.findFragmentById(R.id.container) is OrderPlacedFragment }
        // Clears the toast so that the one checked after the second recreation must have been
        // shown again.
        ShadowToast.reset()
        screen.recreate()
        assertTrue(screen.get().supportFragmentManager.findFragmentById(R.id.container) is OrderPlacedFragment)
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("placed successfully for 150 points"))
        // The store's 2 earlier redemptions plus this one make 3.
        assertEquals(3, server.store.redemptions.size)
    }
}

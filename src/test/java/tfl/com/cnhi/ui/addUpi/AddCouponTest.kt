/*
 * Enters coupon codes on the add-coupon screen, reached from a home tile or from the drawer. Codes
 * are typed or handed back by the reader that readBy answers. The result rows are compared as
 * their visible texts joined by "|". Each test then checks the server's store directly: which
 * coupons are marked used by which user id, the user's balance, and the number of transactions.
 * The home screen is resumed so it reloads the balance.
 */
package tfl.com.cnhi.ui.addUpi

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import stubserver.long
import stubserver.str
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.PointsAppTest

class AddCouponTest : PointsAppTest() {
    /**
     * Coupon codes whose usedBy field equals id; entries without a coupon code are dropped.
     */
    private fun usedBy(id: Long) = server.store.coupons.filter { it.long("usedBy") == id }.mapNotNull { it.str("coupon") }

    @Test
    fun mechanicVerifiesTypedScannedAndReadCodes() {
        val add = tile(home("ret1"), R.id.ll_add_upi)
        val results = add.findViewById<RecyclerView>(R.id.rv_coupons)

        type(add, R.id.etScanCode, "100000000003")
        click(add, R.id.bt_add_upi)
        // The rows appear only after the server answers, so the test polls until the joined row
        // texts match.
        waitUntil { rows(results) == listOf("100000000003|Redeemed, points: 100|0") }

        click(add, R.id.bt_scan)
        // readBy builds the screen that bt_scan started for a result, types the code, presses Done
        // and hands the result back to add.
        readBy(add, "100000000004")
        waitUntil { rows(results) == listOf("100000000004|Redeemed, points: 100|20") }

        click(add, R.id.rbScanText)
        click(add, R.id.bt_scan)
        readBy(add, "NOSUCHCODE")
        waitUntil { rows(results) == listOf("NOSUCHCODE|Invalid coupon code|0") }

        // 100000000009 is never entered here, so it is already recorded as used by user 11 in the
        // store; sorting makes the comparison independent of store order.
        assertEquals(listOf("100000000003", "100000000004", "100000000009"), usedBy(11).sorted())
        assertEquals(1420.0, balanceOf("ret1"), 0.0)
        // Finishes the coupon screen first, so that backHome's pause and resume act on the home
        // screen that shows the refreshed balance.
        add.finish()
        // backHome waits until the login details report "1420", the same value the store holds
        // above.
        val cash = tile(backHome("1420"), R.id.ll_cashRedemption)
        assertEquals("1420", cash.findViewById<TextView>(R.id.tv_points).text.toString())
    }

    @Test
    fun mechanicRefusesEmptyShortAndBadlyReadCodes() {
        val add = drawer(home("ret1"), R.id.menu_add_coupon)
        val code = add.findViewById<EditText>(R.id.etScanCode)

        click(add, R.id.bt_add_upi)
        assertEquals(add.getString(R.string.please_enter_upi), code.error)
        // Eleven digits, one short of the twelve this user's codes need.
        type(add, R.id.etScanCode, "10000000000")
        click(add, R.id.bt_add_upi)
        assertEquals(add.getString(R.string.please_enter_12_digit_upi_number), code.error)

        click(add, R.id.bt_scan)
        readBy(add, "10000000000")
        // A code handed back by the reader is refused by toast, not by a field error.
        assertEquals("Invalid barcode, Barcode should be 12 digits", ShadowToast.getTextOfLatestToast())
        click(add, R.id.rbScanText)
        click(add, R.id.bt_scan)
        readBy(add, "")
        assertEquals("Code not found, please rescan.", ShadowToast.getTextOfLatestToast())

        // No adapter means a result list was never set, since every code was refused before being
        // sent.
        assertNull(add.findViewById<RecyclerView>(R.id.rv_coupons).adapter)
        assertEquals(1, server.store.transactions.size)
        // The balance is unchanged and the store still holds exactly one transaction, so nothing
        // was redeemed.
        assertEquals(1200.0, balanceOf("ret1"), 0.0)
    }

    @Test
    fun retailerCodeNeedsEightCharacters() {
        val add = tile(home("dis1"), R.id.ll_add_upi)
        // Seven characters, one short of the eight that dis1's codes need.
        type(add, R.id.etScanCode, "ABCD123")
        click(add, R.id.bt_add_upi)
        assertEquals(add.getString(R.string.please_enter_8_digit_upi_number), add.findViewById<EditText>(R.id.etScanCode).error)

        type(add, R.id.etScanCode, "ABCD1234")
        click(add, R.id.bt_add_upi)
        waitUntil { rows(add.findViewById(R.id.rv_coupons)) == listOf("ABCD1234|Redeemed, points: 25|0") }
        // dis1's coupon is recorded under user id 8.
        assertEquals(listOf("ABCD1234"), usedBy(8))
        assertEquals(2025.0, balanceOf("dis1"), 0.0)
    }
}

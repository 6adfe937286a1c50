/*
 * Drives the cash-redemption screen against the test server: each test logs in as a user from the
 * server's data, opens the screen from the drawer and a tile, types an amount and presses redeem.
 * Results are checked in the UI (toast, cleared field, error text) and in server.store, whose
 * redemptions list and balances the server's handlers change. This shows whether a request reached
 * the store or was stopped before it was sent.
 */
package tfl.com.cnhi.ui.cashRedemption

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import stubserver.str
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.PointsAppTest

class BankOrPaytmRedemptionTest : PointsAppTest() {
    @Test
    fun retailerRedeemsToPaytm() {
        val home = home("dis1")
        val cash = tile(drawer(home, R.id.menu_redemption), R.id.btnPaytm)
        assertEquals("2000", cash.findViewById<TextView>(R.id.tv_points).text.toString())
        click(cash, R.id.rb_paytm)
        assertEquals(View.VISIBLE, cash.findViewById<View>(R.id.ll_paytmLayout).visibility)
        // texts joins the visible labels of the Paytm layout with "|", so the expected string
        // lists each label and then its value, in layout order.
        assertEquals("Name|Gurpreet Retail|Paytm mobile number|9820000008", texts(cash.findViewById(R.id.ll_paytmLayout)))

        type(cash, R.id.etRedemptionAmount, "300")
        click(cash, R.id.btn_redeem_cash)
        // The toast is polled and matched only by its ending, because the redemption answer
        // arrives asynchronously.
        waitUntil { ShadowToast.getTextOfLatestToast()?.endsWith("for 300 points placed successfully") == true }
        assertEquals("", cash.findViewById<EditText>(R.id.etRedemptionAmount).text.toString())
        val kept = server.store.redemptions.last()
        assertEquals(listOf("8", "300", "paytm", "P"), listOf("retailerId", "points", "from", "orderStatus").map { kept.str(it) })
        // The balance of 2000 minus the 300 redeemed leaves 1700 in the store.
        assertEquals(1700.0, balanceOf("dis1"), 0.0)

        cash.finish()
        // After this screen finishes, the tile opened again from home must show 1700, so home
        // reads the new balance rather than the old 2000.
        val again = tile(backHome("1700"), R.id.ll_cashRedemption)
        assertEquals("1700", again.findViewById<TextView>(R.id.tv_points).text.toString())
    }

    @Test
    fun refusesAmountsUnder100OrAboveTheBalance() {
        val cash = tile(drawer(home("ret1"), R.id.menu_redemption), R.id.btnBankTransfer)
        val amount = cash.findViewById<EditText>(R.id.etRedemptionAmount)
        // An empty amount gives please_enter_amount, 99 gives the multiples-of-100 message, and
        // 1201, above ret1's balance, gives please_enter_amount again.
        click(cash, R.id.btn_redeem_cash)
        assertEquals(cash.getString(R.string.please_enter_amount), amount.error)
        type(cash, R.id.etRedemptionAmount, "99")
        click(cash, R.id.btn_redeem_cash)
        assertEquals(cash.getString(R.string.please_enter_multiples_of_100), amount.error)
        type(cash, R.id.etRedemptionAmount, "1201")
        click(cash, R.id.btn_redeem_cash)
        assertEquals(cash.getString(R.string.please_enter_amount), amount.error)
        // The store's size is unchanged by the three refused amounts, so none of them was sent.
        assertEquals(2, server.store.redemptions.size)

        type(cash, R.id.etRedemptionAmount, "1200")
        click(cash, R.id.btn_redeem_cash)
        waitUntil { ShadowToast.getTextOfLatestToast()?.endsWith("for 1200 points placed successfully") == true }
        assertEquals(listOf("11", "cash"), listOf("retailerId", "from").map { server.store.redemptions.last().str(it) })
        // 1200 is accepted and leaves ret1 at 0, so an amount equal to the whole balance is
        // allowed.
        assertEquals(0.0, balanceOf("ret1"), 0.0)
    }

    @Test
    fun anAnswerWithoutBodyShowsAnError() {
        val cash = tile(drawer(home("ret1"), R.id.menu_redemption), R.id.btnBankTransfer)
        // the password is changed elsewhere while the screen is open: the server answers 401 with no body
        server.store.users.first { it.str("userName") == "ret1" }.addProperty("password", "5678")
        type(cash, R.id.etRedemptionAmount, "300")
        click(cash, R.id.btn_redeem_cash)
        // The failed answer ends in the generic error toast, and the unchanged store size shows
        // that nothing was recorded.
        waitUntil { ShadowToast.getTextOfLatestToast() == cash.getString(R.string.error_problem_occurred) }
        assertEquals(2, server.store.redemptions.size)
    }
}

/*
 * Tests the cash-redemption screen and its history for opr1, who starts with 4000 points and one
 * approved 1000-point bank transfer in the store. The first test redeems 500 by bank transfer and
 * 1000 by Paytm, then reads them back newest first in the history and searches it. The second test
 * checks the amount refusals and that nothing is sent.
 */
package com.valbelix.caseconstruction.caseRedemption

import android.view.View
import android.widget.EditText
import com.valbelix.caseconstruction.CaseAppTest
import com.valbelix.caseconstruction.R
import org.junit.Assert.*
import org.junit.Test
import stubserver.dbl
import stubserver.str

class CaseRedemptionTest : CaseAppTest() {

    @Test
    fun operatorRedeemsCashAndPaytmAndSeesThemInHistory() {
        val home = home("opr1")
        val redeem = open(home, R.id.tv_cash_r)
        assertEquals("4000.0", text(redeem, R.id.tv_points))
        type(redeem, R.id.etRedemptionAmount, "500")
        click(redeem, R.id.btnRedemption)
        // 4000 - 500 = 3500. The updated balance is shown without the decimal that the first one
        // had.
        waitUntil { text(redeem, R.id.tv_points) == "3500" }
        assertTrue(toast()!!.endsWith("for 500 points placed successfully"))
        // The amount box is emptied after a successful redemption.
        assertEquals("", text(redeem, R.id.etRedemptionAmount))
        click(redeem, R.id.rb_paytm)
        assertEquals(View.VISIBLE, redeem.findViewById<View>(R.id.ll_paytmLayout).visibility)
        type(redeem, R.id.etRedemptionAmount, "1000")
        click(redeem, R.id.btnRedemption)
        waitUntil { text(redeem, R.id.tv_points) == "2500" }
        assertEquals(listOf("Bank Transfer" to 500.0, "Paytm" to 1000.0),
            server.store.caseRedemptions.drop(1).map { it.str("paymentMode") to it.dbl("points") })

        drawer(home, R.id.menu_redemption_history)
        val history = next(home)
        val rows = rows(history, R.id.rcvRedemptionHistory, 3)
        assertEquals(listOf("Paytm 1000.0 Pending", "Bank Transfer 500.0 Pending", "Bank Transfer 1000.0 Approved"),
            rows.map { listOf(R.id.tvRedType, R.id.tvValue, R.id.tvStatus).joinToString(" ") { id -> text(it, id) } })
        // Only the seeded approved redemption matches "approved", so search covers the status
        // text.
        assertEquals(listOf("2019-05-25"), search(history, R.id.rcvRedemptionHistory, "approved", 1).map { text(it, R.id.tvDate) })
    }

    @Test
    fun redemptionRefusesAmountUnder100OrAboveBalance() {
        val redeem = open(home("opr1"), R.id.tv_cash_r)
        val amount = redeem.findViewById<EditText>(R.id.etRedemptionAmount)
        // 4100 exceeds the 4000 balance but gets the same message as an empty field; 99 is within
        // the balance but is not a multiple of 100.
        for ((typed, refusal) in listOf("" to R.string.please_enter_amount, "4100" to R.string.please_enter_amount,
                "99" to R.string.please_enter_multiples_of_100)) {
            // Clearing the error first means each assert reads only the error that this click set.
            amount.error = null
            type(redeem, R.id.etRedemptionAmount, typed)
            click(redeem, R.id.btnRedemption)
            assertEquals(redeem.getString(refusal), amount.error.toString())
        }
        // Only the seeded redemption remains, and the balance is unchanged.
        assertEquals(1, server.store.caseRedemptions.size)
        assertEquals("4000.0", text(redeem, R.id.tv_points))
    }
}

/*
 * Tests the home screen after login. The dealer and the operator each see their invoice counts and
 * points, plus only the views and drawer items of their role; logout and the profile screen are
 * checked too. counts reads the five tiles in this order: received, in process, approved,
 * rejected, points balance.
 */
package com.valbelix.caseconstruction.home

import android.support.design.widget.NavigationView
import android.view.View
import android.widget.ImageView
import com.github.mikephil.charting.charts.PieChart
import com.valbelix.caseconstruction.CaseAppTest
import com.valbelix.caseconstruction.R
import io.paperdb.Paper
import org.junit.Assert.*
import org.junit.Test
import tfl.com.cnhi.ui.login.LoginActivity

class HomeCaseTest : CaseAppTest() {

    private fun counts(home: android.app.Activity) = listOf(R.id.tvRecInvoiceCount, R.id.tvInProcessInvoiceCount,
        R.id.tvApprovedInvoiceCount, R.id.tvRejectedInvoiceCount, R.id.tvPointsBalanceCount).map { text(home, it) }

    @Test
    fun dealerSeesCountsPieAndSearch() {
        val home = home("dlr1")
        // dlr1 has 5 received invoices: 3 in process, 1 approved and 1 rejected.
        assertEquals(listOf("5", "3", "1", "1", "5200.0"), counts(home))
        assertEquals("Patil Dealer", text(home, R.id.tvUserName))
        assertEquals(View.GONE, home.findViewById<View>(R.id.ll_operator).visibility)
        assertEquals(listOf("Active 2", "Inactive 1"), home.findViewById<PieChart>(R.id.userChart).data!!.dataSet.values.map { it.label })
        val menu = home.findViewById<NavigationView>(R.id.navigation_view).menu
        // Adding invoices, redeeming cash and updating the profile are hidden from a dealer.
        assertFalse(listOf(R.id.menu_add_invoice, R.id.menu_cash_redemption, R.id.menu_update_profile).any { menu.findItem(it).isVisible })
        click(home, R.id.ivMagnify)
        // started takes the next started activity off Robolectric's queue and gives its simple
        // class name.
        assertEquals("SearchActivity", started(home))
    }

    @Test
    fun operatorSeesCountsPhotoAndItsScreens() {
        val home = home("opr1")
        assertEquals(listOf("4", "2", "1", "1", "4000.0"), counts(home))
        assertEquals("Vijay Operator", text(home, R.id.tvUserName))
        // The photo comes from the server, whose seeded images are 4 pixels wide.
        waitForServerImage(home.findViewById<ImageView>(R.id.ivUserImage))
        assertEquals(View.GONE, home.findViewById<View>(R.id.ivMagnify).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.llDealer).visibility)
        // Because started takes each activity off the queue, each drawer item is matched only to
        // the screen it opened.
        for ((id, screen) in mapOf(R.id.menu_profile to "CaseProfileActivity", R.id.menu_update_profile to "AddOperatorActivity",
                R.id.menu_add_invoice to "AddInVoiceActivity", R.id.menu_cash_redemption to "CaseRedemptionActivity",
                R.id.menu_redemption_history to "CaseRedemptionHistoryActivity", R.id.menu_transaction_history to "CaseTransactionHistoryActivity")) {
            drawer(home, id)
            assertEquals(screen, started(home))
        }
    }

    @Test
    fun logOutClearsRecordsAndReturnsToLogin() {
        val home = home("opr1")
        drawer(home, R.id.menu_logout)
        assertTrue(home.isFinishing)
        // Logout removes all three stored Paper records of the login.
        assertTrue(listOf("userMaster_case", "dashboard", "userMaster").all { Paper.book().read<Any>(it) == null })
        val login = next(home)
        // Home finishes, and the login screen it starts stays open.
        assertTrue(login is LoginActivity)
        assertFalse(login.isFinishing)
    }

    @Test
    fun profileShowsStoredProfile() {
        val home = home("opr1")
        drawer(home, R.id.menu_profile)
        val profile = next(home)
        // Haveli is the seeded city.
        assertEquals(listOf("Vijay Operator", "9850000021", "Haveli", "1985-06-15", "SBIN0001234"),
            listOf(R.id.et_name, R.id.et_mobileNo, R.id.etCity, R.id.etDob, R.id.etIFSCcode).map { text(profile, it) })
    }
}

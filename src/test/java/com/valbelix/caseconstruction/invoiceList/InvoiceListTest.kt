/*
 * Tests the invoice lists opened from each home tile. It covers the dealer's lists by status,
 * search by invoice number or operator name, opening a detail from a row, the operator's lists
 * that open nothing, and a list refilled when its screen resumes. numbers reads each row's invoice
 * number in order.
 */
package com.valbelix.caseconstruction.invoiceList

import android.view.View
import com.valbelix.caseconstruction.CaseAppTest
import com.valbelix.caseconstruction.DeviceFilter
import com.valbelix.caseconstruction.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class InvoiceListTest : CaseAppTest() {

    private fun numbers(rows: List<View>) = rows.map { text(it, R.id.tv_no) }

    @Test
    fun dealerListsEachTileWithSearchAndOpensDetail() {
        val home = home("dlr1")
        val received = open(home, R.id.llReceivedInvoice)
        // Newest first; INV-2001 is the second operator's invoice and appears only in the dealer's
        // lists.
        assertEquals(listOf("INV-2001", "INV-0991", "INV-0990", "INV-1002", "INV-1001"), numbers(rows(received, R.id.rcvInvoiceList, 5)))
        assertEquals(listOf("INV-2001", "INV-1002", "INV-1001"), numbers(rows(open(home, R.id.llInProcessInvoice), R.id.rcvInvoiceList, 3)))
        assertEquals(listOf("INV-0990"), numbers(rows(open(home, R.id.llApprovedInvoice), R.id.rcvInvoiceList, 1)))
        val rejected = rows(open(home, R.id.llRejectedInvoice), R.id.rcvInvoiceList, 1)[0]
        assertEquals(listOf("INV-0991", "Invoice photo not readable"), listOf(R.id.tv_no, R.id.tv_reject_remarks).map { text(rejected, it) })

        assertEquals(listOf("INV-1002", "INV-1001"), numbers(search(received, R.id.rcvInvoiceList, "inv-100", 2)))
        // Search also matches the operator's name.
        val rahul = search(received, R.id.rcvInvoiceList, "rahul", 1)
        assertEquals(listOf("INV-2001"), numbers(rahul))
        rahul[0].performClick()
        assertEquals("INV-2001", text(next(received), R.id.tv_no))
    }

    @Test
    fun searchRowOfAnInvoiceNotRejectedShowsNoRejectRemarks() {
        val received = open(home("dlr1"), R.id.llReceivedInvoice)
        // Row 1 is the rejected INV-0991, which shows its remarks.
        assertEquals(View.VISIBLE, rows(received, R.id.rcvInvoiceList, 5)[1].findViewById<View>(R.id.llRejectRemarks).visibility) // INV-0991
        val inv1001 = search(received, R.id.rcvInvoiceList, "inv-100", 2)[1]
        assertEquals("INV-1001", text(inv1001, R.id.tv_no))
        // After filtering, a row for an invoice that is not rejected keeps the remarks hidden.
        assertEquals(View.GONE, inv1001.findViewById<View>(R.id.llRejectRemarks).visibility)
    }

    @Test
    @Config(shadows = [DeviceFilter::class])
    fun searchChangesTheShownRowsOnTheMainThreadOnly() {
        val received = open(home("dlr1"), R.id.llReceivedInvoice)
        // Narrows 5 rows to 2 with "inv-100", then types "rahul"; the 2 rows stay until the
        // filter's answer is handled, ending at INV-2001 alone.
        assertEquals(listOf("INV-2001"), numbers(searchAgain(received, R.id.rcvInvoiceList, 5, "inv-100", 2, "rahul", 1)))
    }

    @Test
    fun operatorListsOwnInvoicesWithoutDetail() {
        val list = open(home("opr1"), R.id.llInProcessInvoice)
        val rows = rows(list, R.id.rcvInvoiceList, 2)
        assertEquals(listOf("INV-1002", "INV-1001"), numbers(rows))
        // Clears earlier starts, so the null check sees only what this tap would start.
        shadowOf(list).clearNextStartedActivities()
        rows[0].performClick()
        assertNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun inProcessListShowsNewInvoiceAfterItWasEmpty() {
        val home = home("dlr1")
        // Approving invoices 1, 2 and 5 through the API leaves the in-process list empty.
        for (id in listOf(1, 2, 5)) api("dlr1", "PUT", "invoice/approveOrReject", """{"invoiceId":$id,"status":"A"}""")
        click(home, R.id.llInProcessInvoice)
        // The screen is built here rather than taken through next so that the test holds its
        // controller and can pause and resume it.
        val screen = Robolectric.buildActivity(InvoiceListActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val list = screen.get()
        waitUntil { list.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
        // an operator sends an invoice from his phone, then the dealer comes back to the screen
        api("opr2", "POST", "invoice", """{"invoiceNumber":"INV-2002","invoiceDate":"2019-07-01","vehicleNumber":"MH14EF9012","points":900}""")
        // Resuming must reload the list; otherwise the no-data text would stay.
        screen.pause().resume()
        assertEquals(listOf("INV-2002"), numbers(rows(list, R.id.rcvInvoiceList, 1)))
        // Once rows exist, the list is shown and the no-data text is hidden again.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.rcvInvoiceList).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.tvNoData).visibility)
    }
}

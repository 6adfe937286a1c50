/*
 * Tests the invoice detail screen that a dealer opens from the in-process list. detail logs dlr1
 * in, opens that list, waits for its three rows and taps the one with the given number. Approving
 * and rejecting are checked against the stored status code read by status, the operator's earned
 * points, and the approved and rejected lists.
 */
package com.valbelix.caseconstruction.invoiceDetail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.valbelix.caseconstruction.CaseAppTest
import com.valbelix.caseconstruction.R
import org.junit.Assert.*
import org.junit.Test
import stubserver.str

class InvoiceDetailTest : CaseAppTest() {

    private fun status(number: String) = server.store.invoices.first { it.str("invoiceNumber") == number }.str("status")

    /** The dealer's home and the detail of an in-process invoice. */
    private fun detail(number: String): Pair<Activity, Activity> {
        val home = home("dlr1")
        val list = open(home, R.id.llInProcessInvoice)
        row(rows(list, R.id.rcvInvoiceList, 3), R.id.tv_no, number).performClick()
        return home to next(list)
    }

    @Test
    fun dealerApprovesInvoiceAndZoomsItsPhoto() {
        val (home, detail) = detail("INV-1001")
        assertEquals("1500.0", text(detail, R.id.tv_value))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_inprocess).visibility)
        waitForServerImage(detail.findViewById<ImageView>(R.id.ivImage))
        val zoom = open(detail, R.id.img_profile_details_invoice)
        // The zoom screen gets the image file name as an extra.
        assertEquals("inv_1001.png", zoom.intent.getStringExtra("image"))
        waitUntil { zoom.findViewById<ImageView>(R.id.ivInvoiceZoom).drawable != null }

        click(detail, R.id.bt_approved)
        waitUntil { detail.isFinishing }
        assertEquals("Invoice approved successfully", toast())
        // In the store, "A" marks approved, "IP" in process and "R" rejected.
        assertEquals("A", status("INV-1001"))
        // Approving the 1500-point invoice brings user 21's earned total to 6500.
        assertEquals(6500.0, server.store.earned(server.store.user(21)!!), 0.0)
        // The approved list grows from one row to two, with the new approval listed last.
        assertEquals(listOf("INV-0990", "INV-1001"), rows(open(home, R.id.llApprovedInvoice), R.id.rcvInvoiceList, 2).map { text(it, R.id.tv_no) })
    }

    @Test
    fun rejectNeedsRemarks() {
        val (home, detail) = detail("INV-1002")
        // Remarks of only spaces count as missing.
        type(detail, R.id.et_remarks_name, "   ")
        click(detail, R.id.bt_rejected)
        assertEquals("Please enter remarks", toast())
        assertFalse(detail.isFinishing)
        assertEquals("IP", status("INV-1002"))

        type(detail, R.id.et_remarks_name, "Amount does not match")
        click(detail, R.id.bt_rejected)
        waitUntil { detail.isFinishing }
        assertEquals("R", status("INV-1002"))
        val row = row(rows(open(home, R.id.llRejectedInvoice), R.id.rcvInvoiceList, 2), R.id.tv_no, "INV-1002")
        // The rejected row shows the remarks typed on the detail screen.
        assertEquals("Amount does not match", text(row, R.id.tv_reject_remarks))
    }
}

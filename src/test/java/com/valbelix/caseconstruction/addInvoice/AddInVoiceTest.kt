/*
 * Tests the add-invoice screen against the stub server. fill types the shared fields, picks 10
 * June 2019 and attaches a gallery image as the first photo; submit taps the button and waits for
 * the screen to finish. The tests then check the stored invoice, the toast, the received-invoice
 * list, and each refusal.
 */
package com.valbelix.caseconstruction.addInvoice

import android.app.Activity
import android.view.View
import com.github.mikephil.charting.charts.PieChart
import com.valbelix.caseconstruction.CaseAppTest
import com.valbelix.caseconstruction.R
import org.junit.Assert.*
import org.junit.Test
import stubserver.str

class AddInVoiceTest : CaseAppTest() {

    private fun fill(add: Activity, number: String) {
        type(add, R.id.etCompanyName, "Vijay Earthmovers")
        type(add, R.id.etVehicleNumber, "MH12GH3456")
        type(add, R.id.etInvoiceNumber, number)
        click(add, R.id.iv_invoice_date)
        // pickDate takes a 1-based month and passes it to the picker as 0-based, so 6 is June and
        // the invoice is stored as 10-06-2019.
        pickDate(10, 6, 2019)
        type(add, R.id.etInvoiceAmount, "2500")
        click(add, R.id.llUploadInvoice)
        // Choice 0 answers the chooser with a small temporary JPEG, so after fill the first photo
        // is always set.
        photo(add, 0)
    }

    private fun submit(add: Activity) {
        click(add, R.id.btnSubmit)
        // A finishing screen marks a successful send; the refusal tests instead assert that the
        // screen stays open.
        waitUntil { add.isFinishing }
    }

    @Test
    fun operatorAddsInvoiceWithGalleryAndCameraPhotos() {
        val home = home("opr1")
        val add = open(home, R.id.tv_add_invoice)
        fill(add, "INV-5001")
        click(add, R.id.rb_lubes)
        click(add, R.id.llUploadInvoice2)
        photo(add, 1)
        submit(add)
        assertEquals("Invoice INV-5001 added successfully", toast())
        // The store holds five seeded invoices before this one, so last() is the invoice just
        // added.
        val inv = server.store.invoices.last()
        assertEquals(listOf("INV-5001", "21", "IP", "10-06-2019", "Lubes"),
            listOf("invoiceNumber", "userId", "status", "invoiceDate", "partLube").map { inv.str(it) })
        // Both picked photos are uploaded into the server's file store. The third photo was never
        // picked, so it has no value.
        assertTrue(inv.str("photo") in server.store.files && inv.str("photo2") in server.store.files)
        assertNull(inv.str("photo3"))
        // opr1's home shows four received invoices, so five rows means the new one is listed, and
        // it comes first.
        val row = rows(open(home, R.id.llReceivedInvoice), R.id.rcvInvoiceList, 5)[0]
        assertEquals(listOf("INV-5001", "10-06-2019", "2500.0"), listOf(R.id.tv_no, R.id.tv_date, R.id.tv_value).map { text(row, it) })
    }

    @Test
    fun dealerAddsInvoiceForOperatorFromTheirListRow() {
        val home = home("dlr1")
        // Active holds 2 of the dealer's 3 users, so the first slice spans 0 to 240 degrees and 60
        // lands in it. The list that opens holds the two active operators.
        tapPie(home.findViewById<PieChart>(R.id.userChart), 60.0)
        val list = next(home)
        row(rows(list, R.id.rcvUserList, 2), R.id.tvUserName, "Name : Rahul Operator").findViewById<View>(R.id.llUserDetails).performClick()
        val add = next(list)
        fill(add, "INV-2002")
        submit(add)
        // userId 22 is the chosen operator and createdBy 20 is the dealer, so an invoice entered
        // by a dealer belongs to the operator.
        assertEquals(listOf("INV-2002", "22", "20"), server.store.invoices.last().let { i -> listOf("invoiceNumber", "userId", "createdBy").map { i.str(it) } })
        // dlr1's received list held five invoices, so six rows shows the new one, placed on top.
        val row = rows(open(home, R.id.llReceivedInvoice), R.id.rcvInvoiceList, 6)[0]
        assertEquals("Rahul Operator", text(row, R.id.tv_dlr_name))
    }

    @Test
    fun invoiceAmountMustBeANumber() {
        val add = open(home("opr1"), R.id.tv_add_invoice)
        fill(add, "INV-5003")
        // A lone dot is non-empty but is not a number, and it gets the same refusal as an empty
        // amount.
        type(add, R.id.etInvoiceAmount, ".")
        click(add, R.id.btnSubmit)
        assertEquals(add.getString(R.string.enter_invoice_amount), toast())
        assertFalse(add.isFinishing)
    }

    @Test
    fun invoiceIsNotSentWhenItsPhotoCannotBeUploaded() {
        val add = open(home("opr1"), R.id.tv_add_invoice)
        fill(add, "INV-5004")
        submitOffline(add, R.id.btnSubmit)
        // The count is still the seeded five, so no invoice record is made when its photo cannot
        // be uploaded.
        assertEquals(5, server.store.invoices.size)
    }

    @Test
    fun invoiceNeedsItsFieldsAndFirstPhoto() {
        val add = open(home("opr1"), R.id.tv_add_invoice)
        // Each step fills one more field, and the next submit must name the next missing one. This
        // pins the order of checks: company, vehicle, number, date, amount, then photo.
        val steps = listOf<Pair<() -> Unit, Int>>(
            {} to R.string.enter_company_name,
            { type(add, R.id.etCompanyName, "Vijay Earthmovers") } to R.string.enter_vehicleNumber,
            { type(add, R.id.etVehicleNumber, "MH12GH3456") } to R.string.enter_invoice_number,
            { type(add, R.id.etInvoiceNumber, "INV-5002") } to R.string.select_invoice_date,
            { click(add, R.id.iv_invoice_date); pickDate(1, 7, 2019) } to R.string.enter_invoice_amount,
            { type(add, R.id.etInvoiceAmount, "900") } to R.string.capture_invoice_photo,
            { click(add, R.id.llUploadInvoice2); photo(add, 1) } to R.string.capture_invoice_photo)
        for ((step, refusal) in steps) {
            step()
            click(add, R.id.btnSubmit)
            assertEquals(add.getString(refusal), toast())
        }
        assertFalse(add.isFinishing)
        // Adding only the second photo still gets the photo refusal, because the first photo is
        // the required one. After seven refusals nothing has been sent.
        assertEquals(5, server.store.invoices.size)
    }
}

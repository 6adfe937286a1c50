/*
 * Shows one invoice that arrives in the launching intent's extras under the key invoice, and lets
 * the user approve or reject it. onCreate creates and attaches an InvoiceDetailPresenter, wires
 * the click handlers, then fills the screen through setUI. setUI also stores the invoice that the
 * handlers read later. Approve and reject each build an InvoiceUpdateRequest from the trimmed
 * remarks text and hand it to the presenter's sendInVoice. The InvoiceDetailView methods here give
 * the presenter a loading dialog, toasts, finish() and a Context.
 */
package com.valbelix.caseconstruction.invoiceDetail

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ortiz.touchview.TouchImageView
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.model.InvoiceUpdateRequest
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask
import kotlinx.android.synthetic.main.activity_invoice_details.*

class InvoiceDetailActivity  : AppCompatActivity(), InvoiceDetailView {

    // Created and attached in onCreate before onClicks registers the listeners that call it.
    private lateinit var invoiceDetailPresenter: InvoiceDetailPresenter

    // Assigned only in setUI, and read by all three click handlers.
    private lateinit var tempInvoice: Invoice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_details)

        val actionBar = supportActionBar
        actionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        invoiceDetailPresenter = InvoiceDetailPresenter()
        invoiceDetailPresenter.attachView(this)
        // attachView runs before the presenter's onCreate, the same order used in onResume.
        invoiceDetailPresenter.onCreate()
        onClicks()

        // Without an extras bundle setUI is skipped, so the layout keeps its defaults and
        // tempInvoice is never assigned.
        val bundle = intent.extras
        if (bundle != null) {
            // The cast needs the extra to be an Invoice; any other Serializable stored under this
            // key throws ClassCastException.
            val invoice = bundle.getSerializable("invoice") as Invoice
            setUI(invoice)
        }
    }

    override fun showDialog() {
        AppUtilsModules.showDialog(this@InvoiceDetailActivity, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        // stopDialog takes no argument, so AppUtilsModules keeps the dialog that showDialog
        // opened.
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this@InvoiceDetailActivity, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        // This overload treats the Int as a string resource id, and Toast resolves the text from
        // resources.
        Toast.makeText(this@InvoiceDetailActivity, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context = this@InvoiceDetailActivity

    override fun onResume() {

        if (this::invoiceDetailPresenter.isInitialized) {
            invoiceDetailPresenter.attachView(this)
            invoiceDetailPresenter.onCreate()
        }
        super.onResume()

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> {
                    // The action bar's up arrow acts like the back button, and the call still
                    // falls through to the superclass.
                    onBackPressed()


                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        bt_approved.setOnClickListener {

            val remarks = et_remarks_name.text.toString()

            val trimmedremarks = remarks.trim()

            val ivdr = InvoiceUpdateRequest()
            ivdr.invoiceId = tempInvoice.id
            // Approval sends status A. Remarks are attached only when the trimmed text is
            // non-empty, so input such as "  ok " is sent as "ok" and whitespace alone leaves
            // remarks unset.
            ivdr.status = "A"
            if (trimmedremarks.length > 0) {
                ivdr.remarks = trimmedremarks
            }
            invoiceDetailPresenter.sendInVoice(ivdr)
        }

        bt_rejected.setOnClickListener {
            val remarks = et_remarks_name.text.toString()

            val trimmedremarks = remarks.trim()

            val ivdr = InvoiceUpdateRequest()
            ivdr.invoiceId = tempInvoice!!.id
            // Rejection sends status R, the same code setUI checks before it shows stored reject
            // remarks.
            ivdr.status = "R"

            // Rejection requires remarks
            if (trimmedremarks.length > 0) {
                ivdr.remarks = trimmedremarks
            } else {
                showError(getString(R.string.enter_remarks))
                // Returning at the listener label skips sendInVoice, so nothing is sent for a
                // rejection with blank remarks.
                return@setOnClickListener
            }

            invoiceDetailPresenter.sendInVoice(ivdr)
        }

        img_profile_details_invoice.setOnClickListener {
            // Only the first photo is checked. The zoom screen gets the raw photo value, not the
            // download URL that setUI builds from it.
            if (tempInvoice!!.photo == null || tempInvoice!!.photo!!.length == 0) {
                showError(getString(R.string.no_invoice_image))
                return@setOnClickListener
            }

            val i = Intent(this@InvoiceDetailActivity, InvoiceImageZoomActivity::class.java)
            i.putExtra("image", tempInvoice!!.photo)
            startActivity(i)
        }
    }

    private fun setUI(iv: Invoice) {
        // Stored before the views are filled; the approve, reject and image handlers all read this
        // invoice.
        tempInvoice = iv

        val tvCompanyDate = findViewById(R.id.tvCompanyDate) as TextView
        AppUtilsModules.checkNullAndSetTextAndSetVisible(tvCompanyDate, iv.companyName)

        val tvVehicleNumber = findViewById(R.id.tv_vehicle_number) as TextView
        AppUtilsModules.checkNullAndSetTextAndSetVisible(tvVehicleNumber, iv.vehicleNumber)

        val tvNo = findViewById(R.id.tv_no) as TextView
        AppUtilsModules.checkNullAndSetTextAndSetVisible(tvNo, iv.invoiceNumber)

        val tvDate = findViewById(R.id.tv_date) as TextView
        AppUtilsModules.checkNullAndSetTextAndSetVisible(tvDate, iv.invoiceDate)

        val tvValue = findViewById(R.id.tv_value) as TextView
        // Points are turned into text with toString before they reach the helper.
        AppUtilsModules.checkNullAndSetTextAndSetVisible(tvValue, iv.points.toString())

        val tvMobileNo = findViewById(R.id.tv_mobile_no) as TextView
        AppUtilsModules.checkNullAndSetTextAndSetVisible(tvMobileNo, iv.strMobileNo)

        val tvDlrName = findViewById(R.id.tv_dlr_name) as TextView
        AppUtilsModules.checkNullAndSetTextAndSetVisible(tvDlrName, iv.strName)

        // The reject-remarks block is shown only for status R; for any other status it keeps its
        // layout visibility.
        if (iv.status == "R") {
            val llRejectRemarks = findViewById(R.id.llRejectRemarks) as LinearLayout
            llRejectRemarks.setVisibility(View.VISIBLE)

            val remarks = findViewById(R.id.tv_reject_remarks) as TextView
            AppUtilsModules.checkNullAndSetTextAndSetVisible(remarks, iv.remarks)
        }

        // For status IP, both the in-process section and its button layout are made visible; other
        // statuses leave them as the layout sets them.
        if (iv.status == "IP") {
            val llInprocess = findViewById(R.id.ll_inprocess) as LinearLayout
            llInprocess.setVisibility(View.VISIBLE)

            val InprocessBtnLayout = findViewById(R.id.inprocess_btn) as LinearLayout
            InprocessBtnLayout.setVisibility(View.VISIBLE)
        }

        // Each non-empty photo value becomes a download URL: API base URL + "file/" + value +
        // "/CASE_IMAGES". For a value p1.jpg that gives base + file/p1.jpg/CASE_IMAGES.
        if (iv.photo != null && iv.photo!!.length != 0) {
            CaseImageDownloaderTask(findViewById(R.id.ivImage) as TouchImageView, 1).execute(CaseAPIService.getAPI_URL() + "file/" + iv.photo + "/CASE_IMAGES")
        }

        if (iv.photo2 != null && iv.photo2!!.length != 0) {
            // ivImage2 and ivImage3 are made visible only when their photo value is non-empty,
            // while ivImage is loaded with no visibility change here.
            val ivImage2 = findViewById(R.id.ivImage2) as TouchImageView
            ivImage2.setVisibility(View.VISIBLE)
            CaseImageDownloaderTask(ivImage2, 1).execute(CaseAPIService.getAPI_URL() + "file/" + iv.photo2 + "/CASE_IMAGES")
        }

        if (iv.photo3 != null && iv.photo3!!.length != 0) {
            val ivImage3 = findViewById(R.id.ivImage3) as TouchImageView
            ivImage3.setVisibility(View.VISIBLE)
            CaseImageDownloaderTask(ivImage3, 1).execute(CaseAPIService.getAPI_URL() + "file/" + iv.photo3 + "/CASE_IMAGES")
        }

    }

}

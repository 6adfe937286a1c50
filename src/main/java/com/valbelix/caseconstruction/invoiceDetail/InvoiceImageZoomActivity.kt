/*
 * Shows one invoice image enlarged. It loads the file named by the "image" intent extra from
 * CaseAPIService.DOWNLOAD_URL into ivInvoiceZoom with Glide, and the toolbar's up arrow acts as
 * back.
 */
package com.valbelix.caseconstruction.invoiceDetail

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.bumptech.glide.Glide
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import kotlinx.android.synthetic.main.activity_invoice_zoom.*

class InvoiceImageZoomActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_zoom)

        val toolbar = supportActionBar
        if (toolbar != null)
            toolbar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(true)
        }

        // If there are no extras, or the name is null or empty, nothing is loaded and the image
        // view stays blank; otherwise the name is appended directly, so "a.jpg" loads DOWNLOAD_URL
        // + "a.jpg".
        if (intent.extras != null){
            val url = intent.extras.getString("image")
            if (!url.isNullOrEmpty()){
                Glide.with(this)
                        .load(CaseAPIService.DOWNLOAD_URL + url)
                        .into(ivInvoiceZoom)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

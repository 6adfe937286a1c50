/*
 * Collects invoice details and up to three invoice photos, then hands a filled Invoice to
 * AddInVoicePresenter. The activity acts as the presenter's view and shows its loading dialog,
 * errors and finish requests. A photo picked from the gallery or camera comes back through
 * onActivityResult. There it is compressed and its path is stored in the cached file uploader
 * under the request code of its slot, and that slot's label and preview are updated. Submitting
 * runs validateInvoiceData, which stops at the first missing required field or builds the request.
 */
package com.valbelix.caseconstruction.addInvoice

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.Toast

import com.desmond.squarecamera.CameraActivity
import com.squareup.picasso.Picasso
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.FileUtils

import kotlinx.android.synthetic.main.activity_add_invoice.*

import java.io.File

class AddInVoiceActivity : AppCompatActivity(), AddInVoiceView {

    /**
     * Taken from the "user_id" extra when extras exist; otherwise the logged-in user's id is used
     * at submit time.
     */
    private var userId:Long? = null
    /**
     * Request codes 1, 5 and 6 identify the three photo slots. They must match the branches in
     * onActivityResult and the codes passed to FileUtils.setToFileUploader.
     */
    private var invoicePhoto = 1
    private var invoicePhoto2 = 5
    private var invoicePhoto3 = 6
    private lateinit  var addInvoicePresenter:AddInVoicePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_invoice)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Bundle.getLong yields 0 when the key is absent, so extras without "user_id" give 0
        // rather than null.
        if (intent.extras != null)
            userId = intent.extras.getLong("user_id")
        // Clears all three upload slots before the screen is used, so paths left from an earlier
        // visit are not sent with this invoice.
        var fileUploader = CacheUtils.getFileUploader()
        fileUploader.setUploadOrder(null)
        fileUploader.setUploadOrder2(null)
        fileUploader.setUploadOrder3(null)
        CacheUtils.setFileUploader(fileUploader)
        // The view is attached before onCreate so the presenter can call back into this activity
        // from the start.
        addInvoicePresenter = AddInVoicePresenter()
        addInvoicePresenter.attachView(this)
        addInvoicePresenter.onCreate()
        onClicks()
    }

    override fun showDialog() {
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context = this

    override fun onResume() {
        // Attach the presenter again once it has been set up
        if (this::addInvoicePresenter.isInitialized) {
            addInvoicePresenter.attachView(this)
            addInvoicePresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The action-bar up arrow behaves exactly like the back button.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        btnSubmit.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            validateInvoiceData()
        }

        llUploadInvoice.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            takeImage(invoicePhoto)
        }

        llUploadInvoice2.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            takeImage(invoicePhoto2)
        }
        llUploadInvoice3.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            takeImage(invoicePhoto3)
        }

        iv_invoice_date.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            AppUtilsModules.getDate(this@AddInVoiceActivity, tvInvoiceDate)
        }

    }

    /**
     * Offers gallery (index 0) or camera (index 1) and forwards the slot's request code, so the
     * result can be routed to the matching slot.
     */
    private fun takeImage(imageRequestCode: Int) {
        val options = arrayOf("Select photo from gallery", "Capture photo from camera")

        with(AlertDialog.Builder(this)) {
            setTitle("Select Action")
            setItems(options, DialogInterface.OnClickListener { _, which ->
                when (which) {
                    0 -> choosePhotoFromGallery(imageRequestCode)
                    1 -> takePhotoFromCamera(imageRequestCode)
                }
            })
            show()
        }
    }

    private fun choosePhotoFromGallery(requestImage: Int) {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestImage)
    }

    private fun takePhotoFromCamera(requestImageCode: Int) {
        val intent = Intent(this, CameraActivity::class.java)
        startActivityForResult(intent, requestImageCode)
    }



    /**
     * A cancelled or failed pick returns early and leaves the slot unchanged.
     */
    override    fun onActivityResult(requestCameraCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            return
        }

        val selectedImage = data!!.data

        // The compressed copy is what gets stored for upload, while the preview below loads the
        // original URI.
        val compressImagePath = FileUtils.compressImage(this, selectedImage?.toString()!!)
        val file = File(compressImagePath!!)

        // The path is saved under the request code, so code 5 fills the second upload slot.
        FileUtils.setToFileUploader(requestCameraCode, compressImagePath)

        // For example, code 6 writes the compressed file's name into tvInvoicePhoto3 and shows a
        // 540x540 preview in ivInvoicePhoto3.
        when (requestCameraCode) {
            1 -> {
                AppUtilsModules.checkNullAndSetText(tvInvoicePhoto, file.name, getString(R.string.file))
                Picasso.with(this).load(selectedImage).resize(540, 540).into(ivInvoicePhoto)
            }
            5 -> {
                AppUtilsModules.checkNullAndSetText(tvInvoicePhoto2, file.name, getString(R.string.file))
                Picasso.with(this).load(selectedImage).resize(540, 540).into(ivInvoicePhoto2)
            }
            6 -> {
                AppUtilsModules.checkNullAndSetText(tvInvoicePhoto3, file.name, getString(R.string.file))
                Picasso.with(this).load(selectedImage).resize(540, 540).into(ivInvoicePhoto3)
            }
        }

    }
    /**
     * Checks run in order and only the first failure is shown. Chassis number and model number are
     * optional, and only the first photo is required. It counts as uploaded once its label no
     * longer reads the upload placeholder.
     */
    private fun validateInvoiceData() {
        val getCompanyName = etCompanyName.text.toString().trim()
        val getVehicleNumber = etVehicleNumber.text.toString().trim()
        val getInvoiceNumber = etInvoiceNumber.text.toString().trim()
        val getChasisNumber = etChassisNumber.text.toString().trim()
        val getInvoiceDate = tvInvoiceDate.text.toString()
        val getVehicleModelNo = etVehicleModelNumber.text.toString().trim()
        val getInvoiceAmount = etInvoiceAmount.text.toString().trim()

        val getTvInvoicePhoto = tvInvoicePhoto.text.toString()

        when {
            getCompanyName.isEmpty() -> showError(getString(R.string.enter_company_name))
            getVehicleNumber.isEmpty() -> showError(getString(R.string.enter_vehicleNumber))
            getInvoiceNumber.isEmpty() -> showError(getString(R.string.enter_invoice_number))
            // The date is unset while the label still shows the dd_mm_yyyy placeholder text that
            // it starts with.
            getInvoiceDate == getString(R.string.dd_mm_yyyy) -> showError(getString(R.string.select_invoice_date))
            getInvoiceAmount.toDoubleOrNull() == null -> showError(getString(R.string.enter_invoice_amount))
            getTvInvoicePhoto == getString(R.string.upload) -> showError(getString(R.string.capture_invoice_photo))
            else -> {
                val addInvoiceRequest = Invoice()
                with(addInvoiceRequest) {
                     companyName = (getCompanyName)
                     vehicleNumber = (getVehicleNumber )
                     invoiceNumber = (getInvoiceNumber )
                    if (getChasisNumber.isNotEmpty())
                         chassisNumber = (getChasisNumber)
                     invoiceDate = (getInvoiceDate)
                    if (getVehicleModelNo.isNotEmpty())
                         vehicleModelNo = (getVehicleModelNo)
                     // The invoice amount is stored in the points field as a Double.
                     points = (getInvoiceAmount.toDouble())

                    // partLube takes the text of whichever radio button is checked and stays unset
                    // if neither is.
                    if (rb_parts.isChecked)
                         partLube = (rb_parts.text.toString())
                    else if (rb_lubes.isChecked)
                         partLube = (rb_lubes.text.toString())

                     addedFrom = ("APP")

                    // Inside with, an unqualified userId refers to the Invoice, so the activity's
                    // field needs the this@ qualifier.
                    if (this@AddInVoiceActivity.userId != null)
                        this.userId = this@AddInVoiceActivity.userId
                    else
                        this.userId = CacheUtils.getLoginUser()?.userMaster?.id

                }
                // The presenter takes over from here and reports back through showDialog,
                // stopDialog, showError and finishView.
                addInvoicePresenter.addInVoice(addInvoiceRequest)
            }
        }

    }

}

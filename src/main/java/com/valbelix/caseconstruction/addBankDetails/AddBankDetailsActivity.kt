/*
 * Collects a user's pincode, birth and anniversary dates, bank account details, PAN and an account
 * photo, then hands the edited user to AddBankDetailsPresenter. onCreate builds the presenter,
 * attaches this activity as its view, wires the click handlers and prefills the form from the
 * cached login user. The photo row opens a gallery-or-camera chooser, and the picked image returns
 * through onActivityResult, where it is compressed and registered with FileUtils under the request
 * code. Submit runs validateData, which copies non-empty fields onto CacheUtils.getUser() and
 * passes that object to sendUser. The remaining overrides implement AddBankDetailsView so the
 * presenter can show progress, errors and close the screen.
 */
package com.valbelix.caseconstruction.addBankDetails

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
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
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.home.HomeCaseActivity
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask
import com.valbelix.caseconstruction.utils.FileUtils
import com.valbelix.caseconstruction.utils.launchActivity

import kotlinx.android.synthetic.main.activity_add_bank_details.*

import java.io.File

class AddBankDetailsActivity : AppCompatActivity(), AddBankDetailsView {


    /**
     * Request code for the account-photo pick; onActivityResult passes it unchanged to
     * FileUtils.setToFileUploader.
     */
    private var bankImage = 4
    /**
     * Assigned in onCreate before attachView, so every later use relies on onCreate having run.
     */
    lateinit var addBankDetailsPresenter: AddBankDetailsPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bank_details)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        addBankDetailsPresenter = AddBankDetailsPresenter()
        addBankDetailsPresenter.attachView(this)
        onClicks()
        setUI()
    }


    /**
     * Prefills the form from the cached login user and locks rows whose values are already stored.
     */
    private fun setUI() {
        val user = CacheUtils.getLoginUser()
        val userDetails = user.userMaster
        // DLR users return here, so for them the title stays unchanged, nothing is prefilled and
        // every row stays enabled.
        if (user.userType == CaseConstants.USER_TYPE_DLR)
            return

        supportActionBar?.title = "Update Profile"
        // Any other user must have userMaster set, or opening the screen throws
        // NullPointerException.
        userDetails ?: throw NullPointerException()

        AppUtilsModules.checkNullAndSetEditText(etPincode, userDetails.pincode)
        AppUtilsModules.checkNullAndSetEditText(tv_dob, userDetails.dob)
        AppUtilsModules.checkNullAndSetEditText(tvDOA, userDetails.anniversary)
        AppUtilsModules.checkNullAndSetEditText(etBankAccountName, userDetails.accountHolderName)
        AppUtilsModules.checkNullAndSetEditText(etAccountNumber, userDetails.accountNo)
        AppUtilsModules.checkNullAndSetEditText(et_ifscCode, userDetails.ifscCode)
        AppUtilsModules.checkNullAndSetEditText(etBankName, userDetails.bankName)
        AppUtilsModules.checkNullAndSetEditText(etBankCity, userDetails.bankCityName)
        AppUtilsModules.checkNullAndSetEditText(tvProfileImage, userDetails.accountPhoto)
        AppUtilsModules.checkNullAndSetEditText(etPanNo, userDetails.panNo)


        // Once a value exists, its row is disabled so the date picker or photo chooser cannot
        // reopen; for example, a stored dob leaves llDob unclickable.
        if (!userDetails.dob.isNullOrEmpty()) {
            llDob.isEnabled = false
        }
        if (!userDetails.anniversary.isNullOrEmpty()) {
            llDOA.isEnabled = false
        }
        if (!userDetails.accountPhoto.isNullOrEmpty()) {
            llBankAccountPhoto.isEnabled = false
            // The stored photo is fetched from CaseAPIService.API_URL + "file/" + accountPhoto +
            // "/CASE_IMAGES" and shown in ivBankAccountPhoto.
            CaseImageDownloaderTask(ivBankAccountPhoto, 0).execute(CaseAPIService.API_URL + "file/" + userDetails.accountPhoto + "/CASE_IMAGES")
        }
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
        this.finish()
    }

    override fun getContext(): Context {
        return this
    }

    override fun onResume() {
        if (this::addBankDetailsPresenter.isInitialized) {
            addBankDetailsPresenter.attachView(this)
            addBankDetailsPresenter.onCreate()
        }
        super.onResume()
    }


    /**
     * The action-bar up arrow behaves like the back button, and the item is still passed to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        btnSubmit.setOnClickListener {
            validateData()
        }

        llDob.setOnClickListener {
            // The keyboard is hidden first so it does not cover the date picker, which writes its
            // result into tv_dob.
            AppUtilsModules.hideKeyboard(this);AppUtilsModules.getDate(this, tv_dob);
        }

        llDOA.setOnClickListener {
            AppUtilsModules.hideKeyboard(this);AppUtilsModules.getDate(this, tvDOA);
        }

        llBankAccountPhoto.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            takeImage(bankImage)
        }
    }

    /**
     * Item 0 opens the gallery and item 1 opens the camera; both forward imageRequest, so the
     * result comes back under that request code.
     */
    private fun takeImage(imageRequest: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Action")
        val itemsDialog = arrayOf("Select photo from gallery", "Capture photo from camera")
        builder.setItems(itemsDialog) { _, which ->
            when (which) {
                0 -> {
                    choosePhotoFromGallery(imageRequest)
                }

                1 -> {
                    takePhotoFromCamera(imageRequest)
                }
            }
        }
        builder.show()
    }

    private fun choosePhotoFromGallery(requestImage: Int) {
        val galleryIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(galleryIntent, requestImage)
    }

    private fun takePhotoFromCamera(i: Int) {
        val intent = Intent(this, CameraActivity::class.java)
        startActivityForResult(intent, i)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A cancelled pick returns silently, but a RESULT_OK result with no intent or no data Uri
        // throws NullPointerException.
        if (resultCode != Activity.RESULT_OK) return
        data ?: throw NullPointerException()

        val uri = data.data ?: throw NullPointerException()

        val path = uri.toString()
        // The Uri string is passed as the path; the compressed copy, not the original image, is
        // what gets registered for upload under requestCode.
        val compressedPath = FileUtils.compressImage(this, path)
        val file = File(compressedPath)
        FileUtils.setToFileUploader(requestCode, compressedPath)
        AppUtilsModules.checkNullAndSetText(tvProfileImage, file.name, getString(R.string.file))

        // The preview loads the original Uri, scaled to 540x540, while tvProfileImage shows the
        // compressed file's name.
        Picasso.with(this).load(uri).resize(540, 540).into(ivBankAccountPhoto)
    }

    /**
     * Empty fields leave the user object's existing values in place. Validation stops at the first
     * failure, so an invalid pincode is reported before the date check runs.
     */
    private fun validateData() {
        val pinCode = etPincode.text.toString().trim()
        val dobDate = tv_dob.text.toString().trim()
        val anniversaryDate = tvDOA.text.toString().trim()
        val accountHolderName = etBankAccountName.text.toString().trim()
        val accountNo = etAccountNumber.text.toString().trim()
        val ifscCode = et_ifscCode.text.toString().trim()
        val bankName = etBankName.text.toString().trim()
        val bankCityName = etBankCity.text.toString().trim()
        val panNo = etPanNo.text.toString().trim()

        val userApi = CacheUtils.getUser()
        // An empty pincode is skipped; a non-empty one such as "12345" is sent only if
        // isValidPinCode accepts it, otherwise submission stops.
        if (pinCode.isNotEmpty()) {
            if (!AppUtilsModules.isValidPinCode(pinCode)) {
                showError(getString(R.string.enter_valid_pincode))
                return
            }
            userApi.pincode = pinCode
        }


        // The date field still shows the R.string.dd_mm_yyyy placeholder until a date is picked,
        // so an untouched date of birth blocks submission.
        if (dobDate != getString(R.string.dd_mm_yyyy))
            userApi.dob = dobDate
        else {
            showError(getString(R.string.select_dob))
            return
        }
        // Anniversary is optional: the placeholder is skipped and submission continues.
        if (anniversaryDate != getString(R.string.dd_mm_yyyy))
            userApi.anniversary = anniversaryDate

        if (accountHolderName.isNotEmpty())
            userApi.accountHolderName = accountHolderName

        if (accountNo.isNotEmpty())
            userApi.accountNo = accountNo

        if (bankCityName.isNotEmpty())
            userApi.bankCityName = bankCityName

        if (bankName.isNotEmpty())
            userApi.bankName = bankName

        if (ifscCode.isNotEmpty())
            userApi.ifscCode = ifscCode

        if (panNo.isNotEmpty())
            userApi.panNo = panNo
        AppUtilsModules.hideKeyboard(this)
        // The presenter receives the CacheUtils.getUser() object with these edits applied.
        addBankDetailsPresenter.sendUser(userApi)
    }

    override fun closeScreen() {
        // A negative request code means no result is delivered back here.
        launchActivity<HomeCaseActivity>()
        // finishAffinity closes this activity and the ones below it in the task, leaving
        // HomeCaseActivity as the visible screen.
        finishAffinity()
    }
}

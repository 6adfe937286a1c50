/*
 * Collects and checks the details of a CaseUserMaster saved with user type USER_TYPE_OPR, then
 * moves on to AddBankDetailsActivity. The activity acts as the AddOperatorView for
 * AddOperatorPresenter: it asks the presenter for state and district masters, and the presenter
 * answers through setMasterUI, showDialog, stopDialog and showError. The login user's type, read
 * from CacheUtils, picks the path. A USER_TYPE_DLR user starts from an empty form and has the
 * mobile number checked by the presenter. Any other user sees their stored details filled in and
 * goes straight to bank details. The edited user is put in CacheUtils.user before leaving.
 */
package com.valbelix.caseconstruction.addOperator

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.desmond.squarecamera.CameraActivity
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.addBankDetails.AddBankDetailsActivity
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.model.CaseDistrictMaster
import com.valbelix.caseconstruction.model.CaseStateMaster
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants
import com.valbelix.caseconstruction.utils.CaseCustomSpinner
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask
import com.valbelix.caseconstruction.utils.FileUtils
import com.valbelix.caseconstruction.utils.SpinnerUtils
import com.valbelix.caseconstruction.utils.launchActivity

import java.io.File

class AddOperatorActivity : AppCompatActivity(), AddOperatorView {

    private lateinit var addOperatorPresenter: AddOperatorPresenter
    private var userMaster: CaseUserMaster? = null
    /**
     * Request code for the photo pick or capture; onActivityResult passes it on to
     * FileUtils.setToFileUploader, so the uploaded file is keyed by it.
     */
    private var profileImage = 2 // image request code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_operator)
        // set the colour and back button to actionbar
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // initialise the presenter
        addOperatorPresenter = AddOperatorPresenter()
        addOperatorPresenter.attachView(this)
        // set the default values to spinner
        val firstState = AppUtilsModules.firstState
        val firstDistrict = AppUtilsModules.firstDistrict
        // The spinners start with the cached first-state and first-district lists, so they always
        // have an item to select before the server lists arrive; setMasterUI later swaps in new
        // adapters.
        val stateSpinner = CaseCustomSpinner(this, android.R.layout.simple_list_item_1, firstState.toTypedArray(), CaseConstants.STATE)
        findViewById<Spinner>(R.id.spState).adapter = stateSpinner
        val districtSpinner = CaseCustomSpinner(this, android.R.layout.simple_list_item_1, firstDistrict.toTypedArray(), CaseConstants.DISTRICT)
        findViewById<Spinner>(R.id.spDistrict).adapter = districtSpinner
        // set the click listeners
        onClicks()
        // set the Update UI
        setUI()
    }

    private fun setUI() {
        val loginUser = CacheUtils.getLoginUser()
        val userMaster = loginUser?.userMaster
        // A USER_TYPE_DLR user gets a blank form and only needs the state list; any other user is
        // editing the login user's own record, which must be non-null here.
        if (loginUser?.userType == CaseConstants.USER_TYPE_DLR) {
            addOperatorPresenter.getMasters(CaseConstants.STATE, 0)
        } else {
            supportActionBar?.title = "Update Profile"
            AppUtilsModules.checkNullAndSetEditText(findViewById<EditText>(R.id.et_opr_company_name), userMaster!!.companyName)
            userMaster.name.apply {
                if (!isNullOrEmpty())
                    findViewById<EditText>(R.id.etName).setText(this)
            }
            AppUtilsModules.checkNullAndSetEditText(findViewById<EditText>(R.id.etMobileNo), userMaster.mobileNo1)
            AppUtilsModules.checkNullAndSetEditText(findViewById<EditText>(R.id.et_paytm_mobilenumber), userMaster.mobileNo2)
            AppUtilsModules.checkNullAndSetEditText(findViewById<EditText>(R.id.etMaildId), userMaster.mailId)
            AppUtilsModules.checkNullAndSetEditText(findViewById<TextView>(R.id.tvProfileImage), userMaster.photo)
            AppUtilsModules.checkNullAndSetEditText(findViewById<EditText>(R.id.etAddress1), userMaster.address1)
            AppUtilsModules.checkNullAndSetEditText(findViewById<EditText>(R.id.etAddress2), userMaster.address2)
            AppUtilsModules.checkNullAndSetEditText(findViewById<EditText>(R.id.etCity), userMaster.cityName)

            // Once a photo is stored, the picture row is disabled so it cannot be replaced, and
            // the image is fetched from API_URL + "file/<photo>/CASE_IMAGES".
            if (!userMaster.photo.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.llProfilePicture).isEnabled = false
                CaseImageDownloaderTask(findViewById<ImageView>(R.id.ivProfileImage), 0).execute(CaseAPIService.API_URL + "file/" + userMaster.photo + "/CASE_IMAGES")
            }
            // show the state name if it is already set
            if (!userMaster.stateName.isNullOrEmpty()) {
                findViewById<FrameLayout>(R.id.fmState).visibility = View.GONE
                findViewById<EditText>(R.id.etState).visibility = View.VISIBLE
                AppUtilsModules.checkNullAndSetEditText(findViewById<EditText>(R.id.etState), userMaster.stateName)
                if (userMaster.districtName.isNullOrEmpty()) {
                    // stateId is a string; a value such as "12" loads districts for state 12,
                    // while "3,4" cannot go through toLong, so an error toast is shown and no
                    // districts are requested.
                    if (userMaster.stateId!!.contains(",")) showError("Invalid State Id Please contact Administrator") else {
                        addOperatorPresenter.getMasters(CaseConstants.DISTRICT, userMaster.stateId?.toLong())
                    }
                }
            } // state name is empty, so call for state master
            else addOperatorPresenter.getMasters(CaseConstants.STATE, 0)
            // show the district name if it is already set
            if (!userMaster.districtName.isNullOrEmpty()) {
                findViewById<FrameLayout>(R.id.fmDistrict).visibility = View.GONE
                findViewById<EditText>(R.id.etDistrict).visibility = View.VISIBLE
                AppUtilsModules.checkNullAndSetEditText(findViewById<EditText>(R.id.etDistrict), userMaster.districtName)
            }
        }
    }

    override fun showDialog() = AppUtilsModules.showDialog(this@AddOperatorActivity, getString(R.string.please_wait_loading))

    override fun stopDialog() = AppUtilsModules.stopDialog()

    override fun showError(serverErrorMsg: String) = Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()

    override fun showError(errorRes: Int) = Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()

    override fun finishView() = finish()

    override fun getContext(): Context = this

    override fun onResume() {
        if (::addOperatorPresenter.isInitialized) {
            addOperatorPresenter.attachView(this)
            addOperatorPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        findViewById<Button>(R.id.btnNext).setOnClickListener { validateData() }
        findViewById<LinearLayout>(R.id.llProfilePicture).setOnClickListener {
            hideKeyboard()
            takeImage(profileImage)
        }
        // onItemSelected also fires when an adapter is first set, so the placeholder check keeps
        // the "select" item from triggering a district request.
        findViewById<Spinner>(R.id.spState).onItemSelectedListener = object : SpinnerUtils() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedItem = parent?.selectedItem
                // Spinner items arrive as Any, so a Gson JSON round trip turns the selected item
                // into a CaseStateMaster to read its name and id.
                val stateItem = Gson().toJson(selectedItem)
                val state = Gson().fromJson(stateItem, CaseStateMaster::class.java)
                if (state.name != getString(R.string.select)) {
                    hideKeyboard()
                    // The district list returns through setMasterUI, which replaces the district
                    // adapter and with it any earlier district choice.
                    addOperatorPresenter.getMasters(CaseConstants.DISTRICT, state.id)
                }
            }
        }
    }

    private fun hideKeyboard() = AppUtilsModules.hideKeyboard(this@AddOperatorActivity)

    private fun takeImage(imageRequest: Int) {
        val takePhotoDialog = AlertDialog.Builder(this@AddOperatorActivity)
        takePhotoDialog.setTitle("Select Action")
        val takePhotoFromDialogList = arrayOf("Select photo from gallery", "Capture photo from camera")
        // The list index decides the source: 0 opens the gallery picker and 1 opens the square
        // camera screen, and both report back to onActivityResult under the same request code.
        takePhotoDialog.setItems(takePhotoFromDialogList) { _, which ->
            when (which) {
                0 -> choosePhotoFromGallery(imageRequest)
                1 -> takePhotoFromCamera(imageRequest)
            }
        }
        takePhotoDialog.show()
    }

    private fun choosePhotoFromGallery(requestImage: Int) = startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestImage)

    private fun takePhotoFromCamera(requestImage: Int) = startActivityForResult(Intent(this@AddOperatorActivity, CameraActivity::class.java), requestImage)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick or capture changes nothing.
        if (resultCode != RESULT_OK) return
        val contentURI = data!!.data
        val picturePath = contentURI?.toString()!!
        // The image is compressed first, and the compressed path (not the original URI) is what
        // gets registered for upload under the request code.
        val result = FileUtils.compressImage(this, picturePath)
        val file = File(result)
        FileUtils.setToFileUploader(requestCode, result)
        // tvProfileImage now holds the file name instead of the "upload" text, and validateData
        // checks that text to know whether a photo was chosen.
        AppUtilsModules.checkNullAndSetText(findViewById<TextView>(R.id.tvProfileImage), file.name, getString(R.string.file))
        // The preview is loaded from the original content URI and resized to 540 by 540.
        Picasso.with(this).load(contentURI).resize(540, 540).into(findViewById<ImageView>(R.id.ivProfileImage))
    }

    /**
     * Any type other than STATE or DISTRICT is ignored.
     */
    override fun setMasterUI(list: List<Any?>, type: String) {
        if (type == CaseConstants.STATE) {
            val stateSpinner = CaseCustomSpinner(this, android.R.layout.simple_list_item_1, list.filterNotNull().toTypedArray(), CaseConstants.STATE)
            findViewById<Spinner>(R.id.spState).adapter = stateSpinner
        } else if (type == CaseConstants.DISTRICT) {
            val districtSpinner = CaseCustomSpinner(this, android.R.layout.simple_list_item_1, list.filterNotNull().toTypedArray(), CaseConstants.DISTRICT)
            findViewById<Spinner>(R.id.spDistrict).adapter = districtSpinner
        }
    }

    private fun validateData() {
        val loginUser = CacheUtils.getLoginUser()
        val master = loginUser?.userMaster
        // A USER_TYPE_OPR login edits its own userMaster; any other login edits the user held in
        // CacheUtils.user.
        userMaster = if (loginUser!!.userType == CaseConstants.USER_TYPE_OPR) {
            master
        } else CacheUtils.getUser()

        val name = findViewById<EditText>(R.id.etName).text.toString().trim()
        val companyName = findViewById<EditText>(R.id.et_opr_company_name).text.toString().trim()
        val mobile = findViewById<EditText>(R.id.etMobileNo).text.toString().trim()
        val paytm = findViewById<EditText>(R.id.et_paytm_mobilenumber).text.toString().trim()
        val mail = findViewById<EditText>(R.id.etMaildId).text.toString().trim()
        val profileImage = findViewById<TextView>(R.id.tvProfileImage).text.toString().trim()
        val address1 = findViewById<EditText>(R.id.etAddress1).text.toString().trim()
        val address2 = findViewById<EditText>(R.id.etAddress2).text.toString().trim()
        val spState = findViewById<Spinner>(R.id.spState)
        val selectedState = spState.selectedItem
        val stateItem = Gson().toJson(selectedState)
        val state = Gson().fromJson(stateItem, CaseStateMaster::class.java)
        val spDistrict = findViewById<Spinner>(R.id.spDistrict)
        val selectedDistrict = spDistrict.selectedItem
        val districtItem = Gson().toJson(selectedDistrict)
        val district = Gson().fromJson(districtItem, CaseDistrictMaster::class.java)
        val city = findViewById<EditText>(R.id.etCity).text.toString().trim()

        // validation
        when {
            companyName.isEmpty() -> return showError(getString(R.string.enter_operator_name))
            name.isEmpty() -> return showError(getString(R.string.enter_name))
            mobile.isEmpty() -> return showError(getString(R.string.enter_mobile_no))
            !AppUtilsModules.isValidMobileNo(mobile) -> return showError(getString(R.string.enter_valid_mobile_no))
            paytm.isNotEmpty() && !AppUtilsModules.isValidMobileNo(paytm) -> return showError(getString(R.string.enter_valid_paytm_mobile))
        }
        // The Paytm number is written to userMaster here, before the checks below run, so it stays
        // on the object even when a later check stops the submit.
        if (paytm.isNotEmpty())
            userMaster!!.mobileNo2 = paytm
        // This when is the last statement, so an error in its first three branches ends the method
        // without saving anything.
        when {
            mail.isNotEmpty() && !AppUtilsModules.isValidEmailAddress(mail) -> showError(getString(R.string.enter_valid_mail))
            profileImage == getString(R.string.upload) -> showError(getString(R.string.capture_profile_image))
            address1.isEmpty() -> showError(getString(R.string.enter_address1))
            else -> {
                // A state is taken from the spinner only when none is stored; the "select"
                // placeholder counts as no choice.
                if (userMaster!!.stateName.isNullOrEmpty())
                    if (state.name == getString(R.string.select))
                        return showError(getString(R.string.select_state))
                    else {
                        userMaster!!.stateId = state.id.toString()
                        userMaster!!.stateName = state.name
                    }
                // Districts follow the same rule, comparing districtName instead of name.
                if (userMaster!!.districtName.isNullOrEmpty())
                    if (district.districtName == getString(R.string.select))
                        return showError(getString(R.string.select_district))
                    else {
                        userMaster!!.districtId = district.id.toString()
                        userMaster!!.districtName = district.districtName
                    }
                if (city.isEmpty())
                    return showError(getString(R.string.enter_city_name))
                // The mobile number also serves as userId. Optional fields (mail, address2)
                // overwrite stored values only when they are non-empty, so clearing them in the
                // form keeps the old values.
                userMaster!!.userId = mobile
                userMaster!!.userType = CaseConstants.USER_TYPE_OPR
                userMaster!!.name = name
                userMaster!!.mobileNo1 = mobile
                if (mail.isNotEmpty())
                    userMaster!!.mailId = mail
                userMaster!!.companyName = companyName
                userMaster!!.address1 = address1
                if (address2.isNotEmpty())
                    userMaster!!.address2 = address2
                userMaster!!.cityName = city
                // The filled user goes into CacheUtils.user before navigation, where the next
                // screen can read it.
                CacheUtils.setUser(userMaster!!)
                hideKeyboard()
                // An operator editing their own profile skips the mobile number check and opens
                // bank details directly.
                if (loginUser.userType == CaseConstants.USER_TYPE_OPR) {
                    // Per Android, a negative request code starts the activity without delivering
                    // a result back to onActivityResult.
                    launchActivity<AddBankDetailsActivity>()
                } else {
                    // For a USER_TYPE_DLR user, the presenter checks the mobile number first;
                    // navigateToNExtScreen is the view callback that opens bank details.
                    addOperatorPresenter.checkMobileNumber(mobile)
                }
            }
        }
    }

    /**
     * Opens AddBankDetailsActivity the same way as the operator path in validateData, with request
     * code -1, so no result comes back.
     */
    override fun navigateToNExtScreen() {
        launchActivity<AddBankDetailsActivity>()
    }

}

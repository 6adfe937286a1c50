/*
 * Shows the signed-in user's profile in a form, lets the user edit it and pick a new photo, and
 * hands the edited record to the injected presenter. During setup the presenter is attached, the
 * form is filled from the stored login details, and click listeners are installed. A gallery or
 * camera pick comes back through onActivityResult, which previews and compresses the image and
 * attaches it as an upload on the shared user object. updateProfile then validates the fields,
 * rejects a submission where nothing changed, and chooses sendUser or sendThroughAsync depending
 * on whether the photo label still matches the stored photo.
 */
package tfl.com.cnhi.ui.newProfile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import com.desmond.squarecamera.CameraActivity
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_new_profile.*
import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.FileUploader
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.server.APIService
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.FileUtils

class NewProfileActivity : BaseActivity(), NewProfileView {
    override fun getLayoutId(): Int {
        return R.layout.activity_new_profile
    }

    @Inject
    lateinit var newProfilePresenter: NewProfilePresenter
    /**
     * One instance is shared across calls: onActivityResult may attach a file uploader to it
     * before updateProfile writes the text fields, so both calls fill the same record that is
     * sent.
     */
    val user: UserMaster = UserMaster()
    val loginMaster: LoginDetails = AppUtils.getLoginDetails()
    /**
     * Read once when the activity is constructed; it decides which fields are editable, copied and
     * compared in updateProfile.
     */
    val userType = loginMaster.userType
    /**
     * Used as the request code for both the camera and the gallery intents; onActivityResult does
     * not check requestCode, so any OK result is taken as the profile photo.
     */
    private val requestPersonalPhotograph = 1
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        newProfilePresenter.attachView(this)
        newProfilePresenter.onCreate()

        setUI()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        llUploadProfilePhoto.setOnClickListener { takeImage(requestPersonalPhotograph) }

        // Only these three user types get the address fields enabled; for any other type their
        // enabled state is left as the layout defines it.
        if (userType == "AO" || userType == "RO" || userType == "HO") {
            et_address.isEnabled = true
            et_state.isEnabled = true
            et_district.isEnabled = true
            et_tehsil.isEnabled = true
            et_pincode.isEnabled = true
        }
        btnUpdateProfile.setOnClickListener { updateProfile() }
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this,getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this,serverErrorMsg,Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this,errorRes,Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }
    /**
     * The toolbar up arrow is routed to onBackPressed, and the item is still passed on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    private fun setUI() {
        val loginDetails = AppUtils.getLoginDetails()
        // A null stored value shows the fallback text, and updateProfile later reads that text
        // back as if it had been entered.
        AppUtils.checkNullAndSetText(et_name, loginDetails.userMaster?.name, "N/A")
        AppUtils.checkNullAndSetText(et_mobileNo, loginDetails.mobileNo, "N/A")
        AppUtils.checkNullAndSetText(tvUploadProfilePhoto, loginDetails.photo, "Upload")

        AppUtils.checkNullAndSetText(et_address, loginDetails.userMaster?.address1, "N/A")
        AppUtils.checkNullAndSetText(et_state, loginDetails.userMaster?.stateName, "N/A")
        AppUtils.checkNullAndSetText(et_district, loginDetails.userMaster?.districtName, "N/A")
        AppUtils.checkNullAndSetText(et_tehsil, loginDetails.userMaster?.cityName, "N/A")
        AppUtils.checkNullAndSetText(et_pincode, loginDetails.userMaster?.pincode, "N/A")
        // The stored photo value is appended to the PROFILE_IMAGE base to form the URL that is
        // loaded; nothing is loaded when it is null.
        loginDetails.photo?.let {
            Picasso.with(this)
                    .load(APIService.PROFILE_IMAGE + it)
                    .into(ivProfilePhoto)
        }
    }
    private fun takeImage(imageRequest: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_action))
        val items = arrayOf(getString(R.string.select_from_gallery), getString(R.string.capture_from_camera))
        // Choice indexes follow the order of items: 0 opens the gallery and 1 opens the camera,
        // both with the same request code.
        builder.setItems(items) { dialog, item ->
            when (item) {
                0 -> choosePhotoFromGallery(imageRequest)
                1 -> takePhotoFromCamera(imageRequest)
            }
        }
        builder.show()
    }
    private fun takePhotoFromCamera(requestImage: Int) {
        val intent = Intent(this, CameraActivity::class.java)
        startActivityForResult(intent, requestImage)
    }
    private fun choosePhotoFromGallery(requestImage: Int) {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, requestImage)
    }
    /**
     * The picked image URI is shown scaled to image_size on both sides; data is force-unwrapped,
     * so a result with no Intent throws here.
     */
    private fun setImageName(data: Intent?, ivImage: ImageView) {
        val selectedImage = data!!.data
        Picasso.with(this)
                .load(selectedImage)
                .resizeDimen(R.dimen.image_size, R.dimen.image_size)
                .into(ivImage)
    }
    private fun getRealPathFromURI(contentURI: Uri, context: Activity): String? {
        val cursor = context.managedQuery(contentURI, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
        return if (cursor == null) {
            null
        } else {
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            if (cursor.moveToFirst()) {
                cursor.getString(column_index)
            } else null
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick returns early and leaves the user record and photo label
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        setImageName(data, ivProfilePhoto)
        val uri = data!!.data
        // The URI string is compressed into a new file, and that file's name goes into
        // tvUploadProfilePhoto, so the label no longer matches the stored photo name and
        // updateProfile takes the async upload path.
        val photo = FileUtils.compressImage(this, uri!!.toString())
        val file = File(photo)
        AppUtils.checkNullAndSetText(tvUploadProfilePhoto, file.name, getString(R.string.file))
        val fileUploader = FileUploader()
        fileUploader.setpersonalPhotograph(FileUtils.setUploader(file))
        user.setFileUploader(fileUploader)
        super.onActivityResult(requestCode, resultCode, data)
    }
    private fun updateProfile() {
        // Stored values are read again here so that they can be compared with what is now in the
        // form.
        val loginDetails = AppUtils.getLoginDetails()
        val name = loginDetails.userMaster?.name
        val mobileNo = loginDetails.mobileNo
        val photo = loginDetails.photo
        val address = loginDetails.userMaster?.address1
        val state = loginDetails.userMaster?.stateName
        val district = loginDetails.userMaster?.districtName
        val tehsil = loginDetails.userMaster?.cityName
        val pincode = loginDetails.userMaster?.pincode

        // The network check runs before any field validation, so an offline user sees only the
        // network error.
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
            return
        }
        val enteredName = et_name.text.toString().trim()
        val enteredMobileNo = et_mobileNo.text.toString().trim()
        val enteredPhoto = tvUploadProfilePhoto.text.toString().trim()

        val enteredAddress = et_address.text.toString().trim()
        val enteredState = et_state.text.toString().trim()
        val enteredDistrict = et_district.text.toString().trim()
        val enteredTehsil = et_tehsil.text.toString().trim()
        val enteredPincode = et_pincode.text.toString().trim()
        if (enteredName.isEmpty()) {
            showError(getString(R.string.enter_name))
            return
        }

        if (enteredMobileNo.isEmpty()) {
            showError(getString(R.string.enter_mobile_no))
            return
        }

        // Even a non-empty mobile number must pass isContactno before anything is written to user.
        if (!AppUtils.isContactno(enteredMobileNo)) {
            showError(getString(R.string.enter_valid_mobile_no))
            return
        }

        user.name = enteredName
        user.mobileNo1 = (enteredMobileNo)
        // Address fields are never copied for APM users; for other users a blank field is skipped,
        // so user keeps whatever value it already holds.
        if (userType != "APM") {
            if (enteredAddress.isNotEmpty()) {
                user.address1 = enteredAddress
            }
            if (enteredState.isNotEmpty()) {
                user.stateName = enteredState
            }
            if (enteredDistrict.isNotEmpty()) {
                user.districtName = enteredDistrict
            }
            if (enteredTehsil.isNotEmpty()) {
                user.cityName = enteredTehsil
            }
            if (enteredPincode.isNotEmpty()) {
                user.pincode = enteredPincode

            }
        }

        // The submission is rejected when every compared field equals its stored value; APM users
        // are compared on name, mobile and photo only, and all other users also on the five
        // address fields.
        if (userType == "APM") {
            if ((name == enteredName) && (mobileNo == enteredMobileNo) && (photo == enteredPhoto)) {
                showError(getString(R.string.please_change_info))
                return
            }
        } else {
            if ((name == enteredName) && (mobileNo == enteredMobileNo) && (address == enteredAddress) && (photo == enteredPhoto) && (state == enteredState) && (district == enteredDistrict) && (tehsil == enteredTehsil) && (pincode == enteredPincode)) {
                showError(getString(R.string.please_change_info))
                return
            }
        }

        if (name == enteredName) {
            user.name = (name)
        }
        if (mobileNo == enteredMobileNo) {
            user.mobileNo1 = (enteredMobileNo)
        }
        if (userType != "APM") {

            if (address == enteredAddress) {
                user.address1 = (address)
            }
            if (state == enteredState) {
                user.stateName = (state)
            }
            if (district == enteredDistrict) {
                user.districtName = (district)
            }
            if (tehsil == enteredTehsil) {
                user.cityName = (tehsil)
            }
            if (pincode == enteredPincode) {
                user.pincode = (pincode)
            }
        }
        // The photo label is compared with the stored name: if the stored name is "a.jpg" and no
        // new pick was made, the label still reads "a.jpg" and sendUser runs; after a pick the
        // label holds the compressed file's name, so sendThroughAsync sends the user together with
        // the uploader set in onActivityResult.
        if (photo == enteredPhoto) {
           user.photo = (photo)
            newProfilePresenter.sendUser(user)
        } else {
            newProfilePresenter.sendThroughAsync(user)
        }

    }
}

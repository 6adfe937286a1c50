/*
 * Business-details step of the add-user flow. It fills identity, tax and bank fields, plus six
 * document-photo labels, from a UserMaster. The user comes from start(), otherwise from the one
 * held by AppUtils, otherwise a new one. Each photo row's request code matches a PHOTOS entry,
 * which routes the activity result to the right FileUploader slot, label and preview. Previous
 * saves the fields and goes back through the presenter's openFirm. Submit checks connectivity,
 * saves, then passes the user to the presenter's sendThroughAsync.
 */
package tfl.com.cnhi.ui.adduser.businessInformation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.desmond.squarecamera.CameraActivity
import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Inject

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseFragment
import tfl.com.cnhi.model.FileUploader
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.FileUtils

class BusinessInfoFragment : BaseFragment(), BusiInfoView {

    @Inject
    internal lateinit var presenter: BusinessInfoPresenter

    private var user: UserMaster? = null

    /**
     * Returns the hosting activity, which is null once the fragment is detached.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_business_info
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Runs from onViewCreated after injection, so the view tree already exists for the
     * findViewById calls in setUI and onClicks.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()

        // A user passed through start() takes priority; the held or fresh UserMaster is used only
        // when none was given, and on a later view creation the same instance is reused.
        if (user == null) {
            user = AppUtils.getUserMaster() ?: UserMaster()
        }
        setUI()
        onClicks()
    }

    private fun setUI() {
        // Requires initPresenter to have set the user first; otherwise !! throws.
        val user = user!!
        setText(R.id.et_aadhar_no, user.adhaarNo)
        setText(R.id.et_pan_no, user.panNo)
        setText(R.id.et_gst_no, user.gstNo)
        setText(R.id.et_bank_name, user.bankName)

        // Photo labels show whatever the stored photo fields hold; empty values keep the layout's
        // default label.
        setText(R.id.tv_aadhar_photo, user.adhaarPhoto)
        setText(R.id.tv_pan_photo, user.panPhoto)
        setText(R.id.tv_gst_photo, user.gstPhoto)
        setText(R.id.tv_profile_photo, user.photo)
        setText(R.id.tv_shop_photo, user.shopPhoto)
        setText(R.id.tv_cheque_photo, user.accountPhoto)
    }

    private fun setText(id: Int, value: String?) {
        // Null or empty values leave the widget's existing text in place instead of clearing it.
        if (!value.isNullOrEmpty()) {
            view!!.findViewById<TextView>(id).text = value
        }
    }

    private fun onClicks() {
        for (photo in PHOTOS) {
            // Each row's click passes its own request code, which onActivityResult later matches
            // against PHOTOS.
            view!!.findViewById<View>(photo.rowId).setOnClickListener { takeImage(photo.requestCode) }
        }
        view!!.findViewById<Button>(R.id.btn_busi_previous).setOnClickListener {
            // Saves first, so the values typed here travel with the user object.
            saveUserMaster()
            presenter.openFirm(user!!)
        }
        view!!.findViewById<Button>(R.id.btn_busi_submit).setOnClickListener {
            submit()
        }
    }

    private fun takeImage(requestCode: Int) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.select_action))
        val items = arrayOf<CharSequence>(getString(R.string.select_from_gallery), getString(R.string.capture_from_camera))
        // Index 0 is the gallery entry and 1 the camera, following the order of items; both use
        // the same request code.
        builder.setItems(items) { _, which ->
            when (which) {
                0 -> startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode)
                1 -> startActivityForResult(Intent(activity, CameraActivity::class.java), requestCode)
            }
        }
        builder.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results whose code is not a photo code, cancelled picks, and results without a
        // data URI.
        val photo = PHOTOS.firstOrNull { it.requestCode == requestCode } ?: return
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        // Compresses the picked image into a file, then wraps that file as a multipart part.
        val file = File(FileUtils.compressImage(activity!!, uri.toString()))
        val part = FileUtils.setUploader(file)
        // Reuses the user's existing uploader, so parts for photos chosen earlier are kept.
        val fileUploader = user!!.getFileuploader() ?: FileUploader()
        when (photo.requestCode) {
            REQUEST_AADHAR -> fileUploader.setAadhar(part)
            REQUEST_PAN -> fileUploader.setPanPhoto(part)
            REQUEST_GST -> fileUploader.setgstPhoto(part)
            REQUEST_PROFILE -> fileUploader.setpersonalPhotograph(part)
            REQUEST_SHOP -> fileUploader.setgaragrPhotograph(part)
            REQUEST_CHEQUE -> fileUploader.setaccountPhotograph(part)
        }
        user!!.setFileUploader(fileUploader)
        // The label shows the new file name, or the file string when the name is empty.
        AppUtils.checkNullAndSetText(view!!.findViewById(photo.labelId), file.name, getString(R.string.file))
        // The preview loads the original URI, resized to fit within 540x540 without cropping.
        Picasso.with(activity).load(uri).resize(540, 540).centerInside().into(view!!.findViewById<ImageView>(photo.imageId))
    }

    private fun fieldText(id: Int): String {
        return view!!.findViewById<EditText>(id).text.toString().trim()
    }

    private fun saveUserMaster() {
        val user = user!!
        // An empty field keeps the stored value, so clearing a field cannot erase it; PAN and GST
        // numbers are upper-cased first.
        user.adhaarNo = fieldText(R.id.et_aadhar_no).ifEmpty { user.adhaarNo }
        user.panNo = fieldText(R.id.et_pan_no).uppercase().ifEmpty { user.panNo }
        user.gstNo = fieldText(R.id.et_gst_no).uppercase().ifEmpty { user.gstNo }
        user.bankName = fieldText(R.id.et_bank_name).ifEmpty { user.bankName }
        // Publishes the user to AppUtils, which initPresenter reads when no user was passed in.
        AppUtils.setUserMaster(user)
    }

    private fun submit() {
        // Without a network, a toast is shown and nothing is saved or sent.
        if (!AppUtils.isNetworkAvailable(activity!!)) {
            showError(R.string.error_network)
        } else {
            saveUserMaster()
            presenter.sendThroughAsync(user!!)
        }
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(activity, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(activity, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        activity?.finish()
    }

    override fun showDialog() {
        CnhiApplication.showDialog(activity!!, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    /**
     * Ties a request code to its clickable row, its file-name label and its preview image ids.
     */
    private class Photo(val requestCode: Int, val rowId: Int, val labelId: Int, val imageId: Int)

    companion object {
        /**
         * Codes 101 to 106 must stay distinct, because onActivityResult finds the photo by its
         * code.
         */
        private const val REQUEST_AADHAR = 101
        private const val REQUEST_PAN = 102
        private const val REQUEST_GST = 103
        private const val REQUEST_PROFILE = 104
        private const val REQUEST_SHOP = 105
        private const val REQUEST_CHEQUE = 106

        private val PHOTOS = listOf(
                Photo(REQUEST_AADHAR, R.id.ll_aadhar_photo, R.id.tv_aadhar_photo, R.id.iv_aadhar_photo),
                Photo(REQUEST_PAN, R.id.ll_pan_photo, R.id.tv_pan_photo, R.id.iv_pan_photo),
                Photo(REQUEST_GST, R.id.ll_gst_photo, R.id.tv_gst_photo, R.id.iv_gst_photo),
                Photo(REQUEST_PROFILE, R.id.ll_profile_photo, R.id.tv_profile_photo, R.id.iv_profile_photo),
                Photo(REQUEST_SHOP, R.id.ll_shop_photo, R.id.tv_shop_photo, R.id.iv_shop_photo),
                Photo(REQUEST_CHEQUE, R.id.ll_cheque_photo, R.id.tv_cheque_photo, R.id.iv_cheque_photo)
        )

        /**
         * Sets the user on the new instance before it is shown, so initPresenter uses it instead
         * of the copy held by AppUtils.
         */
        fun start(user: UserMaster): Fragment {
            val fragment = BusinessInfoFragment()
            fragment.user = user
            return fragment
        }
    }
}

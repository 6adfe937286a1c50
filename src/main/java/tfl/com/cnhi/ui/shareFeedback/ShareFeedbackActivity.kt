/*
 * Screen that collects a feedback type, free text and an optional photo, then hands an assembled
 * ShareFeedback to the presenter. initPresenter attaches this view to the presenter and wires the
 * photo and submit buttons. Picking a photo from the gallery or camera returns through
 * onActivityResult, which previews and compresses the image and stores an uploader on a new
 * ShareFeedback. submitFeedback then fills the remaining fields and picks the presenter path by
 * whether an uploader is present. The presenter reports back through the ShareFeedbackView
 * methods: progress dialog, messages and closing the screen.
 */
package tfl.com.cnhi.ui.shareFeedback

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.Toast
import android.view.MenuItem

import com.desmond.squarecamera.CameraActivity
import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_share_feedback.*

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.FileUploader
import tfl.com.cnhi.model.ShareFeedback
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.FileUtils

class ShareFeedbackActivity : BaseActivity(), ShareFeedbackView {

    @Inject
    lateinit var shareFeedbackPresenter: ShareFeedbackPresenter
    /**
     * Created in one of two places: onActivityResult when a photo is picked, or submitFeedback
     * when no photo was picked. Each new pick replaces the whole object.
     */
    internal lateinit var shareFeedback: ShareFeedback
    /**
     * The same request code is passed to both the gallery and camera intents. onActivityResult
     * never checks it, so any OK result is treated as the feedback photo.
     */
    private val requestFeedbackPicture = 1

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_feedback
    }

    override fun initPresenter() {
        shareFeedbackPresenter.attachView(this)
        shareFeedbackPresenter.onCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        llFeedbackPhoto.setOnClickListener { takeImage(requestFeedbackPicture) }
        btnShareFeedback.setOnClickListener { submitFeedback() }
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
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

    override fun getContext(): Context {
        return this
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The Up arrow behaves like back, and the call still falls through to super, whose result
        // is returned.
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun takeImage(imageRequest: Int) {
        val items = arrayOf<CharSequence>(getString(R.string.select_from_gallery), getString(R.string.capture_from_camera))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_action))
        // Index i follows the order of items: 0 opens the gallery and 1 opens the camera.
        builder.setItems(items) { dialogInterface, i ->
            when (i) {
                0 -> choosePhotoFromGallery(imageRequest)
                1 -> takePhotoFromCamera(imageRequest)
            }
        }
        builder.show()
    }

    private fun choosePhotoFromGallery(requestImage: Int) {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestImage)
    }

    private fun takePhotoFromCamera(requestImage: Int) {
        startActivityForResult(Intent(this, CameraActivity::class.java), requestImage)
    }

    /**
     * Loads the result URI into ivImage as a preview resized to image_size in both dimensions. It
     * requires a non-null data intent.
     */
    private fun setImageName(data: Intent?, ivImage: ImageView) {
        val uri = data!!.data
        val picasso = Picasso.with(this)
        picasso.load(uri).resizeDimen(R.dimen.image_size, R.dimen.image_size).into(ivImage)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick leaves any earlier photo and shareFeedback as they were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val ivImage = findViewById<ImageView>(R.id.ivShareFeedback)
        setImageName(data, ivImage)
        // For both sources the image URI is read from data.data.
        val uri = data!!.data
        // Compress the picked image and keep it ready for upload
        val compressed = FileUtils.compressImage(getContext(), uri!!.toString())
        // compressImage returns a path. The name of that file is shown as the photo label.
        val imgFile = File(compressed)
        AppUtils.checkNullAndSetText(findViewById(R.id.tvFeedbackPhoto), imgFile.name, getString(R.string.file))
        val fileUploader = FileUploader()
        fileUploader.setShareFeedbackPhoto(FileUtils.setUploader(imgFile))
        // A fresh object is made for each pick, so only the latest photo is kept. Type and text
        // are filled in later by submitFeedback.
        shareFeedback = ShareFeedback()
        shareFeedback.fileUploader = fileUploader
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Queries the MediaStore DATA column for the URI. It returns the first row's value, or null
     * when the cursor is null or has no rows.
     */
    private fun getRealPathFromURI(contentURI: Uri, context: Activity): String? {
        val projection = arrayOf<String>(MediaStore.Images.Media.DATA)
        val cursor = context.managedQuery(contentURI, projection, null, null,
                null)
        return if (cursor != null) {
            val idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
            if (cursor.moveToFirst()) cursor.getString(idx) else null
        } else null
    }

    private fun submitFeedback() {

        val feedbackType = this.spFeedbackType.selectedItem.toString()
        val feedback = etFeedback.text.toString().trim()
        val userType = AppUtils.getLoginDetails().userType

        // The spinner's placeholder entry equals the "select" string. If it is still chosen, a
        // message is shown and nothing is sent.
        if (feedbackType == getString(R.string.select)) {
            showError(getString(R.string.select_feedback_type))
            return
        }

        // If no photo was picked, the lateinit field was never set, so a plain object is created
        // here.
        if (!(::shareFeedback.isInitialized)) {
            shareFeedback = ShareFeedback()
        }

        shareFeedback.userType = userType
        shareFeedback.feedbackType = feedbackType
        shareFeedback.feedback = feedback

        // Without a photo, the feedback is posted directly. With one, the presenter uploads the
        // image first and then posts.
        if (shareFeedback.fileUploader == null)
            shareFeedbackPresenter.shareFeedback(shareFeedback)
        else
            shareFeedbackPresenter.sendThroughAsync(shareFeedback)

    }
}

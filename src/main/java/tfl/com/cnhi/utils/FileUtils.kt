/*
 * Image utilities: a synchronous single-part upload through RestAPI, compression to a JPEG in the
 * cache directory, wrapping a file as a multipart form part, and a full-screen zoom dialog.
 * compressImage first reads the image's size only, to choose a power-of-two sample size, then
 * decodes it. It scales the result so its longer side is at most 1024 px and writes it at quality
 * 80. If that fails, it returns a path taken from the source instead.
 */
package tfl.com.cnhi.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ortiz.touchview.TouchImageView

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import tfl.com.cnhi.server.RestAPI

object FileUtils {

    private const val MAX_IMAGE_SIZE = 1024
    private const val JPEG_QUALITY = 80

    fun sendImageToServer(imageRelated: String, part: MultipartBody.Part?): String? {
        if (part == null) {
            return null
        }
        return try {
            // execute() blocks, so this must run off the main thread. Success needs an HTTP
            // success status, a body and a body code of "200"; then the server's entityUid is
            // returned, otherwise null.
            val response = RestAPI.service().upload(imageRelated, part).execute()
            val status = response.body()
            if (response.isSuccessful && status != null && status.code == "200") status.entityUid else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun compressImage(context: Context, uri: String): String {
        return try {
            writeCompressed(context, uri)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure, returns the URI's path component, or the raw string when it has none.
            Uri.parse(uri).path ?: uri
        }
    }

    private fun writeCompressed(context: Context, uri: String): String {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; if it fails
        // they stay -1, and the loop below leaves the sample size at 1.
        openImage(context, uri).use { BitmapFactory.decodeStream(it, null, bounds) }

        var sampleSize = 1
        // Doubles the sample size while the halved image would still be at least 1024 on some
        // side. For 4000x3000, 2000 >= 1024 gives 2, then 1000 and 750 stop the loop, so decoding
        // yields 2000x1500.
        while (bounds.outWidth / (sampleSize * 2) >= MAX_IMAGE_SIZE || bounds.outHeight / (sampleSize * 2) >= MAX_IMAGE_SIZE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val decoded = openImage(context, uri).use { BitmapFactory.decodeStream(it, null, options) }

        val file = File.createTempFile("IMG_", ".jpg", context.cacheDir)
        // If decoding fails, the source bytes are copied unchanged into the .jpg file, whatever
        // their format.
        if (decoded == null) {
            openImage(context, uri).use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            return file.absolutePath
        }
        val bitmap = scaleDown(decoded)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        // scaleDown can return the decoded bitmap itself, so that bitmap is recycled only when a
        // new one was made.
        if (bitmap !== decoded) {
            decoded.recycle()
        }
        bitmap.recycle()
        return file.absolutePath
    }

    private fun openImage(context: Context, uri: String): InputStream {
        val parsed = Uri.parse(uri)
        return when (parsed.scheme) {
            // A string with no scheme is a plain file path, a file URI uses its path, and any
            // other scheme goes through the ContentResolver.
            null, "" -> FileInputStream(File(uri))
            "file" -> FileInputStream(File(parsed.path!!))
            else -> context.contentResolver.openInputStream(parsed)
                    ?: throw IllegalArgumentException("Cannot open image $uri")
        }
    }

    private fun scaleDown(bitmap: Bitmap): Bitmap {
        val largest = Math.max(bitmap.width, bitmap.height)
        if (largest <= MAX_IMAGE_SIZE) {
            return bitmap
        }
        // A ratio of 1024/2000 = 0.512 turns 2000x1500 into 1024x768; max(1, ...) keeps very thin
        // images at least one pixel on each side.
        val ratio = MAX_IMAGE_SIZE.toFloat() / largest
        val width = Math.max(1, Math.round(bitmap.width * ratio))
        val height = Math.max(1, Math.round(bitmap.height * ratio))
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    fun setUploader(file: File): MultipartBody.Part {
        val body = RequestBody.create(MediaType.parse("image/*"), file)
        return MultipartBody.Part.createFormData("file", file.name, body)
    }

    fun zoomImage(activity: Activity, url: String) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val imageView = TouchImageView(activity)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // Tapping the image closes the dialog; the back key also closes it, because the dialog is
        // cancelable.
        imageView.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(imageView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        dialog.setCancelable(true)
        dialog.show()
        // Glide loads the URL after the dialog is shown, so the black screen appears before the
        // image.
        Glide.with(activity).load(url).into(imageView)
    }
}

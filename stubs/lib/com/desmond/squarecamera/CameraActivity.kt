// Stand-in for SquareCamera's CameraActivity (a camera, library not served): hands back a small solid-colour JPEG as the photo taken.
package com.desmond.squarecamera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream

class CameraActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = File(cacheDir, "IMG_" + System.currentTimeMillis() + ".jpg")
        val bitmap = Bitmap.createBitmap(PHOTO_SIZE, PHOTO_SIZE, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(0, 121, 107))
        FileOutputStream(photo).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        finish()
    }

    private companion object {
        const val PHOTO_SIZE = 64
    }
}

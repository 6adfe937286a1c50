/*
 * Asks the user, in one system dialog, for whichever of four runtime permissions (camera, fine and
 * coarse location, reading external storage) the activity does not hold yet. Each permission is
 * checked through Network.isPermissionGranted, and only the missing ones go to ActivityCompat
 * under REQUEST_MANDATORY_PERMISSIONS.
 */
package tfl.com.cnhi.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

class PermissionUtils(private val activity: Activity) {

    fun requestForAllMandataryPermissions() {
        val missing = MANDATORY_PERMISSIONS.filterNot { Network.isPermissionGranted(activity, it) }
        // When all four are already granted no request is made, so calling this on every start
        // shows no dialog.
        if (missing.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_MANDATORY_PERMISSIONS)
        }
    }

    object Network {

        fun isPermissionGranted(context: Context, permission: String): Boolean {
            // Any result other than PERMISSION_GRANTED, such as denied, counts as not granted.
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        /**
         * The activity's permission-result callback receives this code back and can match the
         * answer by it.
         */
        const val REQUEST_MANDATORY_PERMISSIONS = 101

        private val MANDATORY_PERMISSIONS = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}

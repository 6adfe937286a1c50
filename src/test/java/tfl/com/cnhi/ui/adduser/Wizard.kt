package tfl.com.cnhi.ui.adduser

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v4.app.FragmentActivity
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import com.desmond.squarecamera.CameraActivity
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tfl.com.cnhi.AppTest
import tfl.com.cnhi.R

/** Answers the app's reverse geocoding with one address line, or with none (as Robolectric's own Geocoder does) when [found] is off. */
@Implements(Geocoder::class)
class GeocoderAnswer {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = if (!found) emptyList() else
        listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, LINE); setLatitude(latitude); setLongitude(longitude) })

    companion object {
        const val LINE = "GT Road, Khanna, Punjab 141401"
        var found = true

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }
}

/** Steps through the add-user wizard on the screen, as a user does. */
@Config(shadows = [GeocoderAnswer::class])
abstract class WizardTest : AppTest() {

    /** The device has granted location (the login asks for it) and knows where it is, or has location turned off; [named]: the geocoder finds its address. */
    fun placeDevice(on: Boolean = true, named: Boolean = true) {
        GeocoderAnswer.found = named
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
        if (on) lm.setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.7046; longitude = 76.2179; time = System.currentTimeMillis() })
    }

    /** Taps a photo row, picks the camera (its stand-in) or the gallery (a picture on the device), and returns the photo. */
    fun photo(activity: Activity, rowId: Int, camera: Boolean) {
        click(activity, rowId)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(if (camera) 1 else 0)
        val asked = shadowOf(activity).nextStartedActivityForResult
        val picked = if (camera) {
            shadowOf(Robolectric.buildActivity(CameraActivity::class.java, asked.intent).setup().get()).resultIntent
        } else {
            val file = File(activity.cacheDir, "gallery.jpg")
            FileOutputStream(file).use { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Intent().setData(Uri.fromFile(file))
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, picked)
        settle()
    }



    fun error(activity: Activity, id: Int): String? = activity.findViewById<TextView>(id).error?.toString()

    /** Logs out from the home screen's drawer. */
    fun logout(home: Activity) {
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_logout, 0)
        settle()
    }

    /** Opens the drawer's profile item. */
    fun profile(home: Activity): Activity {
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_profile, 0)
        return next(home)
    }

    /** Logs in and goes on to the home screen, accepting the terms where the app asks for them. */
    fun home(user: String): Activity {
        val screen = login(user)
        if (screen.findViewById<CheckBox>(R.id.cb_terms) == null) return screen
        screen.findViewById<CheckBox>(R.id.cb_terms).isChecked = true
        click(screen, R.id.btn_proceed)
        return next(screen)
    }

    fun step(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container)!!

    fun pickDate(activity: Activity, id: Int, year: Int, month: Int, day: Int) {
        click(activity, id)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** Chooses the entry whose text (name, district name or pin code) is [text], then waits for what it loads. */
    fun choose(activity: Activity, id: Int, text: String) {
        val spinner = activity.findViewById<Spinner>(id)
        settle()
        val at = labels(spinner).indexOf(text)
        if (at < 0) throw AssertionError("$text not in ${labels(spinner)}")
        spinner.setSelection(at)
        settle()
    }

    /** Step 1: name, mobile and a date of birth. */
    fun personal(activity: Activity, name: String, mobile: String) {
        type(activity, R.id.et_person_name, name)
        type(activity, R.id.et_mobileNo1, mobile)
        pickDate(activity, R.id.et_DOB, 1990, 4, 12)
    }

    /** Step 2: an address line and the masters from state down to post office. */
    fun address(activity: Activity) {
        type(activity, R.id.et_address1, "Shop 5, GT Road")
        choose(activity, R.id.sp_state, "Punjab")
        choose(activity, R.id.sp_district, "Ludhiana")
        choose(activity, R.id.sp_tehsil, "Khanna")
        choose(activity, R.id.sp_village, "Ikolaha")
        choose(activity, R.id.actv_pincode, "141402")
        choose(activity, R.id.sp_post_office, "Ikolaha")
    }

    /** Presses a step's Next (or Previous) button and lets the next step load. */
    fun press(activity: Activity, id: Int) {
        click(activity, id)
        settle()
    }

    fun labels(spinner: Spinner): List<String> = (0 until spinner.adapter.count).map {
        val m = Gson().toJsonTree(spinner.adapter.getItem(it)).asJsonObject
        (m.get("name") ?: m.get("districtName") ?: m.get("pinCode"))?.asString ?: ""
    }
}

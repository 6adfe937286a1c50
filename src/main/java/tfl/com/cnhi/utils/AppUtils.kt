/*
 * App-wide helpers. They keep in-process state (the user being added, the retailer-adding flag and
 * the banner flag), read login details from Paper storage, check text input and launch intents for
 * dialling, WhatsApp, maps and the Play Store. The in-memory state lives only in this object and
 * is lost when the process ends. Each launcher catches a missing handler app and shows a toast
 * through startSafely instead of crashing.
 */
package tfl.com.cnhi.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import io.paperdb.Paper

import tfl.com.cnhi.constants.Constants
import tfl.com.cnhi.model.ImageMaster
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.ui.homeScreen.CustomPageAdapter

object AppUtils {

    private var userMaster: UserMaster? = null
    private var retailerAdding: Boolean = false

    var isBannerOpen: Boolean = false

    val loginDetails: LoginDetails
        @JvmName("readLoginDetails")
        get() = getLoginDetails()

    fun getLoginDetails(): LoginDetails {
        // A missing key gives a fresh LoginDetails, so the result is never null.
        return Paper.book().read(Constants.KEY_USER, LoginDetails()) ?: LoginDetails()
    }

    fun getUserMaster(): UserMaster? {
        return userMaster
    }

    fun setUserMaster(user: UserMaster?) {
        userMaster = user
    }

    fun isRetailerAdding(): Boolean {
        return retailerAdding
    }

    fun setIsRetailerAdding(adding: Boolean) {
        retailerAdding = adding
    }

    fun getIsBannerOpen(): Boolean {
        return isBannerOpen
    }

    fun showBanner(activity: Activity, images: List<ImageMaster>) {
        // A finishing activity or an empty image list shows nothing and leaves the flag unchanged.
        if (activity.isFinishing || images.isEmpty()) {
            return
        }
        val pager = ViewPager(activity)
        pager.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight(activity))
        pager.adapter = CustomPageAdapter(activity, images)
        val dialog = AlertDialog.Builder(activity)
                .setView(pager)
                .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
                .create()
        // Touching outside does not close it; the OK button or the back key does.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Set once the banner is shown, and not reset here when it is dismissed.
        isBannerOpen = true
    }

    private fun bannerHeight(context: Context): Int {
        // 60% of the screen height; 1920 px gives 1152.
        return (context.resources.displayMetrics.heightPixels * 0.6).toInt()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        // True only when an active network exists and reports connected; no manager means false.
        return info != null && info.isConnected
    }

    fun getVersion(context: Context): String {
        return try {
            // Any failure, or a missing versionName, gives an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getLanguageCode(language: String): String {
        // Case and surrounding spaces are ignored; only the listed Hindi names map to "hi", and
        // everything else, including empty input, maps to "en".
        return when (language.trim().lowercase()) {
            "hindi", "हिंदी", "हिन्दी" -> "hi"
            else -> "en"
        }
    }

    fun isAlpha(value: String): Boolean {
        // Needs at least one letter, and only letters, digits, spaces or the listed punctuation;
        // "Shop 12" passes, "123" fails for lack of a letter, and "a@b" fails on @.
        return value.any { it.isLetter() } && value.all { it.isLetterOrDigit() || it.isWhitespace() || it in ".,-/&'()#:" }
    }

    fun isContactno(value: String): Boolean {
        // Exactly ten ASCII digits; a +91 prefix or any spaces make it fail.
        return value.matches(Regex("\\d{10}"))
    }

    fun checkNullAndSetText(textView: TextView, value: String?, fallback: String) {
        // The literal text "null" counts as missing and shows the fallback.
        textView.text = if (value.isNullOrEmpty() || value == "null") fallback else value
    }

    fun doPhoneCall(context: Context, number: String?) {
        if (number.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startSafely(context, intent)
    }

    fun openWhatsapp(activity: Activity) {
        // Passes no number, so the phone part of the link is empty.
        openWhatsapp(activity, null)
    }

    fun openWhatsapp(context: Context, number: String?) {
        // Strips non-digits and prefixes country code 91 only to a ten-digit result; a
        // twelve-digit number that already starts with 91 is kept unchanged, and so is any other
        // length.
        val digits = number?.filter { it.isDigit() }.orEmpty()
        val phone = if (digits.length == 10) "91$digits" else digits
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$phone"))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startSafely(context, intent)
    }

    fun openMaps(activity: Activity, latitude: Float, longitude: Float, label: String?) {
        // The label, URL-encoded, goes in parentheses after the coordinates in the query.
        val query = if (label.isNullOrEmpty()) "$latitude,$longitude" else "$latitude,$longitude(${Uri.encode(label)})"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$query"))
        startSafely(activity, intent)
    }

    fun redirectToPlayStore(context: Context) {
        val appPackageName = context.packageName
        try {
            // Tries the store app first; if no app handles it, falls back to the web page through
            // startSafely.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    private fun startSafely(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No application found to open this", Toast.LENGTH_SHORT).show()
        }
    }
}

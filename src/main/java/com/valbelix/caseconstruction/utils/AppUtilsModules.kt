/*
 * Helpers shared by the case-construction screens. Most of them forward to the app-wide AppUtils
 * or CnhiApplication. The rest provide spinner placeholder lists, date picking, text setting and
 * input checks. getDate round-trips a day-month-year string between a TextView and a
 * DatePickerDialog. setTextAndShow either blanks a view or fills it and makes it visible.
 */
package com.valbelix.caseconstruction.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.valbelix.caseconstruction.model.CaseDistrictMaster
import com.valbelix.caseconstruction.model.CaseStateMaster

import java.util.Calendar
import java.util.Locale

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.utils.AppUtils

object AppUtilsModules {

    private const val PLACEHOLDER = "Select"
    private const val DATE_PATTERN = "%02d-%02d-%04d"

    /**
     * A new one-item list is built on every read, holding a CaseStateMaster whose name is the
     * "Select" placeholder; firstDistrict does the same with districtName.
     */
    val firstState: List<Any>
        get() = listOf(CaseStateMaster().apply { name = PLACEHOLDER })

    val firstDistrict: List<Any>
        get() = listOf(CaseDistrictMaster().apply { districtName = PLACEHOLDER })

    fun showDialog(context: Context, message: String) {
        CnhiApplication.showDialog(context, message)
    }

    fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    fun hideKeyboard(activity: Activity) {
        // Returns without doing anything when the input method service is unavailable.
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        // Falls back to the decor view's token when nothing has focus, so a window token is still
        // passed.
        val token = (activity.currentFocus ?: activity.window.decorView).windowToken
        manager.hideSoftInputFromWindow(token, 0)
    }

    fun getDate(activity: Activity, textView: TextView) {
        val calendar = Calendar.getInstance()
        // Seeds the picker from the view's current text, read as three dash-separated integers; a
        // month part of 3 becomes Calendar index 2, because Calendar months start at 0.
        val parts = textView.text.toString().trim().split("-")
        if (parts.size == 3) {
            val day = parts[0].toIntOrNull()
            val month = parts[1].toIntOrNull()
            val year = parts[2].toIntOrNull()
            // Any other shape, or a part that is not a number, leaves today's date in the picker.
            if (day != null && month != null && year != null) {
                // Calendar is lenient by default, so an out-of-range day such as 31 in month 2
                // rolls into the next month instead of failing.
                calendar.set(year, month - 1, day)
            }
        }
        // The listener writes the picked date back as zero-padded day-month-year with Locale.US
        // digits; month + 1 undoes the picker's zero-based month, so index 0 is written as 01.
        val dialog = DatePickerDialog(activity, { _, year, month, dayOfMonth ->
            textView.text = String.format(Locale.US, DATE_PATTERN, dayOfMonth, month + 1, year)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.show()
    }

    /**
     * Null or empty leaves the view's existing text untouched; the literal text "null" is written
     * as is, unlike in setTextAndShow.
     */
    fun checkNullAndSetEditText(view: TextView, value: String?) {
        if (!value.isNullOrEmpty()) {
            view.text = value
        }
    }

    /**
     * Same behaviour as checkNullAndSetTextAndSetVisible; both go through setTextAndShow.
     */
    fun checkNullAndSetEditTextAndSetVisible(view: TextView, value: String?) {
        setTextAndShow(view, value)
    }

    fun checkNullAndSetText(view: TextView, value: String?, fallback: String) {
        AppUtils.checkNullAndSetText(view, value, fallback)
    }

    fun checkNullAndSetTextAndSetVisible(view: TextView, value: String?) {
        setTextAndShow(view, value)
    }

    private fun setTextAndShow(view: TextView, value: String?) {
        // Null, empty and the literal text "null" all clear the text but leave visibility as it
        // was, so a hidden view stays hidden.
        if (value.isNullOrEmpty() || value == "null") {
            view.text = ""
        } else {
            view.text = value
            // Only a real value makes the view visible; this helper never hides a view.
            view.visibility = View.VISIBLE
        }
    }

    fun isValidMobileNo(mobile: String): Boolean {
        return AppUtils.isContactno(mobile)
    }

    fun isValidEmailAddress(mail: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(mail).matches()
    }

    fun isValidPinCode(pinCode: String): Boolean {
        // Needs exactly six ASCII digits and nothing else, because matches tests the whole string;
        // "56001" and "560 001" both fail.
        return pinCode.matches(Regex("\\d{6}"))
    }

    /**
     * Drops null, blank and "null" parts, trims the rest and joins them with ", "; ("A ", "B")
     * gives "A, B", and two nulls give an empty string.
     */
    fun concatAddress(address1: String?, address2: String?): String {
        return listOf(address1, address2)
                .filter { !it.isNullOrBlank() && it != "null" }
                .joinToString(", ") { it!!.trim() }
    }

    fun doPhoneCall(context: Context, mobile: String?) {
        AppUtils.doPhoneCall(context, mobile)
    }

    /**
     * Takes the number before the context, the reverse order of the AppUtils.openWhatsapp call it
     * makes.
     */
    fun openWhatsApp(mobile: String?, context: Context) {
        AppUtils.openWhatsapp(context, mobile)
    }

    fun redirectToPlayStore(context: Context) {
        AppUtils.redirectToPlayStore(context)
    }
}

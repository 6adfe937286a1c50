/*
 * Tests the two-step operator form. form opens it from a dealer's home, waits for the state and
 * district masters, picks Maharashtra and then Nashik, and types the text fields. bankScreen taps
 * Next and waits until the bank-details screen is started. The tests add an operator, check
 * refusals and a failed upload, and have an operator update his own profile, each checked against
 * server.store and the screens that read it back.
 */
package com.valbelix.caseconstruction.addOperator

import android.app.Activity
import android.support.v7.app.AppCompatActivity
import android.widget.Spinner
import com.github.mikephil.charting.charts.PieChart
import com.valbelix.caseconstruction.CaseAppTest
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.utils.CacheUtils
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.str

class AddOperatorTest : CaseAppTest() {

    /**
     * The first spinner item as text. Its label shows which state's districts are loaded.
     */
    private fun first(s: Spinner) = s.adapter?.getItem(0).toString()

    /** The dealer's operator form, filled in but for the photo, with Maharashtra and Nashik chosen from the masters. */
    private fun form(home: Activity, mobile: String): Activity {
        val add = open(home, R.id.btnAddOperator)
        val state = add.findViewById<Spinner>(R.id.spState)
        val district = add.findViewById<Spinner>(R.id.spDistrict)
        // The district list first holds the default state's districts, Ludhiana among them, so
        // seeing that means the masters have arrived.
        waitUntil { first(district).contains("Ludhiana") }
        state.setSelection(1) // Maharashtra
        // Choosing a state reloads the districts. Without settling, index 1 below could come from
        // the old list, so Pune must show first.
        settle()
        assertTrue(first(district).contains("Pune"))
        // Index 1 in Maharashtra's list is Nashik, as the stored districtName confirms.
        district.setSelection(1)
        for ((id, value) in listOf(R.id.et_opr_company_name to "Kiran Cranes", R.id.etName to "Kiran Operator",
                R.id.etMobileNo to mobile, R.id.etAddress1 to "Plot 7, MIDC", R.id.etCity to "Nashik")) type(add, id, value)
        return add
    }

    private fun bankScreen(add: Activity): Activity {
        click(add, R.id.btnNext)
        // Next may wait on the server for the mobile-number check, so the bank screen starts
        // later. Waiting for its class name keeps next from taking a different started activity.
        waitUntil { shadowOf(add).peekNextStartedActivity()?.component?.className?.endsWith("AddBankDetailsActivity") == true }
        return next(add)
    }

    @Test
    fun dealerAddsOperatorWithBankDetails() {
        val home = home("dlr1")
        val add = form(home, "9860000031")
        click(add, R.id.llProfilePicture)
        photo(add, 1)
        val bank = bankScreen(add)
        click(bank, R.id.llDob)
        pickDate(5, 3, 1990)
        type(bank, R.id.etBankName, "HDFC Bank")
        click(bank, R.id.llBankAccountPhoto)
        photo(bank, 0)
        click(bank, R.id.btnSubmit)
        waitUntil { bank.isFinishing }
        assertEquals("Operator added successfully", toast())

        val u = server.store.users.last()
        // parent 20 is the dealer, and the date picked as 5 March 1990 is stored day first.
        assertEquals(listOf("9860000031", "OPR", "20", "Maharashtra", "Nashik", "05-03-1990", "HDFC Bank"),
            listOf("mobileNo1", "userType", "parent", "stateName", "districtName", "dob", "bankName").map { u.str(it) })
        // Both the profile photo and the account photo reach the server's file store.
        assertTrue(u.str("photo") in server.store.files && u.str("accountPhoto") in server.store.files)
        val back = next(bank)
        waitUntil { text(back, R.id.tvRecInvoiceCount).isNotEmpty() }
        val chart = back.findViewById<PieChart>(R.id.userChart)
        // The dealer had 2 active operators, and the new one makes 3.
        assertEquals(listOf("Active 3", "Inactive 1"), chart.data!!.dataSet.values.map { it.label })
        tapPie(chart, 60.0)
        // The new operator is the third row of the active list.
        assertEquals("Name : Kiran Operator", text(rows(next(back), R.id.rcvUserList, 3)[2], R.id.tvUserName))
    }

    @Test
    fun dealerIsToldWhenThePhotosCannotBeUploaded() {
        val add = form(home("dlr1"), "9860000031")
        click(add, R.id.llProfilePicture)
        photo(add, 1)
        val bank = bankScreen(add)
        click(bank, R.id.llDob)
        pickDate(5, 3, 1990)
        submitOffline(bank, R.id.btnSubmit)
        // 19 is the seeded user count, so no user was added.
        assertEquals(19, server.store.users.size)
    }

    @Test
    fun addOperatorRefusesMissingFieldsAndNumberInUse() {
        val add = form(home("dlr1"), "9850000022")
        click(add, R.id.btnNext)
        // The photo is checked before any text field: the form is otherwise full, yet Next refuses
        // it.
        assertEquals(add.getString(R.string.capture_profile_image), toast())
        click(add, R.id.llProfilePicture)
        photo(add, 0)
        // The broken fields pile up, so the refusals show the order of checks. An empty city alone
        // gives the city message; with a short mobile number as well, the mobile message wins;
        // with the company name also empty, the name message wins. So the order is company name,
        // then mobile number, then city.
        for ((id, value, refusal) in listOf(Triple(R.id.etCity, "", R.string.enter_city_name),
                Triple(R.id.etMobileNo, "985000002", R.string.enter_valid_mobile_no), Triple(R.id.et_opr_company_name, "", R.string.enter_operator_name))) {
            type(add, id, value)
            click(add, R.id.btnNext)
            assertEquals(add.getString(refusal), toast())
        }
        // With all three restored the form passes its local checks, and 9850000022 is a number
        // already registered.
        for ((id, value) in listOf(R.id.et_opr_company_name to "Kiran Cranes", R.id.etMobileNo to "9850000022", R.id.etCity to "Nashik")) type(add, id, value)
        click(add, R.id.btnNext)
        // The duplicate refusal comes from the server, so the toast is awaited, and afterwards no
        // bank screen has been started.
        waitUntil { toast() == "Operator already registered with mobile number 9850000022" }
        assertNull(shadowOf(add).nextStartedActivity)

        type(add, R.id.etMobileNo, "9860000031")
        val bank = bankScreen(add)
        click(bank, R.id.btnSubmit)
        // The date of birth is required before the bank screen will submit, and nothing is stored.
        assertEquals("Please select the date of birth", toast())
        assertEquals(19, server.store.users.size)
    }

    @Test
    fun operatorUpdatesOwnProfile() {
        val home = home("opr1")
        drawer(home, R.id.menu_update_profile)
        val edit = next(home)
        // The same activity serves for editing, under the title Update Profile, as HomeCaseTest's
        // drawer mapping also shows.
        assertEquals("Update Profile", (edit as AppCompatActivity).supportActionBar!!.title)
        // Fields come filled from opr1's stored profile.
        assertEquals(listOf("Vijay Operator", "Maharashtra", "Pune"), listOf(R.id.etName, R.id.etState, R.id.etDistrict).map { text(edit, it) })
        type(edit, R.id.etCity, "Wagholi")
        val bank = bankScreen(edit)
        // The stored date of birth is shown year first, unlike the day-first form that a picked
        // date is sent in.
        assertEquals(listOf("1985-06-15", "State Bank"), listOf(R.id.tv_dob, R.id.etBankName).map { text(bank, it) })
        type(bank, R.id.etBankName, "Union Bank")
        click(bank, R.id.btnSubmit)
        waitUntil { bank.isFinishing }
        assertEquals("Profile updated successfully", toast())
        // User 21 is opr1.
        assertEquals(listOf("Wagholi", "Union Bank"), server.store.user(21)!!.let { u -> listOf("cityName", "bankName").map { u.str(it) } })

        val back = next(bank)
        // The cached login record is refreshed after the save completes, so the test waits for it
        // before opening the profile.
        waitUntil { CacheUtils.getLoginUser().userMaster.cityName == "Wagholi" }
        drawer(back, R.id.menu_profile)
        assertEquals("Wagholi", text(next(back), R.id.etCity))
        // the refreshed record still signs the case part's calls
        assertEquals(4, rows(open(back, R.id.tv_th), R.id.rcvTransHistory).size)
    }
}

/*
 * Walks the add-user wizard on screen for several logins, using the WizardTest helpers. The
 * wizard's steps are personal details, address, firm and business information, each a fragment in
 * R.id.container. placeDevice decides first whether location is on and whether the geocoder names
 * a place; the address step uses both. The success tests read the new user back from the server's
 * store by mobile number: user type, parent id, firm, address masters, geocoded line, coordinates
 * and uploaded photo. The refusal tests check the error text or toast each step shows, and that
 * the wizard stays on that step. Other tests check that Previous keeps entered data, and that a
 * submit with the server gone leaves no user stored.
 */
package tfl.com.cnhi.ui.adduser

import android.app.Activity
import android.support.v7.app.AppCompatActivity
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.Spinner
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Calendar
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.adduser.address.AddressFragment
import tfl.com.cnhi.ui.adduser.businessInformation.BusinessInfoFragment
import tfl.com.cnhi.ui.adduser.firmInformation.FirmFragment
import tfl.com.cnhi.ui.adduser.personalInformation.GenInfoFragment

class AddUserTest : WizardTest() {

    /**
     * The stored user whose mobileNo1 is mobile, or null when no such user exists.
     */
    private fun newUser(mobile: String) = server.store.users.firstOrNull { it.get("mobileNo1")?.asString == mobile }

    @Test
    fun retailerAddsMechanic() {
        // Location must be granted and known before the address step reads it, so it is set before
        // login.
        placeDevice()
        val home = home("dis1")
        click(home, R.id.ivAddUser)
        val add = next(home)
        assertEquals("Mechanic Registration", (add as AppCompatActivity).supportActionBar!!.title)
        personal(add, "Jaspal Singh", "9876543210")
        press(add, R.id.ll_next)
        address(add)
        press(add, R.id.next)
        type(add, R.id.et_firm_name, "Jaspal Tractor Works")
        press(add, R.id.btn_submit_firm_info)
        assertTrue(step(add) is BusinessInfoFragment)
        type(add, R.id.et_aadhar_no, "123456789012")
        // camera = true returns the picture from the CameraActivity the app starts for a result;
        // the row then shows a .jpg file name.
        photo(add, R.id.ll_aadhar_photo, camera = true)
        assertTrue(text(add, R.id.tv_aadhar_photo).endsWith(".jpg"))
        click(add, R.id.btn_busi_submit)
        waitUntil { add.isFinishing }
        assertEquals("Mechanic registered successfully", toast())

        val u = newUser("9876543210")!!
        assertEquals("RET", u.get("userType").asString)
        // 8 is the same id under which dis1's coupons are recorded in AddCouponTest, so the
        // mechanic hangs under the retailer who added it.
        assertEquals(8L, u.get("parent").asLong)
        assertEquals("Jaspal Tractor Works", u.get("companyName").asString)
        assertEquals("Ikolaha", u.get("villageName").asString)
        assertEquals("141402", u.get("pincode").asString)
        // With placeDevice's defaults, the geocoder answers with GeocoderAnswer.LINE for the
        // location 30.7046, 76.2179.
        assertEquals(GeocoderAnswer.LINE, u.get("geoAddress").asString)
        assertEquals(30.7046, u.get("latitude").asDouble, 0.001)
        // The stored photo field is a key into the server's uploaded files.
        assertTrue(server.store.files.containsKey(u.get("adhaarPhoto").asString))

        // Logging out and in again reloads the dashboard, whose achievement count and active slice
        // now include the new mechanic.
        logout(home)
        val again = home("dis1")
        waitUntil { text(again, R.id.tvAchievementValue) == "3" }
        assertEquals("Active 2", again.findViewById<PieChart>(R.id.roundChart).data!!.dataSet.values[0].label)
    }

    @Test
    fun staffAddsMechanicUnderStockistChosenFromMasters() {
        placeDevice()
        val home = home("ro1")
        click(home, R.id.img_add_user)
        val add = next(home)
        personal(add, "Jaspal Singh", "9876543210")
        press(add, R.id.ll_next)
        // Without a stockist, the staff login cannot leave the first step.
        assertEquals("Please select a stockist", toast())
        assertTrue(step(add) is GenInfoFragment)

        // choose settles after each selection, so anything loaded by the first choice is in place
        // before the stockist list is searched.
        choose(add, R.id.spinner_rpm, "Ludhiana RPM")
        choose(add, R.id.spinner_stockiest, "Ludhiana Stockist")
        press(add, R.id.ll_next)
        assertTrue(step(add) is AddressFragment)
        press(add, R.id.pre)
        assertEquals("Jaspal Singh", text(add, R.id.et_person_name))
        // Going back keeps the stockist chosen, at position 1 of its spinner.
        assertEquals(1, add.findViewById<Spinner>(R.id.spinner_stockiest).selectedItemPosition)
        press(add, R.id.ll_next)
        address(add)
        press(add, R.id.next)
        type(add, R.id.et_firm_name, "Jaspal Tractor Works")
        press(add, R.id.btn_submit_firm_info)
        click(add, R.id.btn_busi_submit)
        waitUntil { add.isFinishing }
        assertEquals("Mechanic registered successfully", toast())
        // The parent is the chosen stockist, id 6, the same parent the next test's user gets when
        // added by apm1.
        assertEquals(6L, newUser("9876543210")!!.get("parent").asLong)
    }

    @Test
    fun stockistAddsRetailerFromPanIndiaDashboard() {
        placeDevice()
        val home = home("apm1")
        val screen = home.findViewById<android.view.View>(R.id.mainRl)
        // A left-to-right swipe from x 10 to x 400 at height 300, over 50 ms, opens the pan-India
        // screen.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 300f, 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 400f, 300f, 0))
        val pan = next(home)
        click(pan, R.id.img_add_user)
        val add = next(pan)
        assertEquals("Retailer Registration", (add as AppCompatActivity).supportActionBar!!.title)
        personal(add, "Kartar Retail", "9876543211")
        press(add, R.id.ll_next)
        address(add)
        press(add, R.id.next)
        type(add, R.id.et_firm_name, "Kartar Auto Parts")
        press(add, R.id.btn_submit_firm_info)
        click(add, R.id.btn_busi_submit)
        waitUntil { add.isFinishing }
        assertEquals("Retailer registered successfully", toast())
        val u = newUser("9876543211")!!
        assertEquals("DIS", u.get("userType").asString)
        assertEquals(6L, u.get("parent").asLong)
    }

    @Test
    fun personalStepRefusesMissingOrWrongFields() {
        val home = home("dis1")
        click(home, R.id.ivAddUser)
        val add = next(home)
        // With every field empty, only the first field checked, the name, gets an error.
        press(add, R.id.ll_next)
        assertEquals("Please enter the name", error(add, R.id.et_person_name))
        type(add, R.id.et_person_name, "Jaspal Singh")
        press(add, R.id.ll_next)
        assertEquals("Please enter the mobile number", error(add, R.id.et_mobileNo1))
        // The leading zero passes the empty check here and is refused only at the end, once a date
        // of birth is set.
        type(add, R.id.et_mobileNo1, "0876543210")
        press(add, R.id.ll_next)
        assertEquals("Please select the date of birth", toast())
        val now = Calendar.getInstance()
        // The first of January of the current year is refused; the field is cleared and a toast
        // says why.
        pickDate(add, R.id.et_DOB, now.get(Calendar.YEAR), 0, 1)
        assertEquals("", text(add, R.id.et_DOB))
        assertEquals("Date of birth must be in an earlier year", toast())
        pickDate(add, R.id.et_DOB, 1990, 4, 12)
        press(add, R.id.ll_next)
        assertEquals("Please enter a valid 10 digit mobile number", error(add, R.id.et_mobileNo1))
        assertTrue(step(add) is GenInfoFragment)

        // an anniversary is refused only when it is not before today: the month counts, not the day alone
        val past = (now.clone() as Calendar).apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
        pickDate(add, R.id.et_anniversary, past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DAY_OF_MONTH))
        // The field shows year-month-day with the month counted from 1: a picked Calendar month of
        // 1 (February) the 28th shows as "YYYY-2-28".
        assertEquals("${past.get(Calendar.YEAR)}-${past.get(Calendar.MONTH) + 1}-${past.get(Calendar.DAY_OF_MONTH)}", text(add, R.id.et_anniversary))
        val future = (now.clone() as Calendar).apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1) }
        // The first of next month is not before today, so it is cleared and refused.
        pickDate(add, R.id.et_anniversary, future.get(Calendar.YEAR), future.get(Calendar.MONTH), 1)
        assertEquals("", text(add, R.id.et_anniversary))
        assertEquals("Anniversary date must be before today", toast())
    }

    @Test
    fun laterStepsRefuseMissingFieldsAndTakenMobile() {
        // Permission is granted but both providers are off, so Next on the address step shows the
        // location alert and stays there.
        placeDevice(on = false)
        val home = home("dis1")
        click(home, R.id.ivAddUser)
        val add = next(home)
        personal(add, "Jaspal Singh", "9830000011")
        press(add, R.id.ll_next)
        choose(add, R.id.sp_state, "Punjab")
        press(add, R.id.next)
        assertEquals("Location is turned off. Please enable location to continue.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(step(add) is AddressFragment)
        // Once location is on, Next gets past the location check and stops at the empty address
        // line instead.
        placeDevice()
        press(add, R.id.next)
        assertEquals("Please enter the address", error(add, R.id.et_address1))
        address(add)
        press(add, R.id.next)
        assertTrue(step(add) is FirmFragment)
        press(add, R.id.btn_submit_firm_info)
        // Leaving the firm name empty keeps the wizard on the firm step.
        assertEquals("Please enter the firm name (letters only)", toast())
        assertTrue(step(add) is FirmFragment)
        type(add, R.id.et_firm_name, "Jaspal Tractor Works")
        press(add, R.id.btn_submit_firm_info)
        click(add, R.id.btn_busi_submit)
        // The refusal comes from the server, so the test polls until a toast about the mobile
        // number appears.
        waitUntil { toast()?.startsWith("Mobile number") == true }
        assertEquals("Mobile number 9830000011 is already registered", toast())
        assertFalse(add.isFinishing)
        // The number stays stored once: the wizard screen remains open and no second user was
        // added.
        assertEquals(1, server.store.users.count { it.get("mobileNo1")?.asString == "9830000011" })
    }

    /** A retailer starts adding a mechanic and goes on to the address step. */
    private fun addressStep(mobile: String): Activity {
        val home = home("dis1")
        click(home, R.id.ivAddUser)
        val add = next(home)
        personal(add, "Jaspal Singh", mobile)
        press(add, R.id.ll_next)
        return add
    }

    @Test
    fun addressStepGoesOnWhenTheGeocoderFindsNoAddress() {
        // The geocoder finds no address, like Robolectric's own, and the wizard must still go on.
        placeDevice(named = false)
        val add = addressStep("9876543210")
        address(add)
        // Previous keeps the address typed, Next goes on
        press(add, R.id.pre)
        press(add, R.id.ll_next)
        // Previous and then Next bring back the address line typed before.
        assertEquals("Shop 5, GT Road", text(add, R.id.et_address1))
        address(add)
        press(add, R.id.next)
        assertTrue(step(add) is FirmFragment)
    }

    /** A retailer adds a mechanic, up to the firm step with the firm's name typed. */
    private fun firmStep(mobile: String): Activity {
        placeDevice()
        val add = addressStep(mobile)
        address(add)
        press(add, R.id.next)
        type(add, R.id.et_firm_name, "Jaspal Tractor Works")
        return add
    }

    @Test
    fun servicesTickedStayTickedAfterPrevious() {
        val add = firmStep("9876543210")
        // Ticks a service on the business step, which firmStep has not yet left.
        click(add, R.id.cb_engine_work)
        press(add, R.id.btn_submit_firm_info)
        // Previous goes back to the firm step; the ticked box must survive the round trip and be
        // sent as "YES".
        press(add, R.id.btn_busi_previous)
        assertTrue(add.findViewById<CheckBox>(R.id.cb_engine_work).isChecked)
        press(add, R.id.btn_submit_firm_info)
        click(add, R.id.btn_busi_submit)
        waitUntil { add.isFinishing }
        assertEquals("YES", newUser("9876543210")!!.get("engineWork").asString)
    }

    @Test
    fun failedPhotoUploadIsShownAndNothingIsSent() {
        val add = firmStep("9876543210")
        press(add, R.id.btn_submit_firm_info)
        // The gallery path hands back a 32 by 32 JPEG written to the app's cache directory.
        photo(add, R.id.ll_aadhar_photo, camera = false)
        // the server can no longer be reached when the photo goes up
        submitOffline(add, R.id.btn_busi_submit)
        // No user with that number reaches the store.
        assertNull(newUser("9876543210"))
    }
}

/*
 * Checks the staff profile screen. User ro1 changes name, mobile, address, state and photo, and
 * the test compares the server record, the Paper "userMaster" record and the form after logging in
 * again. It also covers a photo upload that fails, the mobile check and the nothing-changed check.
 */
package tfl.com.cnhi.ui.newProfile

import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tfl.com.cnhi.R
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.ui.adduser.WizardTest

class NewProfileTest : WizardTest() {

    /**
     * Reads the ro1 user straight from the server store, so each call sees the latest stored
     * fields.
     */
    private fun stored() = server.store.users.first { it.get("userName").asString == "ro1" }

    @Test
    fun staffChangesNameMobileAddressAndPhoto() {
        val home = login("ro1")
        val profile = profile(home)
        assertEquals("North Zone", text(profile, R.id.et_name))
        type(profile, R.id.et_name, "North Zone Office")
        type(profile, R.id.et_mobileNo, "9811111111")
        type(profile, R.id.et_address, "Sector 17")
        type(profile, R.id.et_state, "Punjab")
        photo(profile, R.id.llUploadProfilePhoto, camera = false)
        click(profile, R.id.btnUpdateProfile)
        waitUntil { profile.isFinishing }
        assertEquals("Profile updated successfully", toast())

        // The stored photo value is the key of an uploaded file, and the same name shows in
        // tvUploadProfilePhoto after the next login.
        val photo = stored().get("photo").asString
        assertTrue(server.store.files.containsKey(photo))
        assertEquals("9811111111", stored().get("mobileNo1").asString)
        // The login record Paper keeps on the device must carry the new name, mobile, address and
        // photo as well.
        val record = Paper.book().read<LoginDetails>("userMaster")!!
        assertEquals("North Zone Office", record.userMaster!!.name)
        assertEquals("9811111111", record.mobileNo)
        assertEquals("Sector 17", record.userMaster!!.address1)
        assertEquals(photo, record.photo)

        logout(home)
        val again = profile(login("ro1"))
        assertEquals("North Zone Office", text(again, R.id.et_name))
        assertEquals("Punjab", text(again, R.id.et_state))
        assertEquals(photo, text(again, R.id.tvUploadProfilePhoto))
    }

    @Test
    fun aPhotoThatCannotBeUploadedStopsTheUpdateWithAnError() {
        val profile = profile(login("ro1"))
        type(profile, R.id.et_name, "North Zone Office")
        photo(profile, R.id.llUploadProfilePhoto, camera = false)
        // Every check here is left to WizardTest's submitOffline, which is given the screen and
        // the update button.
        submitOffline(profile, R.id.btnUpdateProfile)
    }

    @Test
    fun updateRefusesWrongMobileAndNothingChanged() {
        val home = login("ho")
        val profile = profile(home)
        // Five digits are refused with a toast and the screen stays open. The ten-digit number
        // below passes.
        type(profile, R.id.et_mobileNo, "98111")
        click(profile, R.id.btnUpdateProfile)
        assertEquals("Please enter a valid 10 digit mobile number", toast())
        assertFalse(profile.isFinishing)
        type(profile, R.id.et_mobileNo, "9810000001")
        type(profile, R.id.et_state, "Punjab")
        click(profile, R.id.btnUpdateProfile)
        waitUntil { profile.isFinishing }

        // opened again with nothing changed, the update is refused
        val again = profile(home)
        click(again, R.id.btnUpdateProfile)
        // settle() lets the refusal finish before the toast is read, since there is no finishing
        // screen to wait for here.
        settle()
        assertEquals("Nothing changed. Please change some information before updating.", toast())
        assertFalse(again.isFinishing)
    }
}

/*
 * Runs the mechanic's own profile through the add-user wizard in edit mode: the person step, the
 * address step with the saved masters chosen again, then the firm and business steps, then submit.
 * The test checks that ret1's single server record is changed in place. It also checks that the
 * profile shows the new values after logging in again. Two more tests cover services ticked before
 * and a user with no saved village.
 */
package tfl.com.cnhi.ui.profile

import android.app.Activity
import android.widget.CheckBox
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.adduser.WizardTest
import tfl.com.cnhi.ui.adduser.firmInformation.FirmFragment

class ProfileTest : WizardTest() {

    @Test
    fun mechanicEditsOwnProfileThroughTheWizard() {
        placeDevice()
        val home = home("ret1")
        val profile = profile(home)
        assertEquals("Amarjeet Mechanic", text(profile, R.id.et_name))
        assertEquals("Amarjeet Tractor Works", text(profile, R.id.et_firm_name))
        assertEquals("Punjab", text(profile, R.id.et_state))

        click(profile, R.id.btn_upload_profile)
        val edit = next(profile)
        assertEquals("Amarjeet Mechanic", text(edit, R.id.et_person_name))
        // The first mobile number cannot be edited in this mode.
        assertFalse(edit.findViewById<android.view.View>(R.id.et_mobileNo1).isEnabled)
        type(edit, R.id.et_person_name, "Amarjeet Singh")
        type(edit, R.id.et_father_name, "Gurdev Singh")
        // The date picker counts months from zero, so month 2 shows as 3, giving "1986-3-3".
        pickDate(edit, R.id.et_DOB, 1986, 2, 3)
        press(edit, R.id.ll_next)
        press(edit, R.id.pre)
        // Previous keeps what was typed
        assertEquals("Amarjeet Singh", text(edit, R.id.et_person_name))
        assertEquals("Gurdev Singh", text(edit, R.id.et_father_name))
        assertEquals("1986-3-3", text(edit, R.id.et_DOB))
        press(edit, R.id.ll_next)

        // the saved address is chosen again in the masters
        val village = edit.findViewById<Spinner>(R.id.sp_village)
        // settle() lets the master lists load and the saved village get selected before the
        // selection is read.
        settle()
        assertEquals("Bhattian", labels(village)[village.selectedItemPosition])
        // The tehsil is changed first, and the village is then chosen from the list shown after
        // that change.
        choose(edit, R.id.sp_tehsil, "Samrala")
        choose(edit, R.id.sp_village, "Machhiwara")
        press(edit, R.id.next)
        assertEquals("Amarjeet Tractor Works", text(edit, R.id.et_firm_name))
        press(edit, R.id.btn_submit_firm_info)
        click(edit, R.id.btn_busi_submit)
        waitUntil { edit.isFinishing }
        assertEquals("Mechanic updated successfully", toast())
        val stored = server.store.users.first { it.get("userName").asString == "ret1" }
        assertEquals("Amarjeet Singh", stored.get("name").asString)
        assertEquals("Gurdev Singh", stored.get("fatherName").asString)
        assertEquals("Machhiwara", stored.get("villageName").asString)
        // No other user may now carry the new name, which shows the edit changed ret1 and added no
        // new user.
        assertTrue(server.store.users.none { it.get("name")?.asString == "Amarjeet Singh" && it.get("userName").asString != "ret1" })

        logout(home)
        val again = profile(home("ret1"))
        assertEquals("Amarjeet Singh", text(again, R.id.et_name))
        assertEquals("Samrala", text(again, R.id.et_tehsil))
        // The profile shows the birth date in the same form the wizard wrote it.
        assertEquals("1986-3-3", text(again, R.id.et_dob))
    }

    /** The mechanic opens the wizard from the profile and goes on to the address step. */
    private fun edit(): Activity {
        val profile = profile(home("ret1"))
        click(profile, R.id.btn_upload_profile)
        val edit = next(profile)
        press(edit, R.id.ll_next)
        return edit
    }

    @Test
    fun editKeepsTheServicesTickedBefore() {
        placeDevice()
        val stored = server.store.users.first { it.get("userName").asString == "ret1" }
        // Marks engine work as a service ret1 already had before the wizard opens.
        stored.addProperty("engineWork", "YES")
        val edit = edit()
        press(edit, R.id.next)
        assertTrue(edit.findViewById<CheckBox>(R.id.cb_engine_work).isChecked)
        press(edit, R.id.btn_submit_firm_info)
        click(edit, R.id.btn_busi_submit)
        waitUntil { edit.isFinishing }
        assertEquals("YES", stored.get("engineWork").asString)
        // A service left unticked is saved as "NO", while the ticked one stays "YES".
        assertEquals("NO", stored.get("overhauling").asString)
    }

    @Test
    fun editWithNoSavedVillageOffersTheVillages() {
        placeDevice()
        // With no saved village nothing is preselected, so the test picks one, and the step must
        // still move on to the firm step.
        server.store.users.first { it.get("userName").asString == "ret1" }.remove("villageName")
        val edit = edit()
        choose(edit, R.id.sp_village, "Ikolaha")
        press(edit, R.id.next)
        assertTrue(step(edit) is FirmFragment)
    }
}

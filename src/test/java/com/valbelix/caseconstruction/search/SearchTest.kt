/*
 * Drives the operator search screen that a dealer ("dlr1") opens from the magnifier icon. Each
 * search is checked by the toast it shows. An empty number and a nine-digit number are refused. A
 * registered number keeps the add button hidden. An unknown number reveals that button without
 * starting any screen, and the button then starts AddOperatorActivity.
 */
package com.valbelix.caseconstruction.search

import android.view.View
import com.valbelix.caseconstruction.CaseAppTest
import com.valbelix.caseconstruction.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SearchTest : CaseAppTest() {

    /**
     * Types the number into the mobile field, then presses search.
     */
    private fun search(screen: android.app.Activity, mobile: String) {
        type(screen, R.id.etMobileNo, mobile)
        click(screen, R.id.btnSearchOperator)
    }

    @Test
    fun dealerSearchesOperatorByMobile() {
        val screen = open(home("dlr1"), R.id.ivMagnify)
        val add = screen.findViewById<View>(R.id.btnAddOperator)
        search(screen, "")
        assertEquals("Enter Mobile No.", toast())
        // Nine digits, one short of the ten-digit numbers searched below.
        search(screen, "985000002")
        assertEquals("Enter Valid Mobile No.", toast())
        search(screen, "9850000021")
        // The toast from the previous search is still the latest, so toast() is not null here and
        // the !! cannot throw while the answer is awaited.
        waitUntil { toast()!!.startsWith("Operator already registered") }
        assertEquals(View.GONE, add.visibility)
        // Clears the queue of started screens, so the assertNull below sees only what the
        // unknown-number search starts.
        shadowOf(screen).clearNextStartedActivities()
        search(screen, "9870000099")
        waitUntil { add.visibility == View.VISIBLE }
        assertEquals("No operator registered with mobile number 9870000099", toast())
        // Finding no operator must not open a screen on its own; only the add button does.
        assertNull(shadowOf(screen).nextStartedActivity)
        click(screen, R.id.btnAddOperator)
        assertEquals("AddOperatorActivity", started(screen))
    }
}

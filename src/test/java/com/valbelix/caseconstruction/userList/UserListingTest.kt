/*
 * Checks the operator pie chart on a dealer's home screen. Tapping a slice at a given angle opens
 * a list of inactive or active operators, whose rows are read back by their name text. In the
 * active list, a search narrows the rows, and each row's phone and WhatsApp icons start a dial
 * intent or a wa.me link. The second test runs under the DeviceFilter shadow and checks the rows
 * shown after two successive searches.
 */
package com.valbelix.caseconstruction.userList

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.github.mikephil.charting.charts.PieChart
import com.valbelix.caseconstruction.CaseAppTest
import com.valbelix.caseconstruction.DeviceFilter
import com.valbelix.caseconstruction.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

class UserListingTest : CaseAppTest() {

    @Test
    fun pieSlicesListOperatorsWithSearchCallAndWhatsApp() {
        val home = home("dlr1")
        val chart = home.findViewById<PieChart>(R.id.userChart)
        tapPie(chart, 300.0) // the inactive third
        val inactive = next(home)
        assertEquals("Inactive Operators", (inactive as AppCompatActivity).supportActionBar!!.title)
        assertEquals(listOf("Name : Sunil Operator"), rows(inactive, R.id.rcvUserList, 1).map { text(it, R.id.tvUserName) })

        // 60 degrees lands in the slice whose listing is titled Active Operators, with two rows.
        tapPie(chart, 60.0)
        val active = next(home)
        assertEquals("Active Operators", (active as AppCompatActivity).supportActionBar!!.title)
        assertEquals(listOf("Name : Vijay Operator", "Name : Rahul Operator"), rows(active, R.id.rcvUserList, 2).map { text(it, R.id.tvUserName) })
        // "0022" is part of only Rahul's number, 9850000022, so one row is left.
        val rahul = search(active, R.id.rcvUserList, "0022", 1)[0]
        assertEquals("Name : Rahul Operator", text(rahul, R.id.tvUserName))

        rahul.findViewById<View>(R.id.ivPhone).performClick()
        val call = shadowOf(active).nextStartedActivity
        // Pairing action and data in one assertion shows both values when either one differs.
        assertEquals(Intent.ACTION_DIAL to "tel:9850000022", call.action to call.dataString)
        rahul.findViewById<View>(R.id.ivWhatsapp).performClick()
        // The WhatsApp link puts 91 before the ten-digit number: 9850000022 becomes 919850000022.
        assertEquals("https://wa.me/919850000022", shadowOf(active).nextStartedActivity.dataString)
    }

    @Test
    @Config(shadows = [DeviceFilter::class])
    fun searchChangesTheShownRowsOnTheMainThreadOnly() {
        val home = home("dlr1")
        tapPie(home.findViewById<PieChart>(R.id.userChart), 60.0)
        // After "0022" leaves Rahul's row, searching "vijay" shows Vijay's row. So the second term
        // is matched against the full list, not against the rows the first search left.
        assertEquals(listOf("Name : Vijay Operator"), searchAgain(next(home), R.id.rcvUserList, 2, "0022", 1, "vijay", 1).map { text(it, R.id.tvUserName) })
    }
}

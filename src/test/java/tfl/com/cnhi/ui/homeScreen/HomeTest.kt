/*
 * Covers the home and pan-India dashboards. A retailer sees their points, header, profile photo
 * and a banner once. Staff see six statistics and a pie of active and inactive members, swipe
 * between the mechanic and retailer dashboards, and narrow either one with the filter screen,
 * whose result is fed back through receiveResult. One test starts a second StubServer from an
 * edited seed and points the app at it through a system property; it is stopped in finally.
 */
package tfl.com.cnhi.ui.homeScreen

import android.app.Activity
import android.app.AlertDialog
import android.support.design.widget.NavigationView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.login.SessionTest
import tfl.com.cnhi.ui.mechanics.MechanicsActivity
import tfl.com.cnhi.utils.AppUtils
import java.io.File

class HomeTest : SessionTest() {

    /** Waits for the dashboard's answer, which writes the balance as a decimal ("0.0" at least) over the layout's "0". */
    private fun loaded(home: Activity): Activity {
        waitUntil { text(home, R.id.tv_balance_points_new) != "0" }
        // Returns the same activity, so a call can wrap next(...) or login(...) directly.
        return home
    }

    private fun header(home: Activity): Pair<String, String> {
        // The user name and mobile number are read from the navigation view's first header view.
        val header = home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        return header.findViewById<TextView>(R.id.tv_UserName_header).text.toString() to header.findViewById<TextView>(R.id.tv_mobile_number).text.toString()
    }

    /**
     * The six values come back in this fixed order, and every expected list in the tests follows
     * it.
     */
    private fun stats(screen: Activity) = listOf(R.id.tv_balance_points_new, R.id.tv_trans_points, R.id.tv_redeem_points, R.id.tv_geo_tag,
        R.id.tv_target_value, R.id.tvAchievementValue).map { text(screen, it) }

    /**
     * Returns slice labels such as "Active 2"; data!! fails if the chart was never given data.
     */
    private fun slices(screen: Activity) = screen.findViewById<PieChart>(R.id.roundChart).data!!.dataSet.values.map { it.label }

    /**
     * True if any dialog shown so far is still showing and is an AlertDialog with the update
     * message. The is check must come before the cast to get its shadow.
     */
    private fun updateDialog() = ShadowAlertDialog.getShownDialogs()
        .any { it.isShowing && it is AlertDialog && shadowOf(it as AlertDialog).message?.toString() == "A new version of the app is available. Please update to continue." }

    @Test
    fun aRetailerSeesPointsHeaderPhotoAndTheBannerOnce() {
        val terms = login("dis1")
        click(terms, R.id.cb_terms)
        click(terms, R.id.btn_proceed)
        val home = next(terms)
        assertEquals(listOf("Gurpreet Retail", "9820000008", "2000", "500", "2500"),
            listOf(R.id.tv_UserName, R.id.tv_MobileNumber, R.id.tv_points_balance, R.id.tv_points_redeemed, R.id.tv_pointd_accumulated).map { text(home, it) })
        assertEquals("Gurpreet Retail" to "9820000008", header(home))
        // The retailer gets the dashboard and the add-user icon, but not the add-user layout.
        assertTrue(shown(home, R.id.ll_dashboard) && shown(home, R.id.ivAddUser))
        assertFalse(shown(home, R.id.ll_add_user))
        // The profile image arrives asynchronously, so the test waits for a drawable.
        waitUntil { home.findViewById<ImageView>(R.id.ivProfile).drawable != null }

        assertEquals(1, banners().size)
        // One banner has been shown so far, and its adapter holds two pages.
        assertEquals(2, banners()[0].adapter!!.count)

        // started again, the app goes straight home without the banner
        val again = next(launch())
        assertTrue(again is HomeActivity)
        // The count is still one after the relaunch, so the banner was not shown again.
        assertEquals(1, banners().size)
    }

    @Test
    fun staffSeeTheDashboardAndSwipeToTheRetailerDashboardAndBack() {
        val form = launch()
        type(form, R.id.etUserName, "ro1")
        type(form, R.id.etPassword, "1234")
        click(form, R.id.btnSignIn)
        waitUntil { form.isFinishing }
        // the e-mail changed on the server since: the relogin on resume rewrites the stored record
        server.store.users.first { it.get("userName").asString == "ro1" }.addProperty("mailId", "zone.north@example.com")
        val home = loaded(next(form))
        // Counts appear as whole numbers and points as decimals, e.g. a balance of "2200.0" next
        // to a count of "1".
        assertEquals(listOf("2200.0", "1", "300.0", "2", "20", "3"), stats(home))
        assertEquals(listOf("Active 2", "Inactive 1"), slices(home))
        assertTrue(shown(home, R.id.roundChart))
        // With members present the pie is shown and ll_active_inactive is hidden; the third test
        // shows the reverse when there are none.
        assertFalse(shown(home, R.id.ll_active_inactive))
        assertEquals("North Zone" to "9810000002", header(home))
        waitUntil { AppUtils.getLoginDetails().email == "zone.north@example.com" }
        assertFalse(updateDialog())

        // A right swipe goes from HomeActivity to DashBoardPanIndiaActivity, and another swipe
        // comes back.
        swipeRight(home)
        val panIndia = loaded(next(home))
        assertTrue(panIndia is DashBoardPanIndiaActivity)
        assertEquals("Retailer Dashboard", text(panIndia, R.id.tv_screen_title_dash))
        assertEquals(listOf("2300.0", "0", "500.0", "1", "20", "2"), stats(panIndia))
        assertEquals(listOf("Active 1", "Inactive 1"), slices(panIndia))
        swipeRight(panIndia)
        assertTrue(next(panIndia) is HomeActivity)
    }

    @Test
    fun anotherServerVersionAsksForAnUpdateAndNoUsersShowTheNoDataRowOrAnEmptyPie() {
        // The default seed is edited: the version is set to 2.0, and every RET and DIS user is
        // removed, leaving the dashboards with no members.
        val seed = JsonParser.parseString(StubServer.defaultSeed().readText()).asJsonObject
        seed.addProperty("version", "2.0")
        seed.getAsJsonArray("users").removeAll { it.asJsonObject.get("userType").asString in setOf("RET", "DIS") }
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()) }
        val other = StubServer(file).start()
        // The app takes its server address from the cnhi.server property, so this login and
        // everything after it talk to the second server.
        System.setProperty("cnhi.server", other.baseUrl)
        try {
            val home = loaded(login("ro1"))
            // Only the first four statistics are checked, and all of them are zero.
            assertEquals(listOf("0.0", "0", "0.0", "0"), stats(home).take(4))
            assertTrue(shown(home, R.id.ll_active_inactive))
            assertFalse(shown(home, R.id.roundChart))
            waitUntil { updateDialog() }

            // the retailer pie of no retailers has two empty slices
            swipeRight(home)
            val panIndia = loaded(next(home))
            // With no retailers, the pie still holds two slices, both of value 0.
            assertEquals(listOf(0f, 0f), panIndia.findViewById<PieChart>(R.id.roundChart).data!!.dataSet.values.map { it.value })
        } finally {
            other.stop()
            file.delete()
        }
    }

    /** Opens the filter from [from], picks [name] in [spinnerId] (a single level: the next level's list then stays on ALL), searches and hands the result back. */
    private fun filter(from: Activity, spinnerId: Int, name: String): Activity {
        // The filter is started for a result. The request is captured so the test can start the
        // filter activity itself and later route its result back to from.
        click(from, R.id.img_filte_new)
        val asked = shadowOf(from).nextStartedActivityForResult
        val filter = start(asked.intent)
        val spinner = filter.findViewById<Spinner>(spinnerId)
        // Spinner items are maps with a "name" key. position is null until the list has loaded and
        // contains name.
        fun position() = (0 until (spinner.adapter?.count ?: 0)).firstOrNull { (spinner.adapter.getItem(it) as? Map<*, *>)?.get("name") == name }
        waitUntil { position() != null }
        spinner.setSelection(position()!!)
        idle()
        click(filter, R.id.btn_search)
        assertTrue(filter.isFinishing)
        // Delivering the filter's result code and intent to from lets that dashboard load the
        // figures for the chosen user, which the waits in the tests then observe.
        shadowOf(from).receiveResult(asked.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        return filter
    }

    private fun choice(filter: Activity) =
        shadowOf(filter).resultIntent.let { it.getStringExtra("selected_user_type") to it.getStringExtra("selected_user_id") }

    @Test
    fun headOfficeFiltersBothDashboardsByZone() {
        val home = loaded(login("ho"))
        // Unfiltered, ho sees 2750.0 over all zones; after choosing West Zone the balance becomes
        // 550.0.
        assertEquals("2750.0", text(home, R.id.tv_balance_points_new))

        val byZone = filter(home, R.id.spinner_zone, "West Zone")
        assertEquals("Mechanic DashBoard", text(byZone, R.id.tv_screen_title_filter))
        // Head office gets the zone, RPM and stockist spinners, while ro1 gets no zone spinner.
        assertTrue(listOf(R.id.rl_zone, R.id.rl_rpm, R.id.rl_stockist).all { shown(byZone, it) })
        assertEquals("ZONE" to "3", choice(byZone))
        waitUntil { text(home, R.id.tv_balance_points_new) == "550.0" }
        assertEquals(listOf("550.0", "0", "100.0", "1", "20", "2"), stats(home))
        assertEquals(listOf("Active 1", "Inactive 1"), slices(home))

        // the pie opens the zone's mechanics
        tapSlice(home.findViewById(R.id.roundChart), 0)
        // Slice 0 opens MechanicsActivity with the zone's id. nextBeforeAnswer takes the screen
        // before its list loads, and the count is then awaited.
        val mechanics = nextBeforeAnswer(home)
        assertTrue(mechanics is MechanicsActivity)
        assertEquals("3", mechanics.intent.getStringExtra("selected_user_id"))
        waitUntil { text(mechanics, R.id.tvCount) == "Count  : 1" }

        swipeRight(home)
        val panIndia = loaded(next(home))
        val retailers = filter(panIndia, R.id.spinner_zone, "West Zone")
        // The pan-India filter uses the same screen with the retailer title and applies the zone
        // to the retailer figures.
        assertEquals("Retailer DashBoard", text(retailers, R.id.tv_screen_title_filter))
        waitUntil { text(panIndia, R.id.tv_balance_points_new) == "1000.0" }
        assertEquals(listOf("Active 1", "Inactive 0"), slices(panIndia))
    }

    @Test
    fun aZoneOfficerFiltersByRpm() {
        val home = loaded(login("ro1"))
        val byRpm = filter(home, R.id.spinner_rpm, "Ludhiana RPM")
        assertFalse(shown(byRpm, R.id.rl_zone))
        assertEquals("RPM" to "4", choice(byRpm))
        // Under the RPM filter only the target changes, from 20 to 10; the other five values match
        // the unfiltered ones.
        waitUntil { text(home, R.id.tv_target_value) == "10" }
        assertEquals(listOf("2200.0", "1", "300.0", "2", "10", "3"), stats(home))
    }
}

/*
 * Drives the mechanics and retailers lists reached from the dashboard pie against users held by
 * the test server. Each list is opened by tapping a pie slice with tapSlice, started with
 * nextBeforeAnswer so the server's answers arrive after the screen is up, and read only once its
 * adapter is set. The tests check the title, the count and the row names, the search box, and the
 * dial, WhatsApp and map intents a row starts. They also check that each row shows its own photo
 * after filtering.
 */
package tfl.com.cnhi.ui.mechanics

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.str
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.login.SessionTest

class MechanicsTest : SessionTest() {

    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.rl_userList)

    /**
     * Reads only the rows the RecyclerView has laid out as children, after idle() lets pending
     * work finish, in the adapter's order.
     */
    private fun names(screen: Activity): List<String> {
        idle()
        return (0 until list(screen).childCount).map { list(screen).getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
    }

    /** Taps slice [index] of the pie on [dashboard] and returns the list it opens, loaded. */
    private fun open(dashboard: Activity, index: Int): Activity {
        val chart = dashboard.findViewById<PieChart>(R.id.roundChart)
        // tapSlice divides each slice's value by the sum of all values to find its angle, so the
        // data set must be loaded before the tap.
        waitUntil { chart.data != null }
        tapSlice(chart, index)
        val screen = nextBeforeAnswer(dashboard)
        assertTrue(screen is MechanicsActivity)
        // The adapter is set only once the list answer has been handled, so names read before this
        // could come back empty.
        waitUntil { list(screen).adapter != null }
        return screen
    }

    private fun title(screen: Activity) = (screen as AppCompatActivity).supportActionBar!!.title.toString()

    private fun searchFinds(screen: Activity, query: String, expected: List<String>) {
        // The SearchView is found by walking the view tree with find. Calling setQuery with submit
        // false filters as typing would, with no submit.
        find(screen.window.decorView, SearchView::class.java)!!.setQuery(query, false)
        waitUntil { names(screen) == expected }
    }

    private fun action(screen: Activity, row: Int, view: Int): Intent {
        list(screen).getChildAt(row).findViewById<View>(view).performClick()
        // Returns the next intent the screen started, so each call reads the one caused by its own
        // click.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun thePieOpensActiveAndInactiveMechanicsAndRetailers() {
        val home = login("ro1")
        val active = open(home, 0)
        assertEquals("Active Mechanics", title(active))
        assertEquals("Count  : 2", text(active, R.id.tvCount))
        assertEquals(listOf("Amarjeet Mechanic", "Kuldeep Mechanic"), names(active))

        // "kul" finds "Kuldeep" despite the case, and "0011" finds Amarjeet through the end of his
        // mobile number 9830000011.
        searchFinds(active, "kul", listOf("Kuldeep Mechanic"))
        searchFinds(active, "0011", listOf("Amarjeet Mechanic"))
        val call = action(active, 0, R.id.tvMobileNum)
        assertEquals(Intent.ACTION_DIAL to "tel:9830000011", call.action to call.data.toString())
        val whatsApp = action(active, 0, R.id.iv_whatsapp)
        assertEquals(Intent.ACTION_VIEW to "wa.me", whatsApp.action to whatsApp.data!!.host)
        val map = action(active, 0, R.id.img_location)
        assertTrue(map.data.toString().startsWith("geo:30.71,76.21"))

        // Slice 1 of the same pie opens the inactive list, which holds one mechanic.
        val inactive = open(home, 1)
        assertEquals("Inactive Mechanics", title(inactive))
        assertEquals(listOf("Balwinder Mechanic"), names(inactive))

        // The swipe on the dashboard starts the screen that next(home) returns, and slice 1 of its
        // pie lists inactive retailers.
        swipeRight(home)
        val retailers = open(next(home), 1)
        assertEquals("Inactive Retailers", title(retailers))
        assertEquals("Count  : 1", text(retailers, R.id.tvCount))
        assertEquals(listOf("Harjit Retail"), names(retailers))
    }

    @Test
    fun usersWithoutStateOrMobileAreListedAndSearchedAndEachRowShowsItsOwnPhoto() {
        // Kuldeep was added without a state or a mobile number; Amarjeet has a photo, Kuldeep none.
        server.store.users.first { it.str("userName") == "ret3" }.apply { remove("stateName"); remove("mobileNo1") }
        val active = open(login("ro1"), 0)
        assertEquals(listOf("Amarjeet Mechanic", "Kuldeep Mechanic"), names(active))
        // Row 1 is Kuldeep. With stateName and mobileNo1 removed, his address shows without a
        // state and his mobile shows as "NA".
        assertEquals("Main Road, Khanna|NA", list(active).getChildAt(1).let { text(it, R.id.tv_address) + "|" + text(it, R.id.tvMobileNum) })
        // Decodes ret1's stored photo to get one pixel colour. The first row's image shows that
        // colour once the photo has loaded.
        val photo = server.store.files["photo_ret1.png"]!!.bytes.let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(0, 0)
        val shown = { (list(active).getChildAt(0).findViewById<ImageView>(R.id.ivProfile).drawable as BitmapDrawable).bitmap.getPixel(1, 1) }
        waitUntil { shown() == photo }

        searchFinds(active, "0011", listOf("Amarjeet Mechanic"))
        searchFinds(active, "kul", listOf("Kuldeep Mechanic"))
        // After the two searches the first row holds Kuldeep, who has no photo, so its image must
        // stop showing Amarjeet's colour.
        waitUntil { shown() != photo }
    }
}

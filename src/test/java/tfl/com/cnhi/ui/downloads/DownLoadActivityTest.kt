/*
 * Exercises the library screen, which lists downloadable files by category. open reaches it
 * through the drawer and settles until the loads answer, the spinner filters the list, and files
 * reads visible rows as "category/file name". One test follows a row click to an ACTION_VIEW
 * intent and fetches that URL from the server. Another holds the store's lock so the load cannot
 * answer while the activity is recreated.
 */
package tfl.com.cnhi.ui.downloads

import android.app.Activity
import android.content.Intent
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Spinner
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.MemberDrawerTest

class DownLoadActivityTest : MemberDrawerTest() {
    private lateinit var screen: Activity
    /**
     * Both views are looked up on each access, because screen is only assigned in open.
     */
    private val spinner get() = screen.findViewById<Spinner>(R.id.spCatagory)
    private val list get() = screen.findViewById<RecyclerView>(R.id.rcvdownload)

    /** Opens the library and waits until its loads have answered. */
    private fun open(user: String) {
        screen = openFromDrawer(home(user), R.id.menu_library)
        settle()
    }

    /**
     * Only visible rows count, so rows the adapter keeps but hides are left out.
     */
    private fun files() = rows(list).filter { it.visibility == View.VISIBLE }.map { text(it, R.id.view1) + "/" + text(it, R.id.view2) }

    @Test
    fun mechanicOpensALibraryFileByCategory() {
        open("ret1")
        // The spinner holds ALL and then the categories alphabetically, so position 2 is "Price
        // Lists" and position 3 is "Schemes".
        assertEquals(listOf("ALL", "Brochures", "Price Lists", "Schemes", "Service Tips"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        assertEquals(listOf("Brochures/ProductBrochure.pdf", "Price Lists/SparePartsPriceList.pdf", "Schemes/DoubleDhamalMechanic.pdf", "Service Tips/ServiceTips.png"), files())

        // The selection is set without animation, and settle lets the reload it triggers finish
        // before the rows are read.
        spinner.setSelection(3, false)
        settle()
        assertEquals(listOf("Schemes/DoubleDhamalMechanic.pdf"), files())

        rows(list).first { it.visibility == View.VISIBLE }.findViewById<View>(R.id.view2).performClick()
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(server.baseUrl + "/images/DoubleDhamalMechanic.pdf", view.dataString)
        // The server must serve the linked file itself: a 200 answer, a PDF content type and a
        // non-empty body.
        val file = URL(view.dataString).openConnection() as HttpURLConnection
        assertEquals(200, file.responseCode)
        assertEquals("application/pdf", file.contentType)
        assertTrue(file.inputStream.use { it.readBytes() }.isNotEmpty())
    }

    @Test
    fun aCategoryWithNoFilesShowsNoneOfTheLastOnes() {
        open("ret1")
        // Removing the category's entries after the first load makes the next load for "Price
        // Lists" come back empty.
        server.store.library.removeAll { it.get("category").asString == "Price Lists" }
        spinner.setSelection(2, false)
        settle()
        assertEquals(emptyList<String>(), files())
        // An empty category clears the previous rows and shows the failure toast.
        assertEquals("Not able to load library files", toast())
    }

    @Test
    fun turningTheLibraryWhileItLoadsLeavesNoOldSpinnerUp() {
        val home = home("ret1")
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_library, 0)
        val intent = shadowOf(home).nextStartedActivity
        // the server answers only after the turn
        synchronized(server.store) {
            val library = Robolectric.buildActivity(DownLoadActivity::class.java, intent).setup()
            // The dialog captured before recreate belongs to the first instance. After recreate it
            // must be gone, and the latest dialog, from the new instance, must be showing.
            val spinner = ShadowDialog.getLatestDialog()
            library.recreate()
            assertFalse(spinner.isShowing)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun retailerSeesOnlyTheRetailerScheme() {
        open("dis1")
        // At "Schemes", dis1 sees only the retailer file, not the mechanic file that ret1 sees.
        spinner.setSelection(3, false)
        settle()
        assertEquals(listOf("Schemes/DoubleDhamalRetailer.pdf"), files())
    }
}

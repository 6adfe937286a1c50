/*
 * Follows a mechanic through the terms screen. Proceeding without the checkbox is refused with a
 * toast and no stored agreement. Picking the second language stores "Hindi" with Paper and sets
 * both the default locale and the activity's configuration to hi. Agreeing opens HomeActivity. A
 * later launch must go straight home and restore hi, and opening the same activity from the drawer
 * shows only the terms text.
 */
package tfl.com.cnhi.ui.gallery

import android.widget.Spinner
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tfl.com.cnhi.R
import tfl.com.cnhi.ui.homeScreen.HomeActivity
import tfl.com.cnhi.ui.login.SessionTest
import tfl.com.cnhi.utils.PrefUtil
import java.util.Locale

class TermsTest : SessionTest() {

    @Test
    fun aMechanicAgreesChoosesALanguageAndLaterReadsTheTerms() {
        val terms = login("ret1")
        assertTrue(terms is TermsAndConditionsActivity)
        // A mechanic sees the mechanics' terms text, while the retailers' text stays hidden.
        for (id in listOf(R.id.cb_terms, R.id.btn_proceed, R.id.sp_language, R.id.tv_terms_mechanics)) assertTrue(shown(terms, id))
        assertFalse(shown(terms, R.id.tv_terms_retailers))

        click(terms, R.id.btn_proceed)
        assertEquals("Please agree to Terms and Conditions", ShadowToast.getTextOfLatestToast())
        assertFalse(terms.isFinishing)
        assertFalse(PrefUtil(terms).termsAgreed)

        terms.findViewById<Spinner>(R.id.sp_language).setSelection(1)
        idle()
        // The choice is read back from the Paper book under the key the app writes.
        assertEquals("Hindi", Paper.book().read<String>("selected_langauge"))
        assertEquals("hi", Locale.getDefault().language)
        assertEquals("hi", terms.resources.configuration.locales[0].language)

        click(terms, R.id.cb_terms)
        click(terms, R.id.btn_proceed)
        assertTrue(terms.isFinishing)
        val home = next(terms)
        assertTrue(home is HomeActivity)

        // the next start goes straight home, in the language chosen
        Locale.setDefault(Locale.ENGLISH)
        val start = launch()
        assertTrue(start.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        assertEquals("hi", Locale.getDefault().language)

        // from the drawer the same terms, to read only
        drawer(home, R.id.menu_gallery)
        val readOnly = next(home)
        assertTrue(readOnly is TermsAndConditionsActivity)
        assertTrue(shown(readOnly, R.id.tv_terms_mechanics))
        // In the read-only mode, the checkbox, the proceed button and the language spinner are all
        // hidden.
        for (id in listOf(R.id.cb_terms, R.id.btn_proceed, R.id.sp_language)) assertFalse(shown(readOnly, id))
    }
}

/*
 * Tests opr1's transaction history: four invoice-point rows, newest date first, and a search by
 * invoice number. The second test shadows Filter with DeviceFilter, so filter results reach the
 * list later on the main looper, as on a device.
 */
package com.valbelix.caseconstruction.caseTransactionHistory

import com.valbelix.caseconstruction.CaseAppTest
import com.valbelix.caseconstruction.DeviceFilter
import com.valbelix.caseconstruction.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

class CaseTransactionHistoryTest : CaseAppTest() {

    @Test
    fun listsInvoicePointsWithSearch() {
        val home = home("opr1")
        drawer(home, R.id.menu_transaction_history)
        val history = next(home)
        val rows = rows(history, R.id.rcvTransHistory, 4)
        assertEquals(listOf("INV-0991" to "400.0", "INV-0990" to "2000.0", "INV-1002" to "800.0", "INV-1001" to "1500.0"),
            rows.map { text(it, R.id.tvCoupon) to text(it, R.id.tvPoints) })
        assertEquals("2019-05-22", text(rows[0], R.id.tvDate))
        // Lower-case "inv-100" matches INV-1001 and INV-1002, so the search ignores case.
        assertEquals(listOf("INV-1002", "INV-1001"), search(history, R.id.rcvTransHistory, "inv-100", 2).map { text(it, R.id.tvCoupon) })
    }

    @Test
    @Config(shadows = [DeviceFilter::class])
    fun searchChangesTheShownRowsOnTheMainThreadOnly() {
        val home = home("opr1")
        drawer(home, R.id.menu_transaction_history)
        // Narrows 4 rows to 2, types inv-1001, checks that the 2 rows stay until the filter's
        // answer is handled, and ends at 1.
        assertEquals(listOf("INV-1001"), searchAgain(next(home), R.id.rcvTransHistory, 4, "inv-100", 2, "inv-1001", 1).map { text(it, R.id.tvCoupon) })
    }
}

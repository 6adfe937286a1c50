/*
 * Groups dashboard counts, points and per-user-type summaries; numeric fields default to zero,
 * while the three summaries and userType start null.
 */
package tfl.com.cnhi.model

class DashboardSummary {
    var geoTaggedCount: Int = 0
    var mechanicSummary: UserDataSummary? = null
    var points: Float = 0f
    var registationsTarget: Int = 0
    var registrationsActual: Int = 0
    var retailerSummary: UserDataSummary? = null
    var totalSummary: UserDataSummary? = null
    var transactionCount: Int = 0
    var userType: String? = null
}

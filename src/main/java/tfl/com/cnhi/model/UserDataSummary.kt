/*
 * Summarises a user's transaction count, points, registration targets and user counts.
 */
package tfl.com.cnhi.model

class UserDataSummary {

    /**
     * transactionCount, points, the three user counts and userType have private setters, so code
     * outside this class can only read them.
     */
    var transactionCount: Int = 0
        private set

    var points: Float = 0.toFloat()
        private set

    var balancePoints: Float = 0.toFloat()

    var registationsTarget: Int = 0
    var registrationsActual: Int = 0
    var geoTaggedCount: Int = 0

    var totalUserCount: Int = 0
        private set
    var activeUserCount: Int = 0
        private set
    var inActiveUserCount: Int = 0
        private set

    var redeemedPoints: Float = 0.toFloat()

    var userType: String? = null
        private set
}

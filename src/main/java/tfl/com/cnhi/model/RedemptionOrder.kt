/*
 * Carries a redemption request's selected user, amount, type, an integer status starting at 0, and
 * an error message.
 */
package tfl.com.cnhi.model

class RedemptionOrder {
    var selectedId: Long? = null

    var selectedUserName: String? = null

    var amount: String? = null

    var status: Int = 0

    var type: String? = null

    var errorMsg: String? = null
}

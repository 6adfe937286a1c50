/*
 * Holds one points transaction: the coupon, retailer and distributor ids, the part involved, its
 * status and its mode.
 */
package tfl.com.cnhi.model

class TransactionHistory {
    var id: Long? = null
    var coupon: String? = null
    var retailerId: Long? = null
    var disId: Long? = null
    var parentDisId: String? = null
    var points: Double? = null
    var createdOn: String? = null
    var statusFlag: String? = null
    var mode: String? = null
    var partId: Long? = null
    var partNumber: String? = null
    var partDesc: String? = null
    var addedBy: Long? = null
    /**
     * Unlike the nullable fields around it, mrp is a non-null Int that defaults to 0.
     */
    var mrp: Int = 0
    var remarks: String? = null
}

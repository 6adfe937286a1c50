/*
 * Holds one redemption record as nullable mutable properties that all start as null, covering
 * order, retailer and bank details, with points kept as text and finalPoint as a number.
 */
package tfl.com.cnhi.model

class RedemptionHistory {
    var id: Long? = null
    var orderId: String? = null
    var retailerId: String? = null
    var retailerMobileNo: String? = null
    var name: String? = null
    var points: String? = null
    var orderStatus: String? = null
    var orderDate: String? = null
    var from: String? = null
    var addedBy: String? = null
    var remarks: String? = null
    var bankName: String? = null
    var ifscCode: String? = null
    var bankBranch: String? = null
    var bankCityName: String? = null
    var accountNo: String? = null
    var finalPoint: Double? = null
}

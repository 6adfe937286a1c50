/*
 * Carries one coupon transaction between a login user and a selected user, with all point values
 * kept as strings; errorStatus and statusType default to 0, while every other field starts null.
 */
package tfl.com.cnhi.model

class CouponTransaction {
    var balancePoints: String? = null
    var coupon: String? = null
    var couponPoints: String? = null
    var currentPoints: String? = null
    var errorMsg: String? = null
    var errorStatus: Int = 0
    var loginUserId: Long? = null
    var loginUserMobileNo: String? = null
    var loginUserType: String? = null
    var promotionPoints: String? = null
    var reportingFrom: String? = null
    var scanned: String? = null
    var selectedUserId: Long? = null
    var selectedUserMobileNo: String? = null
    var selectedUserType: String? = null
    var statusType: Int = 0
}

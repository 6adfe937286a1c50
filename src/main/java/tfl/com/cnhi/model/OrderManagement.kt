/*
 * Mutable record of one part order, linking the part, quantity and recipient; all fields start
 * null.
 */
package tfl.com.cnhi.model

class OrderManagement {

    var addedBy: String? = null
    var addedOn: String? = null
    var email: String? = null
    var id: Long? = null
    var mobileNo: String? = null
    var name: String? = null
    var orderTo: String? = null
    var orderToId: Long? = null
    var partDesc: String? = null
    var partNo: String? = null
    /**
     * Quantity is text, so it must be parsed before use as a number.
     */
    var qty: String? = null
    var status: String? = null
    var userId: Long? = null
}

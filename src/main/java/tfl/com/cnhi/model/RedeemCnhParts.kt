/*
 * Serializable record of a redeemable product's catalogue data, points cost and quantity; every
 * field is nullable and starts null.
 */
package tfl.com.cnhi.model

import java.io.Serializable

class RedeemCnhParts :Serializable{
    var productCategoryId: Long? = null
    var productCategoryName: String? = null
    var productCode: String? = null
    var productDesc: String? = null
    var productImage: String? = null
    var productName: String? = null
    var productPoints: Long? = null
    var quantity: Int? = null
}

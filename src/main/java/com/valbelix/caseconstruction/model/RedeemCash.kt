/*
 * Plain redemption fields; status is a non-null Int defaulting to 0, others start null.
 */
package com.valbelix.caseconstruction.model

class RedeemCash {
    var errorMsg: String? = null

    var amount: String? = null

    var type: String? = null

    var selectedUserName: String? = null

    var selectedId: Long? = null

    var status: Int = 0


}

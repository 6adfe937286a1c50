/*
 * Mutable user account record in which most fields are nullable strings starting as null, while a
 * few have non-null defaults.
 */
package com.valbelix.caseconstruction.model

class CaseLoginDetails {
    var id: Long? = null
    var levelId: Long? = null
    var userName: String? = null
    var name: String? = null
    var password: String? = null
    var userType: String? = null
    var mobileNo: String? = null
    var email: String? = null
    var createdOn: String? = null
    var updatedOn: String? = null
    var deletedOn: String? = null
    /**
     * This flag is non-null and starts as false, unlike the nullable Boolean flags below.
     */
    var deletedFalg = false
    var lastLoggedOn: String? = null

    var attemptStatus: String? = null
    var flag: String? = null
    var disId: String? = null
    var validApp: Boolean? = null
    var balancePoints: String? = null
    var redeemedPoints: String? = null
    var totalPoints: String? = null
    var photo: String? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set first.
     */
    lateinit var userMaster: CaseUserMaster
    var verion: String? = null
    var aliseId: String? = null

    var apmName: String? = null
    var apmId: String? = null

    var intParentId = 0
    val parentId: String? = null
}

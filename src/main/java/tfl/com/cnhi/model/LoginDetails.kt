/*
 * Serializable, mutable record of a logged-in user's account, profile and points data, every field
 * starting empty so it can be filled one property at a time. Because it is Serializable, Java
 * serialization also walks userMaster and images, so their types must be serializable whenever
 * they are set.
 */
package tfl.com.cnhi.model

import java.io.Serializable

class LoginDetails :Serializable{

        var aliseId: String? = null
        var apmId: String? = null
        var apmName: String? = null
        var attemptStatus: String? = null
        /**
         * Point totals are kept as text, so any arithmetic on them needs parsing first.
         */
        var balancePoints: String? = null
        var createdOn: String? = null
        var deletedFalg: Boolean = false
        var deletedOn: String? = null
        var disId: String? = null
        var email: String? = null
        var flag: String? = null
        var id: Long? = null
        /**
         * Declared val and set to null here, so Kotlin code cannot reassign it.
         */
        val images: List<ImageMaster>? = null
        var intParentId: Int = 0
        var lastLoggedOn: String? = null
        var levelId: Long? = null
        var mobileNo: String? = null
        var name: String? = null
        val parentId: String? = null
        var password: String? = null
        var photo: String? = null
        var redeemedPoints: String? = null
        var totalPoints: String? = null
        var updatedOn: String? = null
        var userMaster: UserMaster? = null
        var userName: String? = null
        var userType: String? = null
        var validApp: Boolean? = null
        var verion: String? = null
}

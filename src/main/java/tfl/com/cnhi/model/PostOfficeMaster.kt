/*
 * Post office record linked to a pincode through pincodeId.
 */
package tfl.com.cnhi.model

class PostOfficeMaster {

    var deletedFlag: Boolean? = null
    var id: Long? = null
    var name: String? = null
    var pincodeId: Long? = null

    override fun toString(): String {
        // A null name prints as the text "null", unlike PincodeMaster's empty string.
        return name.toString()
    }
}

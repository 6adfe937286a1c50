/*
 * Pincode record; toString gives the code itself, or an empty string when it is null.
 */
package tfl.com.cnhi.model

 class PincodeMaster {

    var deletedFlag: Boolean? = null
    var id: Long? = null
    var pinCode: String? = null

    override fun toString(): String {
        return pinCode ?: ""
    }
}

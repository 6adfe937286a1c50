/*
 * Image record whose setters are all private, so outside code can read but not assign any field.
 */
package tfl.com.cnhi.model

class ImageMaster {
    var btDeletedFlag: Boolean? = null
        private set
    var id: Long? = null
        private set
    var imageName: String? = null
        private set
    var imagePath: String? = null
        private set
    var userType: String? = null
        private set

}

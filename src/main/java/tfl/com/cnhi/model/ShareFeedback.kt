/*
 * Holds one feedback submission from a user, with an optional photo and uploader.
 */
package tfl.com.cnhi.model

class ShareFeedback {

    var userId: Long? = null

    var userType: String? = null

    var dateAddedOn: String? = null

    var feedbackType: String? = null

    var feedback: String? = null

    var feedbackPhoto: String? = null
    /**
     * Makes the getter visible to Java as getFileuploader.
     */
    @get:JvmName("getFileuploader")
    var fileUploader: FileUploader? = null
}

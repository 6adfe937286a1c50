/*
 * Holder for one feedback record's nullable fields; strStatus is a val, so Kotlin code cannot
 * assign it.
 */
package tfl.com.cnhi.model

class FeedbackStatus {
    var id: Long? = null
    var feedbacktype: String? = null
    val strStatus: String? = null
    var remark: String? = null
    var strFeedback: String? = null
    var strPhoto: String? = null
}

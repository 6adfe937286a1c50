/*
 * Holds a response status with a code, a message, entity identifiers and a numeric statusCode.
 */
package tfl.com.cnhi.model

class Status {
    var code: String? = null
    var message: String? = null
    var entityUid: String? = null
    var entityId: Long? = null

    var statusCode: Int? = null
        set(value) {
            field = value
        }


    // The "set*" properties forward writes to the matching base property
    var setcode: String? = code
        set(value) {
            // The setter assigns code and never this property's own backing field, so reading
            // setcode still returns its initial value, which is code's value at construction,
            // null; the other set* properties behave the same.
            code = value
        }
    var setmessage: String? = message
        set(value) {
            message = value
        }
    var setentityUid: String? = entityUid
        set(value) {
            entityUid = value
        }
    var setentityId: Long? = entityId
        set(value) {
            entityId = value
        }
}

/*
 * Describes one state record, with soft-delete and usage flags, and coordinates kept as text.
 */
package tfl.com.cnhi.model

import java.util.Date

class StateMaster {

    var id: Long? = null

    var name: String? = null

    var createdOn: Date? = null

    var updatedOn: String? = null

    var deletedOn: String? = null

    var deletedFlag: Boolean? = null

    var usedTransaction: Boolean? = null

    var latitude: String? = null

    var longitude: String? = null

    /**
     * Returns only the name; a null name gives the text "null".
     */
    override fun toString(): String {
        return name.toString()
    }

}

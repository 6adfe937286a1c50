/*
 * Mutable record of a part, with references to its line and group.
 */
package tfl.com.cnhi.model

public class PartMaster {
    var deleted: Boolean? = null
    var id: Long? = null
    var partNo: String? = null
    var partDesc: String? = null
    var partLineId: Long? = null
    var partGroupId: Long? = null
}

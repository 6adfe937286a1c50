/*
 * Mutable record of one district, linked to its state through stateId; every field starts null.
 */
package tfl.com.cnhi.model

class DistrictMaster {
    var createdOn: String? = null
    var deletedFlag: Boolean? = null
    var deletedOn: String? = null
    var districtName: String? = null
    var id: Long? = null
    var stateId: Int? = null
    var updatedOn: String? = null
    var usedTransaction: Boolean? = null
}

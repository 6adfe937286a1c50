/*
 * Mutable record of one city, linked to its district and state by numeric ids; every field starts
 * null.
 */
package tfl.com.cnhi.model

class CityMaster {
    var createdOn: String? = null
    var deletedFlag: Boolean? = null
    var deletedOn: String? = null
    var districtId: Long? = null
    var id: Long? = null
    var name: String? = null
    var stateId: Long? = null
    var updatedOn: String? = null
    var usedTransaction: Boolean? = null
}

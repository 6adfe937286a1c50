/*
 * Mutable district record whose fields all start as null, so callers must check each one before
 * use.
 */
package com.valbelix.caseconstruction.model

class CaseDistrictMaster {
    var id: Long? = null
    var stateId: Int? = null
    var districtName: String? = null
    var createdOn: String? = null
    var updatedOn: String? = null
    var deletedOn: String? = null
    var deletedFlag: Boolean? = null
    var usedTransaction: Boolean? = null
}

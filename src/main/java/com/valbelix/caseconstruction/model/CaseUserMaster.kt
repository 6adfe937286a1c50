/*
 * A mutable record of one user, with identity, contact, address, coordinates, identity documents,
 * bank details, business volumes, points, two groups of dispatch-tracking fields and a second set
 * of region fields. It has no methods, so every rule about which fields go together or are
 * required lies with the code that fills it.
 */
package com.valbelix.caseconstruction.model

class CaseUserMaster {
    var id: Long? = null
    var loginId: Long? = null
    /**
     * This is a nullable Long, while parentId and additionalParentId are Strings, and nothing here
     * links them.
     */
    var intParentId: Long? = null
    var name: String? = null
    var photo: String? = null
    var mobileNo1: String? = null
    var mobileNo2: String? = null
    var address1: String? = null

    var address2: String? = null
    var address3: String? = null
    var geoAddress: String? = null
    /**
     * These default to 0f rather than null, so an unset position reads the same as a real reading
     * of 0,0.
     */
    var latitude = 0f
    var longitude = 0f
    /**
     * This manual pair is stored beside latitude/longitude, and this class picks neither over the
     * other.
     */
    var manualLatitude = 0f
    var manualLongitude = 0f
    var parentId: String? = null
    var parentType: String? = null
    var additionalParentId: String? = null
    var updatedOn: String? = null
    var updatedBy: Int? = null
    /**
     * Location ids are Strings here, while id and loginId are Longs.
     */
    var pincodeId: String? = null
    var stateId: String? = null
    var districtId: String? = null
    var cityId: String? = null
    var villageId: String? = null
    var stateName: String? = null
    var districtName: String? = null
    var cityName: String? = null
    var villageName: String? = null
    var pincode: String? = null
    var anniversary: String? = null
    var fatherName: String? = null
    var userId: String? = null
    var password: String? = null
    var mode: String? = null
    var addedBy: Long? = null
    var addedByType: String? = null
    var retailerFirmName: String? = null
    var dob: String? = null
    var mailId: String? = null
    var adhaarNo: String? = null
    var adhaarPhoto: String? = null
    var panNo: String? = null
    var panPhoto: String? = null
    var gstNo: String? = null
    var gstPhoto: String? = null
    var dbRemarks: String? = null
    var totalTractorPerMonth: String? = null
    var itTractorPerMonth: String? = null
    var overhauling: String? = null
    var generalMaintenance: String? = null
    var dentingPaintingWork: String? = null
    var engineWork: String? = null
    var autoElectricWorks: String? = null
    var axOthers: String? = null
    var totalPartSale: String? = null
    var annualPartConsumption: String? = null
    var itlPartSale: String? = null
    var totalLubSale: String? = null
    var itlLubSale: String? = null
    var otherLubes: String? = null
    var totalTurnOver: String? = null
    var accountHolderName: String? = null
    var accountNo: String? = null
    var bankName: String? = null
    var ifscCode: String? = null
    var bankCityName: String? = null
    var shopPhoto: String? = null
    var accountPhoto: String? = null
    var companyName: String? = null
    var contactPerson: String? = null
    var userType: String? = null
    var points: Long? = null
    /**
     * Callers can read total, redeemed and balance but not assign them, and no code in this class
     * sets them.
     */
    var total: String? = null
        private set
    var redeemed: String? = null
        private set
    var balance: Double? = null
        private set
    var totalPoints: String? = null
    /**
     * This renames only the JVM getter to getFileuploader, while the setter keeps the default name
     * setFileUploader.
     */
    @get:JvmName("getFileuploader")
    var fileUploader: FileUploader? = null
    /**
     * As a nullable Boolean this has three states, with null distinct from false.
     */
    var btUsedOne: Boolean? = null

    /**
     * The dates in this group are plain Strings, so no format is enforced.
     */
    var wkReceivedDate: String? = null
    var wkDocketNo: String? = null
    var wkCourierName: String? = null
    var wkAnyRemarks: String? = null
    var wkCallingStatus: String? = null
    var wkDispatchedStatus: String? = null
    var wkReceivingStatus: String? = null
    var wkDispatchDate: String? = null


    /**
     * This group repeats the wk fields, but this one is named cReceivingDate where the other is
     * wkReceivedDate.
     */
    var cReceivingDate: String? = null
    var cDocketNo: String? = null
    var cCourierName: String? = null
    var cAnyRemarks: String? = null
    var cCallingStatus: String? = null
    var cDispatchedStatus: String? = null
    var cReceivingStatus: String? = null
    var cDispatchDate: String? = null


    var statusFlag: String? = null
    var createdOn: String? = null
    /**
     * These r-prefixed names and ids sit apart from stateName, stateId and the rest, and nothing
     * keeps the two sets in step.
     */
    var rStateName: String? = null
    var rDistrictName: String? = null
    var rCityName: String? = null
    var rPoName: String? = null
    var rStateId: String? = null
    var rCityId: String? = null
    var rDistrictId: String? = null
    var rPoId: String? = null
    /**
     * This is null until set, which is distinct from false.
     */
    var deletedFlag: Boolean? = null
}

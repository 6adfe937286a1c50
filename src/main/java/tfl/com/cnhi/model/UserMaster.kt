/*
 * Holds one user record as a flat set of mutable, nullable fields, mostly strings, that callers
 * fill and read directly. Implementing Serializable lets a whole instance be written and read back
 * by Java serialization. Fields start as null unless given another initializer; only the manual
 * coordinates and the three spinner positions begin with non-null values.
 */
package tfl.com.cnhi.model

import java.io.Serializable

class UserMaster : Serializable {

	/**
	 * balance, redeemed and total are declared val and set to null, so no Kotlin code can assign
	 * them after construction.
	 */
	val balance: Double? = null
	val redeemed: String? = null
	val total: String? = null

	var accountPhoto: String? = null
	var addedBy: Long? = null
	var addedByType: String? = null
	var additionalParentId: String? = null
	var address1: String? = null
	var address2: String? = null
	var address3: String? = null
	var adhaarNo: String? = null
	var adhaarPhoto: String? = null
	var anniversary: String? = null
	var annualPartConsumption: String? = null
	var autoElectricWorks: String? = null
	var axOthers: String? = null
	var bankName: String? = null
	var btUsedOne: Boolean? = null
	var cAnyRemarks: String? = null
	var cCallingStatus: String? = null
	var cCourierName: String? = null
	var cDispatchedStatus: String? = null
	var cDispatchDate: String? = null
	var cDocketNo: String? = null
	var cReceivingDate: String? = null
	var cReceivingStatus: String? = null
	var cityId: String? = null
	var cityName: String? = null
	var companyName: String? = null
	var contactPerson: String? = null
	var createdOn: String? = null
	var dbRemarks: String? = null
	var deletedFlag: Boolean? = null
	var dentingPaintingWork: String? = null
	var districtId: String? = null
	var districtName: String? = null
	var dob: String? = null
	var engineWork: String? = null
	var fatherName: String? = null
	/**
	 * Being private, this field is reached only through getFileuploader and setFileUploader below.
	 */
	private var fileUploader: FileUploader? = null
	var generalMaintenance: String? = null
	var geoAddress: String? = null
	var gstNo: String? = null
	var gstPhoto: String? = null
	var id: Long? = null
	var intParentId: Long? = null
	var itTractorPerMonth: String? = null
	var itlLubSale: String? = null
	var itlPartSale: String? = null
	var latitude: Float? = null
	var loginId: Long? = null
	var longitude: Float? = null
	var mailId: String? = null
	/**
	 * Unlike latitude and longitude, these are non-null Float defaulting to 0f, so reading them
	 * needs no null check and an unset value reads as 0f.
	 */
	var manualLatitude: Float = 0f
	var manualLongitude: Float = 0f
	var mobileNo1: String? = null
	var mobileNo2: String? = null
	var mode: String? = null
	var name: String? = null
	var otherLubes: String? = null
	var overhauling: String? = null
	var panNo: String? = null
	var panPhoto: String? = null
	var parentId: String? = null
	var parentType: String? = null
	var password: String? = null
	var photo: String? = null
	var pincode: String? = null
	var pincodeId: String? = null
	var points:Long? = null
	var rCityId: String? = null
	var rCityName: String? = null
	var rDistrictId: String? = null
	var rDistrictName: String? = null
	var rPoId: String? = null
	var rPoName: String? = null
	var rStateId: String? = null
	var rStateName: String? = null
	var retailerFirmName: String? = null
	var shopPhoto: String? = null
	var stateId: String? = null
	var stateName: String? = null
	var statusFlag: String? = null
	var totalLubSale: String? = null
	var totalPartSale: String? = null
	var totalTractorPerMonth: String? = null
	var totalTurnOver: String? = null
	var updatedBy: Int? = null
	var updatedOn: String? = null
	var userId: String? = null
	var userType: String? = null
	var villageId: String? = null
	var villageName: String? = null
	var wkAnyRemarks: String? = null
	var wkCallingStatus: String? = null
	var wkCourierName: String? = null
	var wkDispatchDate: String? = null
	var wkDispatchedStatus: String? = null
	var wkDocketNo: String? = null
	var wkReceivedDate: String? = null
	var wkReceivingStatus: String? = null

	/**
	 * These start at -1 rather than null, a value below every zero-based index, so an untouched
	 * position cannot match a real list entry; they stay nullable, so null can still be assigned.
	 */
	var spinnerRpmPosition: Int? = -1
	var spinnerZonePosition: Int? = -1
	var spinnerApmPosition: Int? = -1

	/**
	 * Returns the reference last stored by setFileUploader, or null before any call.
	 */
	fun getFileuploader(): FileUploader? {
		return fileUploader
	}

	/**
	 * Replaces the stored uploader; passing null clears it.
	 */
	fun setFileUploader(fileUploader: FileUploader?) {
		this.fileUploader = fileUploader
	}
}

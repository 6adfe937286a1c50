/*
 * Mutable, non-Serializable record of a mechanic's contact, location and status data. Unset values
 * are null, except the Int flags, which start at 0.
 */
package tfl.com.cnhi.model

import java.util.Date

class Mechanic {
    var address: String? = null
    var btDeletedFlag: Boolean? = null
    var city: String? = null
    var companyName: String? = null
    var countryCode: String? = null
    var disId: Long? = null
    var district: String? = null
    /**
     * java.util.Date is mutable, so changing a shared instance also changes it here.
     */
    var dtAdded: Date? = null
    var dtEdited: Date? = null
    var geoAddress: String? = null
    var id: Long? = null
    var isActive: Boolean? = null
    var isCheckIn: Boolean? = null
    /**
     * Int flags with default 0, unlike the nullable Boolean flags above.
     */
    var isHaveWhatsApp: Int = 0
    var isManualLocation: Int = 0
    var isVerified: Int = 0
    /**
     * Null coordinates mean no position is recorded.
     */
    var latitude: Double? = null
    var location: String? = null
    var longitude: Double? = null
    var mailId: String? = null
    var mobileNo: String? = null
    var mobileNo2: String? = null
    var msrId: Int = 0
    var name: String? = null
    var password: String? = null
    var profileImageURI: String? = null
    var retMobileNo: String? = null
    var retailerName: String? = null
    var stateName: String? = null
    var statusFlag: String? = null
    var strParentID: String? = null
    var strfrom: String? = null
    var tenantUid: String? = null
    var userId: String? = null
    var userType: String? = null
    var StrparentType: String? = null
}

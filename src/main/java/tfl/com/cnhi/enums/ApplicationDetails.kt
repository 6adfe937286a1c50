/*
 * Holds an app version and request source, both null until set; only setters are exposed, so the
 * values cannot be read back through these members.
 */
package tfl.com.cnhi.enums

class ApplicationDetails  {
     private var appVersion: String?=null
     private var reqFrom: String?=null

    fun setAppVersion(appVersion: String) {
        this.appVersion = appVersion
    }

    fun setReqFrom(reqFrom: String) {
        this.reqFrom = reqFrom
    }
}

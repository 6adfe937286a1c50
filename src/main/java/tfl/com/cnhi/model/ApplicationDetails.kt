package tfl.com.cnhi.model

class ApplicationDetails {
    var appVersion: String? = null
    var reqFrom: String? = null

    // Writing this property updates appVersion, not its own stored value
    var setappVersion: String? = appVersion
        set(value) {
            appVersion = value
        }

    // Writing this property updates reqFrom, not its own stored value
    var setreqFrom: String? = reqFrom
        set(value) {
            reqFrom = value
        }
}

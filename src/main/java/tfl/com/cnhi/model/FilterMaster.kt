/*
 * Filter entry that starts with id -1, name ALL and loginId -1, with userType null.
 */
package tfl.com.cnhi.model

class FilterMaster {
    var id: Long? = -1
    var name: String? = "ALL"
    var userType: String? = null
    var loginId = -1L

}

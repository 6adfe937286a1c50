/*
 * Builds an APIService for API_URL, using either the given credentials or the stored login's name
 * and password.
 */
package tfl.com.cnhi.server

import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.utils.AppUtils

object RestAPI {
    fun service(username :String?, password: String?): APIService {
        return ServiceGenerator.createService(APIService::class.java,APIService.ApiService.API_URL,username.toString(),password.toString())
    }

    fun service(): APIService {
        val userDetail = AppUtils.getLoginDetails()
        return service(userDetail.name, userDetail.password)
    }
}

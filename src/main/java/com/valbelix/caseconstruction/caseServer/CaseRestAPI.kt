/*
 * Builds CaseAPIService instances against API_URL, either from explicit credentials or from the
 * login user held in CacheUtils.
 */
package com.valbelix.caseconstruction.caseServer

import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.utils.CacheUtils

object CaseRestAPI {

    fun service(username: String?, password: String?): CaseAPIService {
        return CaseServiceGenerator.createService(CaseAPIService::class.java, CaseAPIService.getAPI_URL(), username.toString(), password.toString())
    }

    /**
     * A fresh client is built on every call, so a changed cached login is used from the next call
     * onward.
     */
    fun service(): CaseAPIService {
        val loginUser: CaseLoginDetails = CacheUtils.getLoginUser()
        return service(loginUser.name, loginUser.password)
    }

}

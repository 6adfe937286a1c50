/*
 * OkHttp authenticator that answers a challenge by retrying once with Basic credentials built from
 * the login details. If the failed request already carried an Authorization header it returns
 * null, so OkHttp gives up instead of looping.
 */
package tfl.com.cnhi.ui.adduser.businessInformation

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import tfl.com.cnhi.model.LoginDetails

internal class LoginUserAuthenticator(private val loginUser: LoginDetails) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request().header("Authorization") != null) return null
        val cred = Credentials.basic(loginUser.userName, loginUser.password)
        return response.request().newBuilder().header("Authorization", cred).build()
    }

}

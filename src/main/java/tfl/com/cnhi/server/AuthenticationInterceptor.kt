/*
 * Adds the same Authorization value and a JSON Accept header to each request passing through the
 * OkHttp client, then sends the request on.
 */
package tfl.com.cnhi.server

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(var authToken: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // header() replaces any existing value of that name rather than adding a second one.
        val requestBuilder = original.newBuilder()
                .header("Authorization", authToken)
                .header("Accept", "application/json")
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}

/*
 * Adds the given Authorization value and a JSON Accept header to every outgoing request, then
 * passes it down the OkHttp chain; CaseServiceGenerator supplies the token.
 */
package com.valbelix.caseconstruction.caseServer

import okhttp3.Interceptor
import okhttp3.Response

class CaseAuthenticationInterceptor(var authToken: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Request customization: add request headers
        val requestBuilder = request.newBuilder()
                .header("Authorization", authToken)
                .header("Accept", "application/json")

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}

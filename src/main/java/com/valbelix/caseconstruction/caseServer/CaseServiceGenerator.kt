/*
 * Creates a Retrofit implementation of any service interface, using 60-second connect and read
 * timeouts and a lenient Gson converter. When both the username and the password are non-empty, it
 * wraps them as HTTP Basic credentials in a CaseAuthenticationInterceptor so that every request
 * carries an Authorization header. Otherwise requests go out without that header. A new
 * OkHttpClient and a new Retrofit instance are built on each call.
 */
package com.valbelix.caseconstruction.caseServer

import android.text.TextUtils
import com.google.gson.GsonBuilder
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object CaseServiceGenerator {


    fun <S> createService(serviceClass: Class<S>, baseUrl: String, username: String, password: String): S {

        val httpClient = OkHttpClient.Builder()

        httpClient.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)


        val gson = GsonBuilder()
                .setLenient()
                .create()


        val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            val authToken = Credentials.basic(username, password)
            val interceptor = CaseAuthenticationInterceptor(authToken)

            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor)
            }

            builder.client(httpClient.build())
            val retrofit = builder.build()
            return retrofit.create(serviceClass)
        }

        return builder
                .client(httpClient.build())
                .build()
                .create(serviceClass)
    }
}

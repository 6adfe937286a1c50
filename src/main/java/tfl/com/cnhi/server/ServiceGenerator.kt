/*
 * Builds a Retrofit client for any service interface, creating a new OkHttp client and a new
 * Retrofit instance on every call. Gson parses response bodies leniently. Basic-auth credentials
 * are attached only when both the username and the password are non-empty.
 */
package tfl.com.cnhi.server

import android.text.TextUtils

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Credentials
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceGenerator {
    fun <S> createService(serviceClass: Class<S>, baseUrl: String, username: String, password: String): S {
        val httpClient = OkHttpClient.Builder()
        // The two-minute limits on connecting and reading let slow server calls finish before
        // OkHttp fails them with a timeout.
        httpClient.connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS)
        val gson = GsonBuilder()
                .setLenient()
                .create()

        val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Produces the word Basic followed by the base64 of username:password, which the
            // interceptor then sends on every request.
            val authToken = Credentials.basic(username, password)
            val interceptor = AuthenticationInterceptor(authToken)
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor)
            }
            val retrofit = builder.client(httpClient.build()).build()
            return retrofit.create(serviceClass)
        }
        val retrofit = builder.client(httpClient.build()).build()
        return retrofit.create(serviceClass)
    }
}

/*
 * Declares the Retrofit endpoints the app calls for operators, redemptions, the logged-in user,
 * active and inactive users, masters, the dashboard, invoices and file upload. Each method returns
 * a Call, and nothing is sent until the caller executes or enqueues it. Relative paths are
 * resolved against the base URL the service was built with, which CaseRestAPI takes from API_URL
 * through CaseServiceGenerator. The companion object builds both base URLs by passing a fixed
 * address through ServerHost.of, and exposes each one as a function and as a property with a JVM
 * getter name.
 */
package com.valbelix.caseconstruction.caseServer

import com.valbelix.caseconstruction.model.CaseDashboard
import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.model.CaseRedemption
import com.valbelix.caseconstruction.model.CaseRedemptionOrder
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.model.InvoiceUpdateRequest
import com.valbelix.caseconstruction.model.SPResponce
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import tfl.com.cnhi.server.ServerHost

interface CaseAPIService {
    @POST("case/user")
    fun addOperator(@Body userMaster: CaseUserMaster): Call<CaseStatus>

    @PUT("case/user")
    fun updateOperator(@Body userMaster: CaseUserMaster): Call<CaseStatus>

    @GET("case/user/search/{mobileNo}")
    fun searchOperator(@Path("mobileNo") mobileNo: String): Call<CaseStatus>

    @POST("case/redemption")
    fun redeem(@Body redemption: CaseRedemption): Call<SPResponce>

    /**
     * The trailing slash is kept in the request path, so the call goes to case/redemption/ under
     * the base URL, not to case/redemption.
     */
    @GET("case/redemption/")
    fun getRedemptionList(): Call<List<CaseRedemptionOrder>>

    @GET("user")
    fun getLoginUser(): Call<CaseLoginDetails>

    @GET("user/active")
    fun getActiveList(): Call<List<CaseUserMaster>>

    @GET("user/inActive")
    fun getInactiveList(): Call<List<CaseUserMaster>>

    @GET
    fun getMasters(@Url url: String): Call<List<Any>>

    @GET("case/dashboard/")
    fun getDashBoard(): Call<CaseDashboard>


    @GET("invoice/{string}")
    fun getInvoiceList(@Path("string") string: String): Call<List<Invoice>>

    @POST("invoice")
    fun addInVoice(@Body invoice: Invoice): Call<CaseStatus>

    @PUT("invoice/approveOrReject")
    fun approveOrReject(@Body invoiceUpdateRequest : InvoiceUpdateRequest): Call<CaseStatus>


    /**
     * Sends a single multipart part, and image_related travels as a query parameter rather than as
     * a form field.
     */
    @Multipart
    @POST("file")
    fun upload(@Query("image_related") image_related: String,
               @Part body: MultipartBody.Part): Call<CaseStatus>

    companion object {

        fun getAPI_URL(): String = ServerHost.of("http://server.example:9091/api/")
        // The property getter calls the matching function on every read, so the URL is rebuilt
        // through ServerHost.of each time instead of being cached.
        @get:JvmName("apiUrl") val API_URL: String get() = getAPI_URL()

        fun getDOWNLOAD_URL(): String = ServerHost.of("http://files.example/images/CaseImage/")
        @get:JvmName("downloadUrl") val DOWNLOAD_URL: String get() = getDOWNLOAD_URL()
    }

}

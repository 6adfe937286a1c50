/*
 * Declares the Retrofit endpoints of the server API. RestAPI turns this interface into a live
 * client whose base URL is API_URL, so each relative path below resolves against that URL. The
 * companion supplies that base URL and the media URLs used to load images. These are getters
 * rather than stored values, so each one passes through ServerHost.of every time it is read.
 * Bodies go out and come back as JSON through Gson, and each method returns a Call that the caller
 * must execute or enqueue.
 */
package tfl.com.cnhi.server

import java.util.ArrayList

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

import tfl.com.cnhi.model.CouponTransaction
import tfl.com.cnhi.model.DashboardSummary
import tfl.com.cnhi.model.FeedbackStatus
import tfl.com.cnhi.model.Filter
import tfl.com.cnhi.model.Library
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.model.OrderManagement
import tfl.com.cnhi.model.PartMaster
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.model.RedemptionHistory
import tfl.com.cnhi.model.RedemptionOrder
import tfl.com.cnhi.model.ShareFeedback
import tfl.com.cnhi.model.Status
import tfl.com.cnhi.model.TransactionHistory
import tfl.com.cnhi.model.UserMaster

interface APIService {
    companion object ApiService {
        val DOWNLOAD_URL: String
            get() = ServerHost.of("http://media.example/images/")

        /**
         * FEEDBACK_IMAGE appends its folder to DOWNLOAD_URL after that value has passed through
         * ServerHost.of, so it follows whatever host that call gives.
         */
        val FEEDBACK_IMAGE: String
            get() = DOWNLOAD_URL + "feedback/"

        val PROFILE_IMAGE: String
            get() = ServerHost.of("http://media.example/images/photo/")

        val PART_IMAGE: String
            get() = ServerHost.of("http://media.example/images/RedemProductImages/")

        /**
         * Retrofit resolves relative paths only against a base URL that ends in a slash, and this
         * one does.
         */
        val API_URL: String
            get() = ServerHost.of("http://service.example:9091/api/")
    }

    @GET("user")
    fun getLoginUser(): Call<LoginDetails>

    @POST("user/update")
    fun updateUser(@Body userMaster: UserMaster): Call<Status>

    /**
     * The part is a ready MultipartBody.Part, so the annotation takes no name, and image_related
     * travels as a query parameter beside the multipart body.
     */
    @Multipart
    @POST("file")
    fun upload(@Query("image_related") image_related: String, @Part body: MultipartBody.Part): Call<Status>

    @GET("transaction/")
    fun transactionHistory(): Call<List<TransactionHistory>>

    @GET("redeem/")
    fun redemptionHistory(): Call<List<RedemptionHistory>>

    @GET("orderManagement")
    fun getorderList(): Call<List<OrderManagement>>

    @POST("redeem")
    fun redeem(@Body redemption: RedemptionOrder): Call<RedemptionOrder>

    @POST("transaction/coupons")
    fun verifyCoupon(@Body couponData: ArrayList<CouponTransaction>): Call<ArrayList<CouponTransaction>>

    @POST("orderManagement")
    fun orderManagement(@Body orderManagement: OrderManagement): Call<Status>

    @POST("user/shareFeedback")
    fun shareFeedback(@Body shareFeedback: ShareFeedback): Call<Status>

    @GET("user/feedbackStatus/{id}")
    fun getFeedbackStatus(@Path("id") id: Long): Call<List<FeedbackStatus>>

    /**
     * This path differs from the single-order orderManagement path only by its trailing slash,
     * which Retrofit keeps, so the two calls reach different URLs. This one sends a whole list.
     */
    @POST("orderManagement/")
    fun sendOrderManagementList(@Body orderManagementData: List<OrderManagement>): Call<Status>

    @POST("library/filter")
    fun getByFilter(@Body filter: Filter): Call<List<Library>>

    @POST("user/forgotPswd")
    fun forgotPassword(@Body loginDetails: LoginDetails): Call<Status>

    @GET(value = "user/relogin")
    fun reLogin(): Call<LoginDetails>

    @GET("dashboard")
    fun getDashboard(): Call<DashboardSummary>

    @GET(value = "retailer/{status}")
    fun getDashBoardRetailer(@Path(value = "status") status: Int): Call<List<UserMaster>>

    @POST("retailer")
    fun addRetailer(@Body userMaster: UserMaster): Call<Status>

    @PUT("retailer/{id}/update")
    fun updateRetailer(@Path(value = "id") id: Long, @Body userMaster: UserMaster): Call<Status>

    /**
     * Retrofit URL-encodes selectedUserId, which is a String here, before placing it into the
     * path.
     */
    @GET(value = "retailer/{status}/user/{id}")
    fun getDashBoardRetailerByUserAndStatus(@Path(value = "status") status: Int, @Path(value = "id") selectedUserId: String): Call<List<UserMaster>>

    @GET("orderManagement/part/{string}")
    fun getfilterPArtList(@Path("string") partNo: String): Call<List<PartMaster>>

    @GET(value = "mechanic/{status}")
    fun getDashboardMechanic(@Path(value = "status") status: Int): Call<List<UserMaster>>

    @POST("mechanic")
    fun addMechanic(@Body userMaster: UserMaster): Call<Status>

    @PUT(value = "mechanic/{id}/update")
    fun updateMechanic(@Path(value = "id") id: Long, @Body userMaster: UserMaster): Call<Status>

    @GET(value = "mechanic/{status}/user/{id}")
    fun getDashboardMechanicUserAndStatus(@Path(value = "status") status: Int, @Path(value = "id") selectedUserId: String): Call<List<UserMaster>>?

    @GET
    fun getDashboardForAo(@Url url: String): Call<DashboardSummary>

    @POST("redeem/getParts")
    fun getPartsFromCategory(@Body category: RedeemCnhParts): Call<List<RedeemCnhParts>>

    @GET("redeem/getProductCategory")
    fun getProductCategory() : Call<List<RedeemCnhParts>>
    @GET("library/category/")
    fun getAllCategories() : Call<List<String>>

    @POST("redeem/placeOrder")
    fun placeOrder(@Body redeemProduct: RedeemCnhParts) : Call<Status>

    @GET
    fun getMasters(@Url url: String): Call<List<Any>>
}

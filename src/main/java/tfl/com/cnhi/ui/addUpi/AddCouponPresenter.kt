/*
 * Sends a batch of coupons to the verify endpoint asynchronously and shows the per-coupon results
 * it returns through the attached view. attachView must run before verifyCoupon, since view is
 * lateinit. The loading dialog opens before the call and is closed in both callbacks.
 */
package tfl.com.cnhi.ui.addUpi

import android.app.Activity

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.CouponTransaction
import tfl.com.cnhi.server.RestAPI

class AddCouponPresenter @Inject constructor() : Presenter<AddCouponView> {

    private lateinit var view: AddCouponView
    private lateinit var couponAdapter: CouponAdapter

    fun attachView(view: AddCouponView) {
        this.view = view
    }

    /**
     * Only an HTTP 200 reaches the adapter; any other status or a transport failure shows the same
     * generic error.
     */
    fun verifyCoupon(couponData: ArrayList<CouponTransaction>) {
        view.showDialog()
        RestAPI.service().verifyCoupon(couponData).enqueue(object : Callback<ArrayList<CouponTransaction>> {
            override fun onFailure(call: Call<ArrayList<CouponTransaction>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }

            override fun onResponse(call: Call<ArrayList<CouponTransaction>>?, response: Response<ArrayList<CouponTransaction>>?) {
                view.stopDialog()
                if (response!!.code() == 200) {
                    setToAdapter(response.body()!!)
                } else {
                    view.stopDialog()
                    view.showError(view.getContext().getString(R.string.error_problem_occurred))
                }
            }
        })
    }

    /**
     * Builds a fresh adapter for each response, casting the view's context to Activity.
     */
    private fun setToAdapter(body: ArrayList<CouponTransaction>) {
        couponAdapter = CouponAdapter(view.getContext() as Activity, body)
        view.setCouponData(couponAdapter)
    }
}

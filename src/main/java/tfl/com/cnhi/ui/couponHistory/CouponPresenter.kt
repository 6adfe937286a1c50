/*
 * Loads the transaction history over Retrofit and tells the attached CouponView what to show.
 * attachView must run before onCreate, because each step reads the lateinit view. The request runs
 * asynchronously, and the dialog shown at the start is closed in both the success and the failure
 * callback.
 */
package tfl.com.cnhi.ui.couponHistory

import android.app.Activity

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.TransactionHistory
import tfl.com.cnhi.server.RestAPI

class CouponPresenter @Inject
internal constructor() : Presenter<CouponView> {

    private lateinit var view: CouponView

    override fun onCreate() {
        loadCouponHistory()
    }

    private fun loadCouponHistory() {
        view.showDialog()
        RestAPI.service().transactionHistory().enqueue(object : Callback<List<TransactionHistory>> {
            override fun onResponse(call: Call<List<TransactionHistory>>?, response: Response<List<TransactionHistory>>?) {
                // Throws if the response is null; a null or empty body falls through to
                // showNoData.
                val mCouponlist: List<TransactionHistory>? = response!!.body()
                if (mCouponlist != null && mCouponlist.isNotEmpty()) {
                    // The adapter needs an Activity for its layout inflater, so this cast fails if
                    // the context is not an Activity.
                    val mcouponAdapter = TransactionAdapter(view.getContext() as Activity, mCouponlist)
                    this@CouponPresenter.view.setAdapter(mcouponAdapter)
                } else {
                    this@CouponPresenter.view.showNoData()
                }
                // Runs after either branch, so the dialog always closes on a response.
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<TransactionHistory>>?, t: Throwable?) {
                view.stopDialog()
                // Passing a String picks the String overload of showError.
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }
        })
    }


    fun attachView(view: CouponView) {
        this.view = view
    }
}

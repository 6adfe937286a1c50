/*
 * Sends the cart's product to the server as an order and routes the reply to the view.
 * doRedemption opens the progress dialog and enqueues placeOrder asynchronously through Retrofit.
 * Each callback closes the dialog, either before or after reporting the outcome.
 */
package tfl.com.cnhi.ui.cart.viewCart

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.model.Status
import tfl.com.cnhi.server.RestAPI

class ViewCartPresenter @Inject constructor() : Presenter<ViewCartView> {

    private lateinit var view: ViewCartView

    fun attachView(viewCartFragment: ViewCartFragment) {
        view = viewCartFragment
    }

    fun doRedemption(redeemProduct: RedeemCnhParts) {
        view.showProgress()
        RestAPI.service().placeOrder(redeemProduct).enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                view.stopProgress()
                // A null body, as Retrofit gives for non-2xx replies, only closes the dialog and
                // shows nothing else.
                val status: Status? = response!!.body()
                if (status != null) {
                    // Success needs code "200" and statusCode 0. Code "200" with another
                    // statusCode shows the server's message, or a generic text when that message
                    // is null. Any other code shows the generic error.
                    if (status.code == "200" && status.statusCode == 0) {
                        view.showOrderPlacedSuccessfully(status.message, redeemProduct)
                    } else if (status.code == "200" && status.statusCode != 0) {
                        view.showToast(status.message ?: view.getContext()!!.getString(R.string.error_problem_occurred))
                    } else {
                        view.showError(R.string.error_problem_occurred)
                    }

                }
            }

            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopProgress()
            }

        })
    }
}

/*
 * Mediates between the redemption screen and the REST service. attachView must be called before
 * the other methods, because setUI and both asynchronous callbacks go through the lateinit view.
 * doRedemption shows the dialog, sends the order, and on reply stops the dialog, reports any error
 * and clears the amount. getAdapter only records in preferences that redemption history exists.
 */
package tfl.com.cnhi.ui.cashRedemption

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.RedemptionHistory
import tfl.com.cnhi.model.RedemptionOrder
import tfl.com.cnhi.server.RestAPI
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

class BankOrPaytmRedemptionPresenter @Inject
constructor() : Presenter<BankOrPaytmRedemptionView> {
    private lateinit var viewBankOrPaytm: BankOrPaytmRedemptionView

    fun attachView(viewBankOrPaytm: BankOrPaytmRedemptionView) {
        this.viewBankOrPaytm = viewBankOrPaytm
    }

    fun setUI() {
        val loginDetails = AppUtils.getLoginDetails()
        viewBankOrPaytm.setBankDetails(loginDetails)
    }

    fun doRedemption(redemption: RedemptionOrder) {
        viewBankOrPaytm.showDialog()
        // enqueue returns at once; the dialog stays up until one of the callbacks below runs.
        RestAPI.service().redeem(redemption)
            .enqueue(object : Callback<RedemptionOrder> {
                override fun onFailure(call: Call<RedemptionOrder>?, t: Throwable?) {
                    viewBankOrPaytm.showError(R.string.error_problem_occurred)
                    viewBankOrPaytm.stopDialog()
                }

                override fun onResponse(call: Call<RedemptionOrder>?, response: Response<RedemptionOrder>?) {
                    // A null body is reported as a generic error, a body with errorMsg shows that
                    // text, and one without shows nothing; the amount is cleared on every response
                    // but not on onFailure.
                    val order = response!!.body()
                    viewBankOrPaytm.stopDialog()
                    if (order == null) viewBankOrPaytm.showError(R.string.error_problem_occurred)
                    else order.errorMsg?.let { viewBankOrPaytm.showError(it) }
                    viewBankOrPaytm.clearText()
                }

            })


    }


    fun getAdapter() {
        // Failures and empty lists leave the flag unchanged, so the activity asks again on its
        // next launch.
        RestAPI.service().redemptionHistory().enqueue(object : Callback<List<RedemptionHistory>> {
            override fun onResponse(call: Call<List<RedemptionHistory>>?, response: Response<List<RedemptionHistory>>?) {
                val points = response!!.body()
                if (points != null && !points.isEmpty()) {
                    val context = viewBankOrPaytm.getContext()
                    val prefUtil = PrefUtil(context)
                    prefUtil.isAdapterCount = true
                }
            }

            override fun onFailure(call: Call<List<RedemptionHistory>>?, t: Throwable?) {

            }
        })

    }

}

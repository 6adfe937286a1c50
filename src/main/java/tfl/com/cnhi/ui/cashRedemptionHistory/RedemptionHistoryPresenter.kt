/*
 * Loads the redemption history from the REST service and feeds the result to the attached view.
 * attachView must be called before onCreate, because view is lateinit and loading uses it straight
 * away. The request is asynchronous: the loading dialog is shown first and dismissed in both the
 * response and the failure callback.
 */
package tfl.com.cnhi.ui.cashRedemptionHistory

import android.app.Activity

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.RedemptionHistory
import tfl.com.cnhi.server.RestAPI

class RedemptionHistoryPresenter @Inject constructor() : Presenter<CashRedemptionHistoryView> {

    private lateinit var view: CashRedemptionHistoryView

    override fun onCreate() {
       loadTransactionHistory()
    }

    private fun loadTransactionHistory(){
        view.showDialog()

        val call = RestAPI.service().redemptionHistory()
        call.enqueue(object : Callback<List<RedemptionHistory>?> {
            override fun onResponse(call: Call<List<RedemptionHistory>?>?, response: Response<List<RedemptionHistory>?>?) {
                val cashList = response!!.body()
               // A null body and an empty list both lead to the no-data state; only a non-empty
               // list gets an adapter.
               if (cashList != null && cashList.isNotEmpty()) {

                    val adapter = RedemptionHistoryAdapter(view.getContext() as Activity,cashList)
                    view.setAdapter(adapter)



                } else {
                    view.showNoData()
                }
                view.stopDialog()


            }

            // Any failure closes the dialog and passes a generic error string resource to the
            // view.
            override fun onFailure(call: Call<List<RedemptionHistory>?>?, t: Throwable?) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })


    }

    fun attachView(view: CashRedemptionHistoryView) {
        this.view = view
    }
}

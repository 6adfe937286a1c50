/*
 * Fetches the order list when the activity calls onCreate and gives the view an
 * OrderHistoryAdapter built over the result. attachView must come first, because view is lateinit
 * and the callbacks use it. The wait dialog opened at the start is closed on both the response and
 * the failure path.
 */
package tfl.com.cnhi.ui.orderHistory

import android.app.Activity

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.OrderManagement
import tfl.com.cnhi.server.RestAPI

class OrderHistoryPresenter @Inject
constructor() : Presenter<OrderHistoryView> {

    private lateinit var view: OrderHistoryView


    override fun onCreate() {
       loadOrderHistory()
    }

    fun attachView(view: OrderHistoryView) {
        this.view = view
    }

    private fun loadOrderHistory() {
        view.showDialog()
        RestAPI.service().getorderList().enqueue(object : Callback<List<OrderManagement>> {
            override fun onResponse(call: Call<List<OrderManagement>>?, response: Response<List<OrderManagement>>?) {
                val list: List<OrderManagement>? = response!!.body()
                // A null or empty body builds no adapter, so the list keeps showing whatever it
                // showed before.
                if (list != null && !list.isEmpty()) {
                    // The adapter needs an Activity for its inflater, so the view's context is
                    // cast and has to be an Activity.
                    val mAdapter = OrderHistoryAdapter(view.context as Activity, list)
                    view.setAdapter(mAdapter)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<OrderManagement>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.context.getString(R.string.error_problem_occurred))
            }
        })

     }

}

package tfl.com.cnhi.ui.ordermanagment

import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.OrderManagement
import tfl.com.cnhi.model.Part
import tfl.com.cnhi.model.Status
import tfl.com.cnhi.server.RestAPI
import javax.inject.Inject

class OrderMangementPresenter @Inject constructor() : Presenter<OrderManagementView> {

    private lateinit var view: OrderManagementView

    fun attachView(view: OrderManagementView) {
        this.view = view
    }

    fun sendOrderManagmentList(orderManagement: ArrayList<OrderManagement>) {
        view.showDialog()

        RestAPI.service()
                .sendOrderManagementList(orderManagement)
                .enqueue(object : Callback<Status> {
                    override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                        val order = response!!.body()
                        if (order?.code.equals("200")) {
                            Toast.makeText(view.context, order?.message.toString(), Toast.LENGTH_SHORT).show()
                            view.finishView()
                        } else {
                            Toast.makeText(view.context, R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
                        }
                        view.stopDialog()
                    }

                    override fun onFailure(call: Call<Status>?, t: Throwable?) {
                        view.stopDialog()
                        Toast.makeText(view.context, R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    fun getPartList(string: String) {
        view.showDialog()
        RestAPI.service()
                .getfilterPArtList(string)
                .enqueue(object : Callback<List<Part>> {
                    override fun onResponse(call: Call<List<Part>>?, response: Response<List<Part>>?) {
                        val parts = response!!.body()
                        if (parts != null && parts.isNotEmpty())
                            view.partMasterList = parts
                        else view.showError(view.context.getString(R.string.no_parts))
                        view.stopDialog()
                    }

                    override fun onFailure(call: Call<List<Part>>?, t: Throwable?) {
                        view.stopDialog()
                        view.showError(view.context.getString(R.string.error_problem_occurred))
                    }
                })
    }

}

/*
 * Sends a list of order entries to the server and searches the part master by text, reporting each
 * result through the attached OrderManagementView. attachView has to run before either request,
 * because view is lateinit and both methods use it straight away. Each request shows the view's
 * dialog first and stops it in both the response and the failure callback, so the dialog is closed
 * on every path that reaches a callback.
 */
package tfl.com.cnhi.ui.ordermanagment

import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.OrderManagement
import tfl.com.cnhi.model.PartMaster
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
                        val status = response!!.body()
                        // Success is decided by the code string in the body, not by the HTTP
                        // status. A body with code "200" toasts the server message and closes the
                        // view. Any other code, or no body at all, shows the generic error, since
                        // a null status makes this comparison false.
                        if (status?.code.equals("200")) {
                            Toast.makeText(view.getContext(), status?.message.toString(), Toast.LENGTH_SHORT).show()
                            view.finishView()
                        } else {
                            Toast.makeText(view.getContext(), R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
                        }
                        // Runs after both branches, including after finishView on success.
                        view.stopDialog()
                    }

                    override fun onFailure(call: Call<Status>?, t: Throwable?) {
                        view.stopDialog()
                        Toast.makeText(view.getContext(), R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    fun getPartList(searchText: String) {
        view.showDialog()
        RestAPI.service()
                .getfilterPArtList(searchText)
                .enqueue(object : Callback<List<PartMaster>> {
                    override fun onResponse(call: Call<List<PartMaster>>?, response: Response<List<PartMaster>>?) {
                        val parts = response!!.body()
                        // A null body and an empty list both end as the no-parts error, so the
                        // view is never handed an empty list.
                        if (parts != null && parts.isNotEmpty())
                            view.setPartMasterList(parts)
                        else view.showError(view.getContext().getString(R.string.no_parts))
                        view.stopDialog()
                    }

                    override fun onFailure(call: Call<List<PartMaster>>?, t: Throwable?) {
                        view.stopDialog()
                        view.showError(view.getContext().getString(R.string.error_problem_occurred))
                    }
                })
    }

}

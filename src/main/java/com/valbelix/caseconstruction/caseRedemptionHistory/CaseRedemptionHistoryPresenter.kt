/*
 * Loads the redemption order list from the REST service and reports the outcome to the attached
 * view. attachView must be called before getList, since getList shows the loading dialog on the
 * view at once.
 */
package com.valbelix.caseconstruction.caseRedemptionHistory

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseRedemptionOrder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CaseRedemptionHistoryPresenter : CaseBasePresenter<CaseRedemptionHistoryView> {

    private lateinit var view: CaseRedemptionHistoryView


    fun attachView(view: CaseRedemptionHistoryView) {
        this.view = view
    }


    fun getList(){
        view.showDialog()
        CaseRestAPI.service().getRedemptionList().enqueue(object : Callback<List<CaseRedemptionOrder>> {
            override fun onResponse(call: Call<List<CaseRedemptionOrder>>?, response: Response<List<CaseRedemptionOrder>>?) {
                val orders = response!!.body()
                view.stopDialog()
                // The dialog is closed first in every case. A null body is shown as an error, an
                // empty list as the no-data state, and anything else goes to the adapter.
                if (orders == null) {
                    view.showError(view.getContext().getString(R.string.error_problem_occurred))

                } else if (orders.isNotEmpty()) {
                    view.setToAdapter(orders)
                } else {
                    view.showNoData()
                }
            }

            override fun onFailure(call: Call<List<CaseRedemptionOrder>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))

            }
        })
    }
}

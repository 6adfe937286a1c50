/*
 * Fetches the parts of a category through the REST service and reports the outcome to the attached
 * PartsListView. A progress indicator is shown while the call runs.
 */
package tfl.com.cnhi.ui.partsList

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.server.RestAPI

/**
 * Presenter for parts list.
 */
class PartsListPresenter @Inject constructor() : Presenter<PartsListView> {
    /**
     * Set by attachView, which must run before getPartsFromCategory, or the lateinit access
     * throws.
     */
    private lateinit var view: PartsListView

    fun attachView(partsListView: PartsListView) {
        view = partsListView
    }

    fun getPartsFromCategory(category: RedeemCnhParts) {

        view.showProgress()
        RestAPI.service().getPartsFromCategory(category).enqueue(object : Callback<List<RedeemCnhParts>> {
            override fun onResponse(call: Call<List<RedeemCnhParts>>?, response: Response<List<RedeemCnhParts>>?) {
                view.stopProgress()
                val list = response!!.body()
                // A null or empty body counts as no data rather than an error.
                if (list == null || list.isEmpty())
                    view.showNoData()
                else
                    view.setToAdapter(list)
            }

            // A failed call shows a generic error message, then hides the progress indicator.
            override fun onFailure(call: Call<List<RedeemCnhParts>>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopProgress()
            }
        })
    }
}

/*
 * Loads the product category list from the REST service and passes the result to the attached
 * PartsCategoryView. attachView must run before getCategories, because the lateinit view field is
 * read at once to show progress. The asynchronous callback then stops progress and either fills
 * the adapter or shows the empty state.
 */
package tfl.com.cnhi.ui.partsCategory

import javax.inject.Inject

import org.jetbrains.annotations.NotNull

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.server.RestAPI

class PartsCategoryPresenter @Inject constructor() : Presenter<PartsCategoryView> {

    private lateinit var mPartsCategoryView: PartsCategoryView

    fun attachView(@NotNull partsCategoryView: PartsCategoryView) {
        mPartsCategoryView = partsCategoryView
    }

    fun getCategories() {
        mPartsCategoryView.showProgress()
        RestAPI.service().getProductCategory().enqueue(object : Callback<List<RedeemCnhParts>> {
            override fun onResponse(call: Call<List<RedeemCnhParts>>?, response: Response<List<RedeemCnhParts>>?) {
                mPartsCategoryView.stopProgress()
                // Retrofit gives a null body for non-success status codes, so such responses and
                // an empty list both end in showNoData.
                var categories = response!!.body()
                if (categories != null && categories.isNotEmpty()) {
                    mPartsCategoryView.setToAdapter(categories)
                } else {
                    mPartsCategoryView.showNoData()
                }
            }

            override fun onFailure(call: Call<List<RedeemCnhParts>>?, t: Throwable?) {
                // On a network or conversion failure the error toast is shown before the progress
                // dialog is dismissed.
                mPartsCategoryView.showError(R.string.error_problem_occurred)
                mPartsCategoryView.stopProgress()
            }

        })
    }


}

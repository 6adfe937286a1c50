/*
 * Declares the screen callbacks a category presenter drives: progress and error display, filling
 * the list, the empty state, and opening a category's products.
 */
package tfl.com.cnhi.ui.partsCategory

import android.content.Context

import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.RedeemCnhParts

interface PartsCategoryView : Presenter.View {
    fun showError(errorRes: Int)
    fun showToast(serverErrorMsg: String)
    fun showProgress()
    fun stopProgress()
    fun finishView()
    fun getContext(): Context
    fun setToAdapter(categories: List<RedeemCnhParts>)
    fun showNoData()
    fun navigateToProducts(cnhParts: RedeemCnhParts)

}

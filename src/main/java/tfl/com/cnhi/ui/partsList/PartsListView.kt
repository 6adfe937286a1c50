/*
 * Operations the parts list screen offers its presenter and adapter: progress, empty and error
 * states, toasts, delivery of the list and cart navigation.
 */
package tfl.com.cnhi.ui.partsList

import android.content.Context

import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.RedeemCnhParts

interface PartsListView : Presenter.View {

    fun showNoData()
    fun showError(errorRes: Int)
    fun setToAdapter(parts :List<RedeemCnhParts>)
    val context: Context
    fun finishView()
    fun showProgress()
    fun stopProgress()
    fun showToast(serverErrorMsg: String)
    fun navigateToCart(cnhParts: RedeemCnhParts)
}

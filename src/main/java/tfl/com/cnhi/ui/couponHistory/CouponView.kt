/*
 * Lists the calls CouponPresenter makes to its screen: the loading dialog, errors, the list
 * adapter or an empty state.
 */
package tfl.com.cnhi.ui.couponHistory

import android.content.Context

import tfl.com.cnhi.base.Presenter

interface CouponView : Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun setAdapter(mcouponAdapter: TransactionAdapter)
    fun finishView()
    fun getContext(): Context

    fun showNoData()
}

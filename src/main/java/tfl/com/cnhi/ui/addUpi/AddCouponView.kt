/*
 * Callbacks AddCouponPresenter uses to drive the coupon screen: loading dialog, errors, results
 * list and context.
 */
package tfl.com.cnhi.ui.addUpi

import android.content.Context

import tfl.com.cnhi.base.Presenter

interface AddCouponView : Presenter.View {
    fun setCouponData(couponData: CouponAdapter)
    fun stopDialog()
    fun showDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
}

/*
 * Contract OrderPlacedFragment implements so its presenter can show toasts and reach the hosting
 * activity.
 */
package tfl.com.cnhi.ui.cart.orderPlaced

import android.support.v4.app.FragmentActivity

import tfl.com.cnhi.base.Presenter

interface OrderPlacedView: Presenter.View {

    fun showToast(serverErrorMsg: String)
    fun getContext(): FragmentActivity?

}

/*
 * Contract between ViewCartPresenter and ViewCartFragment. The presenter opens and closes the
 * progress dialog around each request, reports server messages or string-resource errors, and asks
 * for navigation to the order-placed screen.
 */
package tfl.com.cnhi.ui.cart.viewCart

import android.support.v4.app.FragmentActivity

import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.RedeemCnhParts

interface ViewCartView : Presenter.View {

    fun showToast(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun getContext(): FragmentActivity?

    fun showOrderPlacedSuccessfully(successMessage: String?, productDetails: RedeemCnhParts)

    fun showProgress()
    fun stopProgress()

}

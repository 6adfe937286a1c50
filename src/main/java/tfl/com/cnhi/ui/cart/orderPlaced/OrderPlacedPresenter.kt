/*
 * Presenter for the order-confirmation screen; here it only stores the view passed to attachView.
 */
package tfl.com.cnhi.ui.cart.orderPlaced

import javax.inject.Inject

import tfl.com.cnhi.base.Presenter

class OrderPlacedPresenter @Inject constructor(): Presenter<OrderPlacedView> {

    private lateinit var view: OrderPlacedView

    fun attachView(orderPlacedView: OrderPlacedView) {
        view = orderPlacedView
    }
}

/*
 * Presenter for the cart screen that only stores the attached view; its lifecycle overrides just
 * defer to the Presenter defaults, and it holds no other state.
 */
package tfl.com.cnhi.ui.cart

import javax.inject.Inject
import tfl.com.cnhi.base.Presenter

class CartPresenter @Inject constructor() : Presenter<CartView> {

    override fun onCreate() {
        super.onCreate()
    }
    override fun onStart() {
        super.onStart()
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onStop() {
        super.onStop()
    }

    private lateinit var view: CartView

    fun attachView(cartView: CartView) {
        view = cartView
    }
}

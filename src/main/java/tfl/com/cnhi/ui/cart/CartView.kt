/*
 * Cart view contract exposing only the Context the screen runs in.
 */
package tfl.com.cnhi.ui.cart

import android.content.Context
import tfl.com.cnhi.base.Presenter

interface CartView: Presenter.View {
    fun getContext(): Context
}

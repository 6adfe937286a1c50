/*
 * Screen contract for registration: the presenter can finish it or borrow its Context.
 */
package tfl.com.cnhi.ui.adduser

import android.content.Context

import tfl.com.cnhi.base.Presenter

interface AddMEchanicView : Presenter.View {
    fun finishView()

    fun getContext(): Context
}

/*
 * Terms screen contract: show an error by text or resource id, finish, give a Context.
 */
package tfl.com.cnhi.ui.gallery

import android.content.Context

import tfl.com.cnhi.base.Presenter

interface TermsAndConditionsView : Presenter.View {

    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
}

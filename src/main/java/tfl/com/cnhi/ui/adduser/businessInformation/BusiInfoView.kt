/*
 * Lets the presenter show errors, toggle a progress dialog, close the screen and reach the hosting
 * activity.
 */
package tfl.com.cnhi.ui.adduser.businessInformation

import android.support.v4.app.FragmentActivity

import tfl.com.cnhi.base.Presenter

interface BusiInfoView : Presenter.View {
    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun finishView()

    fun showDialog()

    fun stopDialog()

    fun getContext(): FragmentActivity?
}

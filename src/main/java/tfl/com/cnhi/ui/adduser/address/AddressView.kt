/*
 * Operations the address presenter drives: context access, filling master lists, error messages
 * and the progress dialog.
 */
package tfl.com.cnhi.ui.adduser.address

import android.app.Activity

import tfl.com.cnhi.base.Presenter

interface AddressView: Presenter.View {

    fun getContext(): Activity?

    fun setMasterUI(list: List<Any>, type: String)

    fun showError(serverErrorMsg: String)

    fun showError(errorRes: Int)
    fun stopDialog()

    fun showDialog()
    fun finishView()

}

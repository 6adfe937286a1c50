/*
 * Contract for the personal-information screen; setMasterUI receives the fetched master list
 * together with the type string that asked for it.
 */
package tfl.com.cnhi.ui.adduser.personalInformation

import android.support.v4.app.FragmentActivity
import tfl.com.cnhi.base.Presenter

interface GenInfoView: Presenter.View {
    fun getContext(): FragmentActivity?
    fun showDialog()
    fun stopDialog()
    fun setMasterUI(list: List<Any>, type: String)
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
}

/*
 * Contract the firm presenter relies on; getContext must return a FragmentActivity so the
 * presenter can reach its fragment manager.
 */
package tfl.com.cnhi.ui.adduser.firmInformation

import android.support.v4.app.FragmentActivity
import tfl.com.cnhi.base.Presenter

interface FirmView: Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun getContext(): FragmentActivity?
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
}

/*
 * The screen actions a profile presenter can call: loading dialog, errors as text or resource id,
 * close, and context.
 */
package tfl.com.cnhi.ui.profile

import android.content.Context
import tfl.com.cnhi.base.Presenter

interface ProfileView : Presenter.View {

    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
}

/*
 * The operations the login screen offers its presenter: progress dialog control, errors given as a
 * resource id or server text, and saving LoginDetails after login.
 */
package tfl.com.cnhi.ui.login

import android.content.Context

import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.LoginDetails

interface LoginView : Presenter.View {

    fun showDialog()

    fun stopDialog()

    fun showError(errorRes: Int)

    fun getContext(): Context

    fun finishView()

    fun showError(serverErrorMsg: String)

    fun showAlertDialog(message: String?)

    fun hideToolbar()

    fun checkStoragePermission(): Boolean

    fun setPreferences(loginDetails: LoginDetails)
}

/*
 * Callbacks that let the profile presenter show progress, report errors and close the screen.
 */
package tfl.com.cnhi.ui.newProfile

import tfl.com.cnhi.base.Presenter

interface NewProfileView : Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)
    fun finishView()
}

/*
 * Callbacks the filter presenter drives: the dialog start and stop are required, while the list,
 * error and finish hooks default to no-ops.
 */
package tfl.com.cnhi.ui.screenFilter

import android.app.Activity

import tfl.com.cnhi.base.Presenter

interface FilterView:Presenter.View {

    fun setMasterUI(list:List<Any>,type:String){}
    fun finishView(){}

    val context: Activity?

    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String){}
    fun showError(errorRes: Int) {}
    fun setInCaseOfError(type: String) {

    }
}

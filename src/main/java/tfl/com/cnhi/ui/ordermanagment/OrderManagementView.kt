/*
 * Declares the callbacks that the order screen's presenter and CustomSpinnerOrder use to drive the
 * UI: filling the part list, showing progress dialogs and errors, updating the order count,
 * loading an order for editing and delivering filter matches.
 */
package tfl.com.cnhi.ui.ordermanagment

import android.content.Context

import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.OrderManagement
import tfl.com.cnhi.model.PartMaster

interface OrderManagementView : Presenter.View {

    fun setPartMasterList(partList: List<PartMaster>?)
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun getContext(): Context
    fun finishView()
    fun setOrdersNumber(size: Int)
    fun editOrder(order: OrderManagement)
    fun stopDialogs()
    fun showdilogs()
    fun sendResults(results: ArrayList<Any>)
}

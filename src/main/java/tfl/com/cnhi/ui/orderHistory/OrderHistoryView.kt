/*
 * Callbacks the order history presenter drives, plus the Context it reads and the adapter it
 * installs.
 */
package tfl.com.cnhi.ui.orderHistory

import android.content.Context

import tfl.com.cnhi.base.Presenter

interface OrderHistoryView : Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)
    fun finishView()
    val context: Context
    fun setAdapter(morderAdapter: OrderHistoryAdapter)
}

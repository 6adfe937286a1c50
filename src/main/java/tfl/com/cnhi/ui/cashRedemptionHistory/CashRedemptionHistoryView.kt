/*
 * Callbacks the presenter uses to drive the redemption history screen: loading dialog, list or
 * empty state, errors and closing.
 */
package tfl.com.cnhi.ui.cashRedemptionHistory

import android.content.Context

import tfl.com.cnhi.base.Presenter

interface CashRedemptionHistoryView : Presenter.View {
    fun finishView()
    fun getContext(): Context
    fun setAdapter(mcashAdapter: RedemptionHistoryAdapter)
    fun showDialog()
    fun stopDialog()
    fun showNoData()
    fun showError(errorRes: Int)
}

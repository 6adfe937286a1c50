/*
 * Contract the presenter uses to drive the screen: the loading dialog, error messages, showing
 * orders or the empty state, plus a Context for string lookups.
 */
package com.valbelix.caseconstruction.caseRedemptionHistory

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseRedemptionOrder

interface CaseRedemptionHistoryView : CaseBasePresenter.View{
    fun getContext() : Context

    fun finishView()

    fun setToAdapter(list: List<CaseRedemptionOrder>)

    fun showDialog()

    fun stopDialog()

    fun showError(serverErrorMsg : String)

    fun showError(errorRes : Int)

    fun showNoData()
}

/*
 * Callbacks the redemption presenter uses to drive its screen: the progress dialog, error
 * messages, closing, and resetting the form after success.
 */
package com.valbelix.caseconstruction.caseRedemption

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.SPResponce

interface CaseRedemptionView : CaseBasePresenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
    fun clearText(body: SPResponce)
}

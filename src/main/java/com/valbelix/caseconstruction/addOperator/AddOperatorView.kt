/*
 * Declares the callbacks the operator presenter drives. setMasterUI receives a list with the type
 * it was requested for, and navigateToNExtScreen follows a "400" result from the mobile check.
 */
package com.valbelix.caseconstruction.addOperator

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface AddOperatorView: CaseBasePresenter.View {

    fun setMasterUI(list: List<*>, type: String)

    fun navigateToNExtScreen()

    fun finishView()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun showDialog()

    fun stopDialog()

    fun getContext(): Context

}

/*
 * Declares what the profile presenter may ask of its screen: a Context, a loading dialog, error
 * messages and closing.
 */
package com.valbelix.caseconstruction.caseProfile

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface CaseProfileView : CaseBasePresenter.View{
    fun finishView()
    fun getContext(): Context
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)

}

/*
 * Callbacks the home presenter relies on: dialog control, dashboard and profile rendering, error
 * display, and a Context for resolving strings.
 */
package com.valbelix.caseconstruction.home

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseDashboard

interface HomeCaseView : CaseBasePresenter.View {

    fun setUI(body: CaseDashboard)

    fun stopDialog()

    fun showDialog()

    fun finishView()

    fun showError(serverErrorMsg: String)

    fun showError(errorRes: Int)

    val context: Context

    fun setUIProfile()
}

/*
 * Callbacks through which the search presenter drives the screen: the dialog, toasts by text or
 * resource id, and the add button.
 */
package com.valbelix.caseconstruction.search

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface SearchView : CaseBasePresenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
    fun showButton()
    fun hideButton()
}

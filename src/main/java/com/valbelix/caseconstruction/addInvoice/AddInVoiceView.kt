/*
 * Declares the callbacks the invoice presenter uses to show progress, report resource or server
 * errors, and close the screen.
 */
package com.valbelix.caseconstruction.addInvoice

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface AddInVoiceView: CaseBasePresenter.View {

    fun finishView()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun showDialog()

    fun stopDialog()

    fun getContext(): Context
}

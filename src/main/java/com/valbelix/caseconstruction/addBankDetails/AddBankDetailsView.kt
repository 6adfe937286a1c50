/*
 * Contract the presenter drives: a progress dialog around uploads and requests, string or resource
 * messages, and closing the screen.
 */
package com.valbelix.caseconstruction.addBankDetails

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface AddBankDetailsView : CaseBasePresenter.View {

	fun getContext(): Context

	fun showError(serverErrorMsg : String)
	fun showError(errorRes : Int)
	fun showDialog()
	fun stopDialog()
	fun closeScreen()
	fun finishView()

}

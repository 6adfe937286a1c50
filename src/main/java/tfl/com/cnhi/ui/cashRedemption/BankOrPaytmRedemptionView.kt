/*
 * Contract the presenter drives: loading dialog, errors as text or resource id, balance and payee
 * fields, clearing the amount, and a context for preferences.
 */
package tfl.com.cnhi.ui.cashRedemption

import android.content.Context

import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.LoginDetails

interface BankOrPaytmRedemptionView:Presenter.View {


    fun showDialog()

    fun stopDialog()

    fun showError(serverErrorMsg: String)

    fun showError(errorRes: Int)

    fun finishView()

    fun getContext(): Context

    fun setBankDetails(loginUser: LoginDetails)

    fun clearText()
}

/*
 * The presenter drives this contract: it toggles the progress dialog, then pushes a fetched list,
 * the empty state or an error, and reads context to resolve message strings.
 */
package com.valbelix.caseconstruction.userList

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseUserMaster

interface UserListingView : CaseBasePresenter.View {
    fun setToAdapter(list: List<CaseUserMaster>)

    fun finishView()

    fun showDialog()

    fun stopDialog()

    fun showNoData()

    fun showError(serverErrorMsg: String)

    fun showError(errorRes: Int)

    val context: Context

    fun openWhatsapp(mobileNo1: String?)

    fun makePhoneCall(mobileNo1: String?)

    fun navigateToInvoice(id: Long?)
}

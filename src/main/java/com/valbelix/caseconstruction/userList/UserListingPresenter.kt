/*
 * Fetches the inactive or the active user list from the server and turns the outcome into calls on
 * the attached UserListingView. attachView must run before either fetch, because view is lateinit
 * and both fetches use it at once to show the progress dialog. Each outcome first closes the
 * dialog, then shows an error, the list or the no-data state.
 */
package com.valbelix.caseconstruction.userList

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseUserMaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserListingPresenter : CaseBasePresenter<UserListingView> {

    private lateinit var view: UserListingView

    fun attachView(view: UserListingView) {
        this.view = view
    }

    fun getInActiveList() {
        view.showDialog()
        CaseRestAPI.service().getInactiveList().enqueue(object : Callback<List<CaseUserMaster>> {
            override fun onResponse(call: Call<List<CaseUserMaster>>?, response: Response<List<CaseUserMaster>>?) {
                val list = response!!.body()
                view.stopDialog()
                // A null body, which Retrofit returns for a non-success HTTP status, is treated
                // like a failure. A non-empty list goes to the adapter, and an empty list shows
                // the no-data state.
                if (list == null) {
                    view.showError(view.context.getString(R.string.error_problem_occurred))
                } else if (!list.isEmpty()) {
                    view.setToAdapter(list)
                } else {
                    view.showNoData()
                }
            }

            // Reached on transport errors such as a lost connection; the Throwable is dropped and
            // only the generic message is shown.
            override fun onFailure(call: Call<List<CaseUserMaster>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.context.getString(R.string.error_problem_occurred))
            }
        })
    }

    /**
     * Same flow as getInActiveList, but against the active-list endpoint.
     */
    fun getActiveList() {
        view.showDialog()
        CaseRestAPI.service().getActiveList().enqueue(object : Callback<List<CaseUserMaster>> {
            override fun onResponse(call: Call<List<CaseUserMaster>>?, response: Response<List<CaseUserMaster>>?) {
                val list = response!!.body()
                view.stopDialog()
                if (list == null) {
                    view.showError(view.context.getString(R.string.error_problem_occurred))
                } else if (!list.isEmpty()) {
                    view.setToAdapter(list)
                } else {
                    view.showNoData()
                }
            }

            override fun onFailure(call: Call<List<CaseUserMaster>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.context.getString(R.string.error_problem_occurred))
            }
        })
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onCreate() {

    }
}

/*
 * Loads retailer or mechanic lists from the server into a MechanicsAdapter and drives the attached
 * MechanicsView's progress dialog, buttons and count. attachView must run before any other method,
 * because they all read the lateinit view. Each loader maps a type code to a status filter, picks
 * a per-user or status-only endpoint, and on a non-empty response builds a new adapter through
 * setToAdapter. searchMechanic filters whichever adapter exists and restores its saved list on
 * close. openAddMechanic resets shared AppUtils and PrefUtil state before starting
 * AddMechanicActivity.
 */
package tfl.com.cnhi.ui.mechanics

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.SearchView
import android.view.Menu

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.server.RestAPI
import tfl.com.cnhi.ui.adduser.AddMechanicActivity
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

/**
 * Handles the logic related to [Mechanics]. To respond to user action, updates the [MechanicsView].
 */
class MechanicsPresenter @Inject
internal constructor() : Presenter<MechanicsView> {

    // Replaced on every non-empty load; the search listeners check isInitialized because a search
    // can happen before any data has arrived.
    internal lateinit var mechanicsAdapter: MechanicsAdapter

    internal lateinit var view: MechanicsView
    // Shared by both loaders and changed only for the type codes they recognise, so any other type
    // reuses the last value, which starts at 0.
    private var status: Int = 0
    private var userType: String? = null

    fun attachView(view: MechanicsView) {
        this.view = view
    }

    private fun setToAdapter(users: List<UserMaster>) {
        // view.context must be an Activity, or this cast throws.
        val activity = view.context as Activity
        mechanicsAdapter = MechanicsAdapter(activity, users)
        view.setAdapter(mechanicsAdapter)
        view.setcount(users.size)
    }

    fun searchMechanic(menu: Menu?) {
        // menu must be non-null and hold action_search, whose action view must be a support
        // SearchView.
        val item = menu!!.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true

        // The adapter's saved list is put back first; returning false lets the SearchView still
        // run its default close handling.
        searchView.setOnCloseListener {
            if (::mechanicsAdapter.isInitialized) {
                val tempUserList = mechanicsAdapter.getTempUserList()
                mechanicsAdapter.setUsersList(tempUserList)
            }
            false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filtering runs on every text change, so submitting adds nothing and returns false.
            override fun onQueryTextChange(query: String): Boolean {
                if (::mechanicsAdapter.isInitialized) {
                    mechanicsAdapter.filter.filter(query)
                }
                return false
            }
        })
    }

    fun openAddMechanic(userType: CharSequence?) {
        // Clears the retailer-adding flag, the editing and spinner preferences and the shared
        // UserMaster before launching, then passes the caller's userType as an extra.
        AppUtils.setIsRetailerAdding(false)
        val intent = Intent(view.context, AddMechanicActivity::class.java)
        PrefUtil(view.context).setIsEditing(false)
        PrefUtil(view.context).setIsSpinner(false)
        AppUtils.setUserMaster(UserMaster())
        intent.putExtra("userType", userType)
        view.context.startActivity(intent)
    }

    fun userType(title: String) {
        userType = title
    }

    fun loadDashboardRetailers( type: Int, selectedUserId: String?) {
        view.showDialog()
        // map the popup type to the status filter sent to the server
        if (type == 3) {
            status = 1
        } else if (type == 4) {
            status = 0
        }
        val call: Call<List<UserMaster>>?
        if (!selectedUserId.isNullOrEmpty() && selectedUserId.toLong() > 0) {
            call = RestAPI.service().getDashBoardRetailerByUserAndStatus(status, selectedUserId)
        } else {
            call = RestAPI.service().getDashBoardRetailer(status)
        }
        if (call != null) {
            call.enqueue(object : Callback<List<UserMaster>> {
                override fun onResponse(
                    call: Call<List<UserMaster>>,
                    response: Response<List<UserMaster>>
                ) {
                    val body = response.body()
                    // A null or empty body leaves the previous adapter in place and hides search;
                    // the add button is hidden either way.
                    if (body != null && body.isNotEmpty()) {
                        setToAdapter(body)
                        view.hideAddButton()
                    } else {
                        view.hideSearchButton()
                        view.hideAddButton()
                    }
                    view.stopDialog()
                }

                override fun onFailure(call: Call<List<UserMaster>>, t: Throwable) {
                    val msg = t.message
                    view.stopDialog()
                    // Prefixing with "" turns a null message into the text "null" instead of
                    // passing null.
                    view.showError("" + msg)
                }
            })
        }
    }

    fun loadDashboardMechanics(type: Int, selectedUserId: String?) {
        view.showDialog()
        // map the popup type to the status filter sent to the server
        if (type == 5) {
            status = 1
        } else if (type == 6) {
            status = 0
        }
        val call: Call<List<UserMaster>>?
        if (!selectedUserId.isNullOrEmpty() && selectedUserId.toLong() > 0) {
            call = RestAPI.service().getDashboardMechanicUserAndStatus(status, selectedUserId)
        } else {
            call = RestAPI.service().getDashboardMechanic(status)
        }
        call!!.enqueue(object : Callback<List<UserMaster>> {
            override fun onResponse(
                call: Call<List<UserMaster>>,
                response: Response<List<UserMaster>>
            ) {
                val body = response.body()
                if (body != null && body.isNotEmpty()) {
                    setToAdapter(body)
                    view.hideAddButton()
                } else {
                    view.hideSearchButton()
                    view.hideAddButton()
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<UserMaster>>, t: Throwable) {
                val msg = t.message
                view.stopDialog()
                view.showError("" + msg)
            }
        })
    }


}

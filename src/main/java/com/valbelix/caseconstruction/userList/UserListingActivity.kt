/*
 * Shows a searchable list of active or inactive operators, picked by the STATUS extra of the
 * launching intent. UserListingPresenter is attached to this activity as its UserListingView and
 * fetches the list. It then calls back into setToAdapter, showNoData, the dialog methods and
 * showError to update the screen. One UserListingAdapter holds both the full list and the filtered
 * list, and the search menu drives its filter. Row taps come back here through makePhoneCall,
 * openWhatsapp and navigateToInvoice, which hand off to AppUtilsModules or start
 * AddInVoiceActivity.
 */
package com.valbelix.caseconstruction.userList

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.addInvoice.AddInVoiceActivity
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.utils.AppUtilsModules

class UserListingActivity : AppCompatActivity(), UserListingView {

    private lateinit var userListingPresenter: UserListingPresenter
    /**
     * Shared by the list and the search box: setToAdapter fills it, and searchUser filters it and
     * restores it.
     */
    private lateinit var adapter: UserListingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_user_list)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        userListingPresenter = UserListingPresenter()
        // The view is attached before onCreate and before the list request, so the presenter's
        // callbacks have a target.
        userListingPresenter.attachView(this)
        userListingPresenter.onCreate()
        val bundle: Bundle? = intent.extras
        // Missing extras give null and a missing key gives the empty default; neither equals "1",
        // so both lead to the inactive list.
        val userStatus = bundle?.getString("STATUS", "")
        // "1" marks the active operator list
        if (userStatus == "1") {
            supportActionBar?.title = getString(R.string.active_operator)
            userListingPresenter.getActiveList()
        } else {
            userListingPresenter.getInActiveList()
            supportActionBar?.title = getString(R.string.in_active_operator)
        }
        adapter = UserListingAdapter(this)
        onClicks()
    }

    private fun onClicks() {

    }

    override fun showDialog() {
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override val context: Context
        get() = this

    override fun onResume() {
        if (::userListingPresenter.isInitialized) {
            userListingPresenter.attachView(this)
            userListingPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            // The action bar's up arrow acts as back, and the item is still passed to the
            // superclass afterwards.
            if(item.itemId == android.R.id.home){
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on the UI thread because the result may arrive from another thread. Both lists get the
     * same list: mList is what is shown and is replaced by filtering, while tempUserList stays the
     * full set that filtering and closing the search start from.
     */
    override fun setToAdapter(list: List<CaseUserMaster>) {
        runOnUiThread {
            val tvNoData = findViewById<TextView>(R.id.tvNoData)
            // Hides the empty message that an earlier showNoData may have shown.
            tvNoData.visibility = View.GONE
            val rcvUserList = findViewById<RecyclerView>(R.id.rcvUserList)
            rcvUserList.layoutManager = LinearLayoutManager(this@UserListingActivity)
            rcvUserList.adapter = adapter
            adapter.mList = list
            adapter.tempUserList = list
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Swaps the list out for the empty message.
     */
    override fun showNoData() {
        val rcvUserList = findViewById<RecyclerView>(R.id.rcvUserList)
        rcvUserList.visibility = View.GONE
        val tvNoData = findViewById<TextView>(R.id.tvNoData)
        tvNoData.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_case_search, menu)
        // The search view exists only after the menu is inflated, so its listeners are wired here.
        searchUser(menu)
        return true
    }

    private fun searchUser(menu: Menu?) {
        val searchItem = menu!!.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true
        // Closing the search restores the full list without running the filter; returning false
        // lets SearchView carry on with its own close handling.
        searchView.setOnCloseListener {
            adapter.mList = adapter.tempUserList
            adapter.notifyDataSetChanged()
            return@setOnCloseListener false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filters on every keystroke; an empty query brings back the whole list through
            // ValueFilter.
            override fun onQueryTextChange(query: String): Boolean {
                adapter.filter.filter(query)
                return false
            }

        })
    }

    /**
     * Both contact actions pass the user's first mobile number unchanged to AppUtilsModules.
     */
    override fun makePhoneCall(mobileNo1: String?) {
        AppUtilsModules.doPhoneCall(this, mobileNo1)
    }

    override fun openWhatsapp(mobileNo1: String?) {
        AppUtilsModules.openWhatsApp(mobileNo1, this)
    }

    /**
     * The chosen user's id travels under the user_id key for AddInVoiceActivity.
     */
    override fun navigateToInvoice(userId: Long?) {
        val intent = Intent(this, AddInVoiceActivity::class.java)
        intent.putExtra("user_id", userId)
        startActivity(intent)
    }
}

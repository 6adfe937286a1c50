/*
 * Shows the list of redemption orders fetched by the presenter, with a progress dialog during the
 * request and a toast on error. onCreate builds the presenter, attaches this activity as its view
 * and starts the request. The presenter later calls back into setToAdapter, showNoData or
 * showError. The options menu adds a SearchView whose text feeds the adapter's filter, and closing
 * it restores the full list kept in tempList.
 */
package com.valbelix.caseconstruction.caseRedemptionHistory

import android.content.Context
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
import com.valbelix.caseconstruction.model.CaseRedemptionOrder
import com.valbelix.caseconstruction.utils.AppUtilsModules

class CaseRedemptionHistoryActivity : AppCompatActivity(),CaseRedemptionHistoryView{

    /**
     * Public and late-initialised; it is assigned in onCreate, and attachView has to run before
     * getList because getList calls the view straight away.
     */
    lateinit var caseRedemptionHistoryPresenter: CaseRedemptionHistoryPresenter
    private lateinit var adapter: CaseRedemptionHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_red_history)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        caseRedemptionHistoryPresenter = CaseRedemptionHistoryPresenter()
        caseRedemptionHistoryPresenter.attachView(this)
        caseRedemptionHistoryPresenter.getList()
        // The adapter is created after the request is queued; setToAdapter and the search
        // listeners both use it, so it must be assigned before they run.
        adapter = CaseRedemptionHistoryAdapter()

        onClicks()

    }

    private fun onClicks(){

    }

    override fun showDialog() {
        AppUtilsModules.showDialog(this,getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this,serverErrorMsg,Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this,errorRes,Toast.LENGTH_SHORT).show()
    }


    override fun finishView() {
        finish()
    }

    override fun getContext(): Context = this

    override fun onResume() {
        if (this::caseRedemptionHistoryPresenter.isInitialized) {
            caseRedemptionHistoryPresenter.attachView(this)
            caseRedemptionHistoryPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)

    }

    override fun setToAdapter(list: List<CaseRedemptionOrder>) {
        // Wrapped in runOnUiThread because view and adapter changes must happen on the main
        // thread. Both mList and tempList get the same list: mList is what is shown, and tempList
        // stays as the full set that filtering and closing the search start from.
        runOnUiThread {
            val tvNoData = findViewById(R.id.tvNoData) as TextView
            tvNoData.visibility = View.GONE
            val rcvRedemptionHistory = findViewById(R.id.rcvRedemptionHistory) as RecyclerView
            rcvRedemptionHistory.layoutManager = LinearLayoutManager(this)
            rcvRedemptionHistory.adapter = adapter
            adapter.mList = list
            adapter.tempList = list
            adapter.notifyDataSetChanged()
        }
    }

    override fun showNoData() {
        val tvNoData = findViewById(R.id.tvNoData) as TextView
        tvNoData.visibility = View.VISIBLE
        val rcvRedemptionHistory = findViewById(R.id.rcvRedemptionHistory) as RecyclerView
        rcvRedemptionHistory.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_case_search,menu)
        searchUser(menu)
        return true
    }

    private fun searchUser(menu: Menu?) {
        val searchItem = menu!!.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true

        // Before the close, the shown list is reset to the full set in tempList; returning false
        // lets the SearchView carry out its usual close.
        searchView.setOnCloseListener {
            adapter.mList = adapter.tempList
            adapter.notifyDataSetChanged()
            false
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {

                // Filtering is asynchronous: the adapter's ValueFilter builds the matches, then
                // replaces mList and refreshes the list. Returning false keeps the SearchView's
                // default handling.
                adapter.filter.filter(query)


                return false

            }

        })
    }
}

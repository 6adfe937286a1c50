/*
 * Screen that lists invoices with a search box, split between view and presenter.
 * CaseTransactionHistoryPresenter does the loading and reports back through the
 * CaseTransactionHistoryView methods implemented here. onCreate attaches this view and asks for
 * the list, and the presenter then calls showDialog, stopDialog, setToAdapter, showNoData or one
 * of the showError variants. The adapter holds two lists: mList is what is displayed, and tempList
 * is the full set that the search filter works from. Closing the search copies tempList back into
 * mList.
 */
package com.valbelix.caseconstruction.caseTransactionHistory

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
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.AppUtilsModules

class CaseTransactionHistoryActivity : AppCompatActivity(), CaseTransactionHistoryView {

    private lateinit var caseTransactionHistoryPresenter: CaseTransactionHistoryPresenter
    private lateinit var adapter: CaseTransactionHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_history)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        caseTransactionHistoryPresenter = CaseTransactionHistoryPresenter()
        caseTransactionHistoryPresenter.attachView(this)
        // The adapter is created before getList, so it is already initialised if the presenter
        // answers straight away.
        adapter = CaseTransactionHistoryAdapter()

        caseTransactionHistoryPresenter.getList()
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
        // The guard avoids touching the presenter before onCreate has set it. After that, the view
        // is re-attached and the presenter's onCreate runs on every resume, including the first
        // one.
        if (::caseTransactionHistoryPresenter.isInitialized) {
            caseTransactionHistoryPresenter.attachView(this)
            caseTransactionHistoryPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                // Up navigation behaves like the back button, and the call still falls through to
                // the superclass afterwards.
                android.R.id.home -> onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)

    }

    override fun setToAdapter(list: List<Invoice>) {
        // The view updates run on the UI thread because the presenter may deliver the list from a
        // background callback.
        runOnUiThread {
            findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rcvTransHistory).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rcvTransHistory).adapter = adapter
            // Both fields start out as the same list, so a search always begins from the full
            // result set.
            adapter.mList = list
            adapter.tempList = list
            adapter.notifyDataSetChanged()
        }
    }

    override fun showNoData() {
        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rcvTransHistory).visibility = View.GONE
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_case_search, menu)
        // searchInvoice looks up the search item in the menu, so it must run after the menu has
        // been inflated.
        searchInvoice(menu)
        return true

    }


    private fun searchInvoice(menu: Menu?) {
        val searchItem = menu!!.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                // Puts the unfiltered list back on screen; returning false leaves the SearchView
                // to do its normal close handling.
                adapter.mList = adapter.tempList
                adapter.notifyDataSetChanged()
                return false
            }
        })

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Filtering runs on every text change, and the adapter's filter decides which
                // invoices match the query.
                adapter.filter.filter(query)
                return false
            }
        })

    }




}

/*
 * Lists the invoices of one category, chosen by the "InvoiceType" extra, which is also the toolbar
 * title. InvoiceListPresenter fetches by status code and answers through the InvoiceListView
 * callbacks setToAdapter or showNoData, and a tapped invoice opens InvoiceDetailActivity. The
 * search menu filters the adapter, while tempList keeps the full result so closing search restores
 * it.
 */
package com.valbelix.caseconstruction.invoiceList

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.invoiceDetail.InvoiceDetailActivity
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.AppUtilsModules
import kotlinx.android.synthetic.main.activity_invoce_list.*

class InvoiceListActivity : AppCompatActivity(), InvoiceListView{

    private lateinit var invoiceListPresenter: InvoiceListPresenter
    private lateinit var invoiceAdapter: InvoiceListAdapter
    /**
     * Compared with fixed titles in onCreate and onResume, so it must match one exactly; a missing
     * extra gives "" or null, and nothing is loaded.
     */
    private var toolbarName:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoce_list)

        val toolbar = supportActionBar
        if (toolbar != null)
            toolbar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(true)
        }

        toolbarName = intent?.extras?.getString("InvoiceType","")
        toolbar?.title = toolbarName

        invoiceListPresenter = InvoiceListPresenter()
        invoiceListPresenter.attachView(this)
        invoiceAdapter = InvoiceListAdapter(this)

        // "In Process Invoice" is loaded in onResume instead
        when(toolbarName){
            "Received Invoice"->invoiceListPresenter.getList("*")
            "Approved Invoice" -> invoiceListPresenter.getList("A")
            "Rejected Invoices"-> invoiceListPresenter.getList("R")
        }
    }

    override fun showDialog() { AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading)) }
    override fun stopDialog() { AppUtilsModules.stopDialog() }
    override fun showError(serverErrorMsg: String) { Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show() }
    override fun showError(errorRes: Int) { Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show() }
    override fun finishView() { finish() }
    override fun getContext(): Context = this

    override fun onResume() {
        if (this::invoiceListPresenter.isInitialized){
            invoiceListPresenter.attachView(this)
            invoiceListPresenter.onCreate()
        }
        // This list is fetched again every time the screen returns to the foreground, for example
        // after the detail screen closes.
        if(toolbarName == "In Process Invoice")
            invoiceListPresenter.getList("IP")
        super.onResume()
    }

    /**
     * Both fields get the same list, and tempList is what the search close listener copies back
     * into mList. The layout manager and adapter are attached only once data arrives.
     */
    override fun setToAdapter(list: List<Invoice>) {
        runOnUiThread {
            tvNoData.visibility = View.GONE
            rcvInvoiceList.visibility = View.VISIBLE
            rcvInvoiceList.layoutManager = LinearLayoutManager(this)
            rcvInvoiceList.adapter = invoiceAdapter
            invoiceAdapter.mList = list
            invoiceAdapter.tempList = list
            invoiceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides the list and shows tvNoData; setToAdapter swaps them back when invoices arrive.
     */
    override fun showNoData() {
        rcvInvoiceList.visibility = View.GONE
        tvNoData.visibility = View.VISIBLE
    }

    override fun openInvoiceDetails(invoice: Invoice) {
        val intent = Intent(this,InvoiceDetailActivity::class.java)
        intent.putExtra("invoice",invoice)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search_1, menu)
        searchInvoiceNew(menu)
        return true
    }

    /**
     * Search starts collapsed, and each text change goes to the adapter's filter. Returning false
     * leaves SearchView's default handling in place.
     */
    private fun searchInvoiceNew(menu: Menu?) {
        val item = menu!!.findItem(R.id.action_search_1)
        val searchView = item.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        searchView.setIconified(true)
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                invoiceAdapter.mList = invoiceAdapter.tempList
                invoiceAdapter.notifyDataSetChanged()
                return false
            }
        })
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                invoiceAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

    }


}

/*
 * Runs the mobile-number search screen. The activity builds a SearchPresenter, attaches itself as
 * the presenter's SearchView and wires two buttons. The presenter then drives the loading dialog,
 * the toasts and whether the add-operator button is shown. The add-operator button first resets
 * the cached user and file-uploader models in CacheUtils, then opens AddOperatorActivity.
 */
package com.valbelix.caseconstruction.search

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.addOperator.AddOperatorActivity
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.model.FileUploader
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import kotlinx.android.synthetic.main.activity_case_search.*

class SearchActivity : AppCompatActivity(), SearchView {

    // Created and bound to this activity in onCreate; search results reach this instance through
    // the view that the presenter stores.
    private lateinit var searchPresenter: SearchPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_search)


        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The view must be attached before any search runs, because searchMobileNo calls back into
        // it immediately.
        searchPresenter = SearchPresenter()
        searchPresenter.attachView(this)
        onClicks()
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

    override fun getContext(): Context {
        return this
    }

    override fun onResume() {
        if (::searchPresenter.isInitialized) {
            searchPresenter.attachView(this)
            searchPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Up in the action bar behaves like Back. The item is still passed on to the superclass.
        if (item?.itemId == android.R.id.home)
            onBackPressed()

        return super.onOptionsItemSelected(item)

    }

    private fun onClicks() {



        btnSearchOperator.setOnClickListener {
            // Input that is blank after trimming gets its own toast.
            // AppUtilsModules.isValidMobileNo decides whether the format is valid. Only a passing
            // number reaches the presenter, after the keyboard is hidden.
            var mobileNo = etMobileNo.text.toString()
            mobileNo = mobileNo.trim()
            if (mobileNo.length == 0)
                showError("Enter Mobile No.")
            else if (!AppUtilsModules.isValidMobileNo(mobileNo))
                showError("Enter Valid Mobile No.")
            else {
                AppUtilsModules.hideKeyboard(this)
                searchPresenter.searchMobileNo(mobileNo)
            }
        }
        btnAddOperator.setOnClickListener {
            // Stores a new, empty CaseUserMaster, and then a new FileUploader, in CacheUtils.
            // AddOperatorActivity therefore starts without data from an earlier operator.
            CacheUtils.setUser(CaseUserMaster())
            CacheUtils.setFileUploader(FileUploader())
            startActivity(Intent(this,AddOperatorActivity::class.java))
        }
    }

    override fun showButton() {
        // Looked up by id on each call. The presenter calls this when the reply code is "400".
        val btnAddOperator = findViewById<View>(R.id.btnAddOperator) as Button
        btnAddOperator.visibility = View.VISIBLE
    }

    override fun hideButton() {
        val btnAddOperator = findViewById<View>(R.id.btnAddOperator) as Button
        btnAddOperator.visibility = View.GONE
    }

}

/*
 * Shows the logged-in user's profile in a screen of edit fields and acts as the view for
 * CaseProfilePresenter. onCreate gives the action bar an orange background and an up arrow,
 * creates the presenter and attaches this activity to it, then fills the fields from the cached
 * login user. The presenter drives the loading dialog, the error toasts and closing through the
 * CaseProfileView methods, and uses this activity as its Context.
 */
package com.valbelix.caseconstruction.caseProfile

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils

class CaseProfileActivity : AppCompatActivity(), CaseProfileView {

    /**
     * Assigned in onCreate. It is lateinit, so reading it before that assignment throws.
     */
    lateinit var caseProfilePresenter:CaseProfilePresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_profile)

        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)));
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        // The presenter is created and attached before setUI runs, so the view is already wired up
        // when the screen is filled.
        caseProfilePresenter = CaseProfilePresenter()
        caseProfilePresenter.attachView(this)
        onClicks()
        setUI()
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

    /**
     * This overload takes a string resource id, and Toast resolves the id to text itself.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }
    override fun finishView(){
        this.finish()
    }

    /**
     * Returns the activity itself, so the presenter can use it wherever a Context is needed.
     */
    override fun getContext(): Context {
        return this
    }
    override fun onResume() {
        if (::caseProfilePresenter.isInitialized){
            caseProfilePresenter.attachView(this)
            caseProfilePresenter.onCreate()
        }
        super.onResume()
    }
     /**
      * The up arrow enabled in onCreate arrives with the id android.R.id.home and acts like the
      * back button. The superclass result is still returned for every item.
      */
     override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            android.R.id.home ->{
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks(){

    }

    private fun setUI() {
        // Reads the cached login user once. If there is no user or no userMaster, caseProfile is
        // null and every field below is passed null.
        val caseProfile = CacheUtils.getLoginUser()?.userMaster
        // Each call pairs one field id with one userMaster property. What a null value does to the
        // field is decided inside AppUtilsModules.
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.et_name), caseProfile?.name)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.et_mobileNo), caseProfile?.mobileNo1)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.etAddress1), caseProfile?.address1)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.etAddres2), caseProfile?.address2)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.etCity), caseProfile?.cityName)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.etState), caseProfile?.stateName)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.etPincode), caseProfile?.pincode)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.etDob), caseProfile?.dob)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.etDoAnniversary), caseProfile?.anniversary)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.etAccountNo), caseProfile?.accountNo)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(findViewById<EditText>(R.id.etIFSCcode), caseProfile?.ifscCode)

    }
}

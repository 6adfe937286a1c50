/*
 * Shows the signed-in user's stored login details on a profile form and, for retailer ("RET") or
 * distributor ("DIS") users, offers a button that opens the add-user screen. The activity attaches
 * itself to an injected ProfilePresenter. It then fills the fields from
 * AppUtils.getLoginDetails(). On a click, it sets the editing flag in PrefUtil, resets the shared
 * UserMaster and asks the presenter to open the screen with a "Mechanics" or "Retailers" label.
 * The presenter needs this attached view, because it reads the context from it.
 */
package tfl.com.cnhi.ui.profile

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import javax.inject.Inject
import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

class ProfileActivity : BaseActivity(), ProfileView {

    @Inject
    internal lateinit var presenter: ProfilePresenter
    /**
     * This fills the lateinit presenter. It must run before initPresenter, because touching the
     * presenter uninitialised throws UninitializedPropertyAccessException.
     */
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_profile
    }

    /**
     * The view is attached before the click listener is set, so a later click reaches a presenter
     * that already has its view.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        setUI()
        // The !! throws if the theme gives this activity no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (findViewById<View>(R.id.btn_upload_profile) as Button).setOnClickListener { uploadProfileDetails() }

    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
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

    /**
     * A null item throws here. The up arrow acts as a back press, and the item is still passed on
     * to super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The firm-name field depends on userType: "RET" shows companyName and "DIS" shows
     * retailerFirmName. Any other type leaves that field as the layout sets it.
     */
    private fun setUI() {
        val loginDetails = AppUtils.getLoginDetails()
        val userType = loginDetails.userType
        (findViewById<View>(R.id.et_name) as EditText).setText(loginDetails.userMaster?.name)
        (findViewById<View>(R.id.et_mobileNo) as EditText).setText(loginDetails.mobileNo)

        if (userType.equals("RET")) {
            (findViewById<View>(R.id.et_firm_name) as EditText).setText(loginDetails.userMaster?.companyName)
        } else if (userType.equals("DIS")) {
            (findViewById<View>(R.id.et_firm_name) as EditText).setText(loginDetails.userMaster?.retailerFirmName)
        }
        (findViewById<View>(R.id.et_address) as EditText).setText(loginDetails.userMaster?.address1)
        (findViewById<View>(R.id.et_state) as EditText).setText(loginDetails.userMaster?.stateName)
        (findViewById<View>(R.id.et_district) as EditText).setText(loginDetails.userMaster?.districtName)
        (findViewById<View>(R.id.et_tehsil) as EditText).setText(loginDetails.userMaster?.cityName)
        (findViewById<View>(R.id.et_pincode) as EditText).setText(loginDetails.userMaster?.pincode)
        (findViewById<View>(R.id.et_dob) as EditText).setText(loginDetails.userMaster?.dob)

        // Only "RET" and "DIS" users get the upload button. For every other type its visibility
        // stays whatever the layout declares.
        if (userType.equals("RET") || userType.equals("DIS")) {
            (findViewById<View>(R.id.btn_upload_profile) as Button).visibility = View.VISIBLE
        }
    }

    /**
     * The editing flag and the UserMaster reset happen for every user type. Only "RET" (label
     * "Mechanics") and "DIS" (label "Retailers") go on to open a screen.
     */
    private fun uploadProfileDetails() {
        PrefUtil(this).setIsEditing(true)
        val loginDetails = AppUtils.getLoginDetails()
        AppUtils.setUserMaster(UserMaster())
        if (loginDetails.userType.equals("RET")) {
            presenter.openAddMechanic("Mechanics")
        } else if (loginDetails.userType.equals("DIS")) {
            presenter.openAddMechanic("Retailers")
        }
    }
}

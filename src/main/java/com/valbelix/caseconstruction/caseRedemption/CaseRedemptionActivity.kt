/*
 * Shows a redemption screen where the logged-in user picks one of two payment options, enters an
 * amount of points and submits it. onCreate builds a CaseRedemptionPresenter, attaches itself as
 * its CaseRedemptionView, fills the form from the cached login user and the Paper-stored
 * dashboard, then wires the click handlers. The submit button runs redeemCash, which checks the
 * amount against the shown balance before handing a CaseRedemption to the presenter. The presenter
 * answers back through showDialog, stopDialog, showError and clearText.
 */
package com.valbelix.caseconstruction.caseRedemption

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.CaseDashboard
import com.valbelix.caseconstruction.model.CaseRedemption
import com.valbelix.caseconstruction.model.SPResponce
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils

import io.paperdb.Paper

class CaseRedemptionActivity : AppCompatActivity(), CaseRedemptionView {
    /**
     * Created and attached in onCreate before any click handler is set, so redeemCash can always
     * reach it.
     */
    lateinit var caseRedemptionPresenter: CaseRedemptionPresenter

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_cash_redemption)

        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // attachView has to run before any redemption is sent, because the presenter's view field
        // is lateinit and doRedemption calls it straight away.
        caseRedemptionPresenter = CaseRedemptionPresenter()
        caseRedemptionPresenter.attachView(this)
        caseRedemptionPresenter.onCreate()
        val user = CacheUtils.getLoginUser()
        val userMaster = user?.userMaster
        val etPaytmUsername: EditText = findViewById(R.id.et_paytm_username)
        // With no cached user, both the name and the mobile number passed here are null.
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etPaytmUsername, userMaster?.name)
        val etPaytmMobilenumber: EditText = findViewById(R.id.et_paytm_mobilenumber)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etPaytmMobilenumber, userMaster?.mobileNo1)

        // Reads the dashboard stored under the key "dashboard", or a fresh CaseDashboard when
        // nothing is stored. Its pointsBalance becomes the tv_points text, which redeemCash later
        // parses as the available balance.
        val dashboard: CaseDashboard = Paper.book().read("dashboard", CaseDashboard())
        val tvPoints: TextView = findViewById(R.id.tv_points)
        tvPoints.text = dashboard.pointsBalance.toString()


        onClicks()
        setUI()
    }


    override fun onResume() {
        if (this::caseRedemptionPresenter.isInitialized) {
            caseRedemptionPresenter.attachView(this)
            caseRedemptionPresenter.onCreate()
        }
        super.onResume()
    }

    /**
     * The home arrow behaves like the back button, but the result of the superclass call is still
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }


    override fun showDialog() {
        val message = getString(R.string.please_wait_loading)
        AppUtilsModules.showDialog(this, message)
    }

    override fun stopDialog() {

        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {

        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Takes a string resource id; the presenter uses this overload for generic failures.
     */
    override fun showError(errorRes: Int) {

        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each radio handler sets all four views, so exactly one detail layout and one payment note
     * are visible at a time.
     */
    private fun onClicks() {

        val radioButton: RadioButton = findViewById(R.id.rb_cash)
        radioButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val cashLayout: LinearLayout = findViewById(R.id.ll_cashLayout)
                cashLayout.visibility = View.VISIBLE
                val paytmLayout: LinearLayout = findViewById(R.id.ll_paytmLayout)
                paytmLayout.visibility = View.GONE
                val tvCash: TextView = findViewById(R.id.tv_cash_payments)
                tvCash.visibility = View.VISIBLE
                val tvPaytm: TextView = findViewById(R.id.tv_paytm_payments)
                tvPaytm.visibility = View.GONE

            }
        })
        val rbPaytm: RadioButton = findViewById(R.id.rb_paytm)
        rbPaytm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val cashLayout: LinearLayout = findViewById(R.id.ll_cashLayout)
                cashLayout.visibility = View.GONE
                val paytmLayout: LinearLayout = findViewById(R.id.ll_paytmLayout)
                paytmLayout.visibility = View.VISIBLE
                val tvCash: TextView = findViewById(R.id.tv_cash_payments)
                tvCash.visibility = View.GONE
                val tvPaytm: TextView = findViewById(R.id.tv_paytm_payments)
                tvPaytm.visibility = View.VISIBLE
            }
        })

        var btnRedemption: Button = findViewById(R.id.btnRedemption)
        btnRedemption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                redeemCash()
            }
        })

    }


    /**
     * Validates in three steps before sending: an empty field, an amount above the shown balance,
     * and then a floor of 100. With a balance of 250, entering 300 fails the balance check, 50
     * fails the floor check, and 150 builds a request for the presenter.
     */
    private fun redeemCash() {

        val etRedeemAmount: EditText = findViewById(R.id.etRedemptionAmount)
        val chars = etRedeemAmount.text
        if (chars == null || chars.length == 0) {
            etRedeemAmount.setError(getString(R.string.please_enter_amount))
            etRedeemAmount.requestFocus()
        } else {
            val amount = chars
            var tvPoints: TextView = findViewById(R.id.tv_points)
            // The limit is read back from tv_points, not from the dashboard, so after clearText it
            // is the balance the server returned.
            val userPoints = java.lang.Double.parseDouble(tvPoints.text.toString())
            var enterdAmount = java.lang.Double.parseDouble(amount.toString())
            if (userPoints < enterdAmount) {
                etRedeemAmount.setError(getString(R.string.please_enter_amount))
                return
            }
            var point = amount.toString().toInt();
            if (point >= 100) {
                val user = CacheUtils.getLoginUser()
                val redemption = CaseRedemption()
                redemption.amount = amount.toString()
                redemption.selectedId = user?.userMaster?.id
                val radioButton: RadioButton = findViewById(R.id.rb_cash)
                // The source tag follows the checked button: "APP" for cash and the other literal
                // for the second option. If neither button is checked, from is not assigned here.
                if (radioButton.isChecked) {
                    redemption.from = "APP"
                } else {
                    val rbPaytm: RadioButton = findViewById(R.id.rb_paytm)
                    if (rbPaytm.isChecked)
                        redemption.from = "Paytm"

                }

                // The presenter shows the loading dialog and enqueues the request, so this returns
                // at once; results arrive later through showError and clearText.
                caseRedemptionPresenter.doRedemption(redemption)
            } else {
                etRedeemAmount.setError(getString(R.string.please_enter_multiples_of_100))
                etRedeemAmount.requestFocus()
            }

        }
    }

    /**
     * The presenter calls this only when errorCode is 200. It empties the amount field and shows
     * the returned balance, which the next redeemCash uses as its limit.
     */
    override fun clearText(body: SPResponce) {
        val etRedeemAmount: EditText = findViewById(R.id.etRedemptionAmount)
        etRedeemAmount.setText("")
        var tvPoints: TextView = findViewById(R.id.tv_points)
        tvPoints.text = body.balance.toString()
    }

    /**
     * Fills each bank detail field as "label : value" and leaves a field untouched when its value
     * is null or empty. The !! asserts require a cached login user with a userMaster; without one,
     * this throws.
     */
    private fun setUI() {
        val loginDetails = CacheUtils.getLoginUser()
        val loginUser = loginDetails!!.userMaster
        if (!loginUser!!.name.isNullOrEmpty()) {
            val etUserName: EditText = findViewById(R.id.et_userName)
            etUserName.setText(getString(R.string.user_name) + " : " + loginUser.name)
        }
        if (!loginUser.accountHolderName.isNullOrEmpty()) {
            val etBankAccName: EditText = findViewById(R.id.et_bank_account_name)
            etBankAccName.setText(getString(R.string.bank_account_name) + " : " + loginUser.accountHolderName)
        }
        if (!loginUser.bankName.isNullOrEmpty()) {
            val etBankName: EditText = findViewById(R.id.et_bank_name)
            etBankName.setText(getString(R.string.bank_name) + " : " + loginUser.bankName)
        }

        if (!loginUser.bankCityName.isNullOrEmpty()) {
            val etUserName: EditText = findViewById(R.id.et_bank_city)
            etUserName.setText(getString(R.string.bank_city) + " : " + loginUser.bankCityName)
        }
        if (!loginUser.accountNo.isNullOrEmpty()) {
            val etAccountNo: EditText = findViewById(R.id.et_account_number)
            etAccountNo.setText(getString(R.string.account_number) + " : " + loginUser.accountNo)
        }
        if (!loginUser.ifscCode.isNullOrEmpty()) {
            val etIfscCode: EditText = findViewById(R.id.et_ifsc_code)
            etIfscCode.setText(getString(R.string.ifsc_code) + " : " + loginUser.ifscCode)
        }
    }
}

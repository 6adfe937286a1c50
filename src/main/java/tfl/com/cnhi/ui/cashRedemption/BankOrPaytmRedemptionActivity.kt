/*
 * Screen where a logged-in user redeems points as cash or paytm. Once injected, it attaches itself
 * to the presenter, which fills the balance and payee fields from the stored login details. The
 * redeem button checks the entered amount against the shown balance, builds a RedemptionOrder and
 * passes it to the presenter. The presenter's network callbacks then drive the loading dialog, the
 * error toasts and the clearing of the amount field. The two radio buttons only switch visible
 * panels, and their checked state picks the order type.
 */
package tfl.com.cnhi.ui.cashRedemption

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import butterknife.OnClick

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_cash_redemption.*

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.model.RedemptionOrder
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

class BankOrPaytmRedemptionActivity : BaseActivity(), BankOrPaytmRedemptionView {

    /**
     * Filled by mApplicationComponent.inject in initDagger; being lateinit, reading it before that
     * throws.
     */
    @Inject
    internal lateinit var bankOrPaytmRedemptionPresenter: BankOrPaytmRedemptionPresenter

    override fun getLayoutId(): Int = R.layout.activity_cash_redemption

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {

        // attachView must come first, since setUI and the later network callbacks reach the view
        // through the presenter's lateinit field.
        bankOrPaytmRedemptionPresenter.attachView(this)
        bankOrPaytmRedemptionPresenter.onCreate()
        bankOrPaytmRedemptionPresenter.setUI()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        onClicks()
        val pref = PrefUtil(this)
        // The history request runs only while the stored flag is false; the presenter sets it true
        // once the server returns a non-empty history, so later launches skip the call.
        if (!pref.isAdapterCount) {
            bankOrPaytmRedemptionPresenter.getAdapter()
        }
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_LONG).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_LONG).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    @OnClick(R.id.btn_redeem_cash)
    internal fun redeemCash() {
        // Checks run in order: empty, then against the balance, then the minimum of 100; each
        // failure marks the field and returns without sending anything.
        val amount = etRedemptionAmount.text
        if (amount == null || amount.isEmpty()) {
            etRedemptionAmount.error = getString(R.string.please_enter_amount)
            etRedemptionAmount.requestFocus()
            return
        }
        val pointsText = tv_points.text.toString()
        // The balance is the text setBankDetails wrote into tv_points, "0" when points are
        // missing, so a balance of 250 with an entry of 300 stops here.
        val balance = java.lang.Double.parseDouble(pointsText)
        val redeemAmount = java.lang.Double.parseDouble(amount.toString())
        if (balance < redeemAmount) {
            etRedemptionAmount.error = getString(R.string.please_enter_amount)
            return
        }
        // An entry of 50 against a balance of 250 passes the balance check but stops here, being
        // below 100.
        val enteredAmount = Integer.parseInt(amount.toString())
        if (enteredAmount < 100.0) {
            etRedemptionAmount.error = getString(R.string.please_enter_multiples_of_100)
            etRedemptionAmount.requestFocus()
            return
        }
        val id = AppUtils.getLoginDetails().id
        val order = RedemptionOrder()
        order.amount = amount.toString()
        order.selectedId = id

        // If neither radio button is checked, type is left unassigned here.
        if (rb_cash.isChecked) {
            order.type = "cash"
        } else if (rb_paytm.isChecked) {
            order.type = "paytm"
        }
        bankOrPaytmRedemptionPresenter.doRedemption(order)
    }

    override fun setBankDetails(loginUser: LoginDetails) {
        val balancePoints = loginUser.balancePoints
        val totalPoints = loginUser.totalPoints
        // Shows "0" when either point value is null or empty, even if the balance alone is
        // present; otherwise shows the balance.
        if (totalPoints == null || totalPoints.isEmpty() || balancePoints.isNullOrEmpty()) {
            tv_points.text = "0"
        } else
            tv_points.text = balancePoints
        val loginDetails = AppUtils.getLoginDetails()
        // The name comes from a fresh AppUtils.getLoginDetails call, while the mobile number comes
        // from the argument; setUI supplies that argument from the same call.
        et_paytm_username.setText(loginDetails.userMaster?.name)
        et_paytm_mobilenumber.setText(loginUser.mobileNo)
    }

    override fun clearText() {
        etRedemptionAmount.text.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every menu item, not only Up, is handled as back navigation.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {

        // These listeners only switch visibility; redeemCash reads the checked state to choose the
        // order type.
        rb_cash.setOnClickListener {
            ll_cashLayout.visibility = View.VISIBLE
            ll_paytmLayout.visibility = View.GONE
            tv_cash_payments.visibility = View.VISIBLE
            tv_paytm_payments.visibility = View.GONE
        }

        rb_paytm.setOnClickListener {
            ll_cashLayout.visibility = View.GONE
            ll_paytmLayout.visibility = View.VISIBLE
            tv_cash_payments.visibility = View.GONE
            tv_paytm_payments.visibility = View.VISIBLE
        }

    }
}

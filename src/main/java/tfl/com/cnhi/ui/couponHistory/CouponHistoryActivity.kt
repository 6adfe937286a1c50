/*
 * Shows the coupon transaction history screen as the CouponView that CouponPresenter drives. After
 * dependency injection fills the presenter, initPresenter attaches this activity and starts the
 * load, and the presenter calls back to show or hide the loading dialog. It then either hands over
 * a TransactionAdapter for the list or asks for the empty-data message. The list and the no-data
 * text are toggled as a pair, so only one of them is visible at a time.
 */
package tfl.com.cnhi.ui.couponHistory

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_coupon_history.*

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity

class CouponHistoryActivity : BaseActivity(), CouponView {

    @Inject
    internal lateinit var presenter: CouponPresenter

    override fun getLayoutId(): Int = R.layout.activity_coupon_history

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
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
     * Fills the lateinit presenter, so it must run before initPresenter or reading presenter
     * throws.
     */
    override fun initDagger() {
        mApplicationComponent.inject(this)

    }

    /**
     * Attaching must come before onCreate, because onCreate calls back into the view at once to
     * show the dialog.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        // Throws if this activity has no support action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Makes the list visible and hides the no-data text, the opposite of showNoData.
     */
    override fun setAdapter(mcouponAdapter: TransactionAdapter) {
        this.rl_couponList.visibility = View.VISIBLE
        tvNoData.visibility = View.GONE
        rl_couponList.layoutManager = LinearLayoutManager(getContext())
        rl_couponList.adapter = mcouponAdapter
    }

    /**
     * The presenter's failure path passes a String, so it resolves to this overload and no message
     * is shown.
     */
    override fun showError(serverErrorMsg: String) {
        // Do Nothing
    }

    /**
     * The up arrow goes back, and the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showNoData() {
        this.rl_couponList.visibility = View.GONE
        tvNoData.visibility = View.VISIBLE

    }
}

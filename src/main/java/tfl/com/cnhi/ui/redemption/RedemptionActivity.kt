/*
 * Redemption menu screen with three buttons. Bank transfer and Paytm both open
 * BankOrPaytmRedemptionActivity. They are told apart only by the "REDEMPTION_TAG" extra: 1 for
 * bank, 2 for Paytm. The parts button opens PartsCategoryActivity with no extras. The injected
 * RedemptionPresenter is attached and created, but this screen gives it nothing else to do.
 */
package tfl.com.cnhi.ui.redemption

import android.view.MenuItem
import android.widget.Button
import javax.inject.Inject
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.ui.cashRedemption.BankOrPaytmRedemptionActivity
import tfl.com.cnhi.ui.homeScreen.startActivity
import tfl.com.cnhi.ui.partsCategory.PartsCategoryActivity

class RedemptionActivity : BaseActivity(), RedemptionView {

    @Inject
    internal lateinit var redemptionPresenter: RedemptionPresenter

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        redemptionPresenter.attachView(this)
        redemptionPresenter.onCreate()
        // The !! throws if the theme gives this activity no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        onClicks()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_redemption
    }

    override fun finishView() {
        finish()
    }

    /**
     * Any menu item, not just the up arrow, triggers a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        findViewById<Button>(R.id.btnBankTransfer).setOnClickListener {
            startActivity<BankOrPaytmRedemptionActivity> {
                // Tag 1 selects the bank-transfer mode in the shared redemption screen.
                putExtra("REDEMPTION_TAG", 1)
            }
        }

        findViewById<Button>(R.id.btnPaytm).setOnClickListener {
            startActivity<BankOrPaytmRedemptionActivity> {
                // Tag 2 selects the Paytm mode in that same screen.
                putExtra("REDEMPTION_TAG", 2)
            }
        }

        findViewById<Button>(R.id.btnCnhParts).setOnClickListener {
            startActivity<PartsCategoryActivity>()
        }
    }
}

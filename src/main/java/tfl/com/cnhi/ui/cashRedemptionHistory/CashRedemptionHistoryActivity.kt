/*
 * Displays the user's cash redemption history as a list, acting as the view half of a presenter
 * pair. The injected RedemptionHistoryPresenter is attached and started in initPresenter, and it
 * then calls back into showDialog, setAdapter or showNoData, stopDialog and showError. The list
 * and the no-data text share the screen and are always switched together, one visible and the
 * other gone. The up arrow in the action bar is routed to the normal back behaviour.
 */
package tfl.com.cnhi.ui.cashRedemptionHistory

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity

class CashRedemptionHistoryActivity : BaseActivity(), CashRedemptionHistoryView {
    /**
     * Filled by initDagger through the application component; because it is lateinit, touching it
     * before injection throws.
     */
    @Inject internal lateinit var presenter: RedemptionHistoryPresenter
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

    /**
     * Returns the activity itself, which the presenter relies on when it casts this context to
     * Activity to build the adapter.
     */
    override fun getContext(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cash_redemption_history
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun setAdapter(mcashAdapter: RedemptionHistoryAdapter) {
        (findViewById<RecyclerView>(R.id.rl_cash_history)).visibility= View.VISIBLE
        (findViewById<TextView>(R.id.tvNoData)).visibility= View.GONE
        findViewById<RecyclerView>(R.id.rl_cash_history).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(R.id.rl_cash_history).adapter = mcashAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showNoData() {
        (findViewById<RecyclerView>(R.id.rl_cash_history)).visibility= View.GONE
        (findViewById<TextView>(R.id.tvNoData)).visibility= View.VISIBLE
    }
}

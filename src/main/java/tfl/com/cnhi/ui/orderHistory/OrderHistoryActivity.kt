package tfl.com.cnhi.ui.orderHistory

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.order_history_activity.*

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity

/**
 * Screen that lists the user's past orders. initDagger has to fill the lateinit presenter before
 * initPresenter uses it. initPresenter then attaches this activity as the view and starts loading.
 * The presenter drives the screen back through the view methods: it shows a wait dialog, toasts
 * errors, and hands over a ready adapter for the RecyclerView.
 */
class OrderHistoryActivity : BaseActivity(), OrderHistoryView {

    @Inject
    internal lateinit var presenter: OrderHistoryPresenter

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        // onCreate starts the network load at once, so the view has to be attached on the line
        // before.
        presenter.onCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.order_history_activity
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

    override val context: Context
        get() = this


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow enabled in initPresenter acts as back. The event is still passed to the
        // superclass afterwards.
        if(item!!.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The layout manager is set together with the adapter, so it is set only once the presenter
     * has data to show.
     */
    override fun setAdapter(morderAdapter: OrderHistoryAdapter) {
        rl_order_list.layoutManager = LinearLayoutManager(context)
        rl_order_list.adapter = morderAdapter

    }

}

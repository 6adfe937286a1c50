/*
 * Screen that loads product categories through the injected presenter and shows them in a
 * two-column grid, or shows a no-data message when there are none. The presenter reaches the
 * screen only through the PartsCategoryView methods implemented here, such as progress, toasts,
 * setToAdapter and showNoData. Choosing a category opens PartsListActivity with that category
 * attached as an extra.
 */
package tfl.com.cnhi.ui.partsCategory

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_parts_list.*
import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.ui.homeScreen.startActivity
import tfl.com.cnhi.ui.partsList.PartsListActivity

class PartsCategoryActivity : BaseActivity(), PartsCategoryView {

    @Inject
    internal lateinit var partsCategoryPresenter: PartsCategoryPresenter


    override fun getLayoutId() = R.layout.layout_parts_list

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Uses the injected presenter, so initDagger must have run first. The category request starts
     * only after the view is attached.
     */
    override fun initPresenter() {
        partsCategoryPresenter.attachView(this)
        partsCategoryPresenter.onCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        partsCategoryPresenter.getCategories()
    }

    override fun showProgress() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopProgress() {
        CnhiApplication.stopDialog()
    }

    override fun showToast(serverErrorMsg: String) {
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

    /**
     * Every options item, including the home-up arrow enabled in initPresenter, is handled as a
     * back press.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }


    override fun navigateToProducts(cnhParts: RedeemCnhParts) {
        startActivity<PartsListActivity> { putExtra("GET_PARTS_FROM_CATEGORY", cnhParts) }
    }

    override fun setToAdapter(categories: List<RedeemCnhParts>) {
        // Wrapped in runOnUiThread so the presenter may call it from a background callback. Each
        // call builds a new adapter and grid manager, replacing the previous ones.
        runOnUiThread {
            val adapter = PartsCategoryAdapter(this, categories)
            rcvCnhParts.visibility = View.VISIBLE
            tvNoData.visibility = View.GONE
            val layoutManager = GridLayoutManager(this, 2)
            rcvCnhParts.layoutManager = layoutManager
            rcvCnhParts.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike setToAdapter, this changes views directly, so it must be called on the main thread.
     */
    override fun showNoData() {
        rcvCnhParts.visibility = View.GONE
        tvNoData.visibility = View.VISIBLE
        tvNoData.text = getString(R.string.no_categories_found)
    }
}

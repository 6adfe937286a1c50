/*
 * Shows the parts of one category in a two-column grid with a search box that filters them. Once
 * injection has filled partsListPresenter, initPresenter attaches this activity to it, reads the
 * category passed in the intent and requests its parts, which come back through setToAdapter or
 * showNoData. Typed search text goes to the adapter's filter, and closing the search restores the
 * full list kept in tempList.
 */
package tfl.com.cnhi.ui.partsList

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.SearchView
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.layout_parts_list.*

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.ui.cart.CartActivity
import tfl.com.cnhi.ui.homeScreen.startActivity
import tfl.com.cnhi.utils.SearchViewUtil

class PartsListActivity : BaseActivity(), PartsListView {
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }


    /**
     * Assigned only in setToAdapter, while the search listeners set up in searchAdapter read it,
     * so they rely on parts having loaded first.
     */
    lateinit var partsAdapter: PartsListAdapter


    @Inject
    internal lateinit var partsListPresenter: PartsListPresenter

    override fun initPresenter() {
        partsListPresenter.attachView(this)
        partsListPresenter.onCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The extra must hold a RedeemCnhParts, because the cast throws when the extra is absent
        // or of another type.
        val category = intent.getSerializableExtra("GET_PARTS_FROM_CATEGORY")
        partsListPresenter.getPartsFromCategory(category as RedeemCnhParts)
        searchAdapter()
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
        this.finish()
    }

    override val context: Context get() = this

    /**
     * Every menu item, including the home-as-up arrow enabled in initPresenter, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun navigateToCart(cnhParts: RedeemCnhParts) {

        startActivity<CartActivity> {
            putExtra("SHOW_DETAILS_IN_CART", cnhParts)
        }

    }

    /**
     * Each call builds a new adapter and a fresh two-column GridLayoutManager for the given parts
     * rather than updating the previous ones.
     */
    override fun setToAdapter(parts: List<RedeemCnhParts>) {
        searchView.visibility = View.VISIBLE
        ivDivider.visibility = View.VISIBLE
        runOnUiThread {
            partsAdapter = PartsListAdapter(this, parts)
            rcvCnhParts.visibility = View.VISIBLE
            tvNoData.visibility = View.GONE
            val layoutManager = GridLayoutManager(this, 2)
            rcvCnhParts.layoutManager = layoutManager
            rcvCnhParts.adapter = partsAdapter
            //copy temp list for retrieving data for search.
            partsAdapter.tempList = parts
            partsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides only the grid, so the search box and divider keep whatever visibility they already
     * had.
     */
    override fun showNoData() {
        rcvCnhParts.visibility = View.GONE
        tvNoData.visibility = View.VISIBLE
        tvNoData.text = getString(R.string.no_parts_found)
    }

    override fun getLayoutId(): Int = R.layout.layout_parts_list


    private fun searchAdapter() {

        // The search field starts collapsed to its icon.
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                // Closing resets mList to the unfiltered tempList, and returning false lets
                // SearchView still clear and collapse itself.
                val allParts = partsAdapter.tempList
                partsAdapter.mList = allParts
                partsAdapter.notifyDataSetChanged()
                return false
            }
        })

        val searchViewUtil = object : SearchViewUtil() {
            // Filtering runs on every keystroke rather than only on submit, and returning false
            // leaves the default handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                partsAdapter.filter.filter(newText)
                return false
            }
        }
        searchView.setOnQueryTextListener(searchViewUtil)

    }
}

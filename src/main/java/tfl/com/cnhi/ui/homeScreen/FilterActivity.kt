/*
 * Lets the user narrow a dashboard to a zone, an RPM or a stockiest through chained spinners, then
 * returns the chosen level and its login id to the calling screen. After injection, initPresenter
 * attaches this view to the presenter and builds the screen from the logged-in user's type. The
 * user type decides which spinners show and which list is requested first. The presenter sends
 * each list back through setMasterUI, which binds it to the matching spinner. Choosing a zone
 * requests RPMs, choosing an RPM requests stockiests, and search returns the most specific real
 * selection.
 */
package tfl.com.cnhi.ui.homeScreen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick
import butterknife.OnItemSelected

import com.google.gson.Gson

import javax.inject.Inject

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.FilterMaster
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.ui.adduser.address.CustomSpinner
import tfl.com.cnhi.ui.screenFilter.FilterPresenter
import tfl.com.cnhi.ui.screenFilter.FilterView
import tfl.com.cnhi.utils.AppUtils

class FilterActivity : BaseActivity(), FilterView {
    @Inject
    internal lateinit var presenter: FilterPresenter

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Gives the presenter this activity as its context.
     */
    override val context: Activity?
        get() = this

    /**
     * Puts a default FilterMaster in position 0 ahead of the delivered items, so three zones give
     * a four-row spinner. The type is matched ignoring case, and any other type binds nothing.
     */
    override fun setMasterUI(list: List<Any>, type: String) {
        val addAddress: MutableList<Any> = ArrayList()
        addAddress.add(FilterMaster())
        addAddress.addAll(list);
        val adapter = CustomSpinner(this@FilterActivity, android.R.layout.simple_list_item_1,
                addAddress.toTypedArray(), type);
        when {
            type.equals("ZONE", ignoreCase = true) -> {
                findViewById<Spinner>(R.id.spinner_zone).adapter = adapter
            }
            type.equals("RPM", ignoreCase = true) -> {
                findViewById<Spinner>(R.id.spinner_rpm).adapter = adapter
            }
            type.equals("STOCKIEST", ignoreCase = true) -> {
                findViewById<Spinner>(R.id.spinner_stock).adapter = adapter
            }
        }
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        setUI(AppUtils.getLoginDetails())
    }

    /**
     * The loginMaster!! dereference throws if no login details are stored. A user type other than
     * HO, RO or AO leaves the layout untouched and requests no data.
     */
    private fun setUI(loginMaster: LoginDetails?){
        setSupportActionBar(findViewById(R.id.custom_toolbar));
        // A missing SCREEN extra falls through to the Mechanic title, as does any value other than
        // "Board".
        if ("Board".equals(intent.getStringExtra("SCREEN"), ignoreCase = true)) {
            findViewById<TextView>(R.id.tv_screen_title_filter).setText("Retailer DashBoard");
        } else {
            findViewById<TextView>(R.id.tv_screen_title_filter).setText("Mechanic DashBoard");
        }
        when (loginMaster!!.userType) {
            "HO" -> {
                findViewById<TextView>(R.id.tv_zone_filter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_rpm_filter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_stock_filter).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.rl_zone).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_rpm).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_stockist).visibility = View.VISIBLE
                // Until a zone is chosen, the RPM and stock spinners share one adapter holding
                // only the default entry. Zones are then requested with no parent id.
                val addAddress: MutableList<Any> = ArrayList()
                addAddress.add(FilterMaster())
                val adapter = CustomSpinner(this@FilterActivity, android.R.layout.simple_list_item_1,
                        addAddress.toTypedArray(), "ZONE")
                findViewById<Spinner>(R.id.spinner_rpm).adapter = adapter
                findViewById<Spinner>(R.id.spinner_stock).adapter = adapter
                presenter.getData("ZONE", null)
            }
            "RO" -> {
                findViewById<TextView>(R.id.tv_zone_filter).visibility = View.GONE
                findViewById<TextView>(R.id.tv_rpm_filter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_stock_filter).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.rl_zone).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_rpm).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_stockist).visibility = View.VISIBLE
                // An RO starts at RPM level, and RPMs are fetched for the user's own id.
                // Stockiests wait for an RPM to be chosen.
                presenter.getData("RPM", loginMaster.id)
                val addAddress: MutableList<Any> = ArrayList()
                addAddress.add(FilterMaster())
                val adapter = CustomSpinner(this@FilterActivity, android.R.layout.simple_list_item_1,
                        addAddress.toTypedArray(), "RPM")
                findViewById<Spinner>(R.id.spinner_stock).adapter = adapter
            }
            "AO" -> {
                findViewById<TextView>(R.id.tv_zone_filter).visibility = View.GONE
                findViewById<TextView>(R.id.tv_rpm_filter).visibility = View.GONE
                findViewById<TextView>(R.id.tv_stock_filter).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.rl_zone).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_rpm).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_stockist).visibility = View.VISIBLE
                // An AO sees only the stockiest list, which is fetched directly for the user's own
                // id.
                presenter.getData("STOCKIEST", loginMaster.id)

            }
        }
    }

    @OnItemSelected(R.id.spinner_zone)
    fun onZoneSelected() {
        // The selected item is converted to JSON and back so it can be read as a FilterMaster
        // whatever its runtime type.
        val zone = findViewById<Spinner>(R.id.spinner_zone).selectedItem;
        val json = Gson().toJson(zone);
        if (json != null) {
            val filterMaster = Gson().fromJson(json, FilterMaster::class.java);
            // An id of -1 marks the default row, so picking it requests nothing and leaves the RPM
            // spinner as it is.
            if (filterMaster.id == -1L) {
                return
            }
            presenter.getData("RPM", filterMaster.id)
        }
    }

    @OnItemSelected(R.id.spinner_rpm)
    fun onRpmSelected() {
        // Works like zone selection one level down: a real RPM loads the stockiests under its id.
        val rpm = findViewById<Spinner>(R.id.spinner_rpm).selectedItem;
        val json = Gson().toJson(rpm);
        if (json != null) {
            val filterMaster = Gson().fromJson(json, FilterMaster::class.java);
            if (filterMaster.id == -1L) {
                return
            }
            presenter.getData("STOCKIEST", filterMaster.id)
        }
    }

    /**
     * Checks stockiest, then RPM, then zone, and returns the first whose id is not -1. For
     * example, a picked zone and RPM with stock still on its default row return "RPM". If every
     * spinner is empty or on its default row, nothing happens and the screen stays open.
     */
    @OnClick(R.id.btn_search)
    fun search() {
        val stockiest = findViewById<Spinner>(R.id.spinner_stock).selectedItem
        if (stockiest != null) {
            val json = Gson().toJson(stockiest);
            if (json != null) {
                val filterMaster = Gson().fromJson(json, FilterMaster::class.java);
                if (filterMaster.id == -1L) {
                } else {
                    val resultIntent = Intent();
                    resultIntent.putExtra("selected_user_type", "STOCKIEST");
                    // The result carries the entry's loginId, not its id, turned into a String
                    // extra by the concatenation.
                    resultIntent.putExtra("selected_user_id", "" + filterMaster.loginId);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                    return
                }
            }
        }
        val rpm = findViewById<Spinner>(R.id.spinner_rpm).selectedItem
        if (rpm != null) {
            val json = Gson().toJson(rpm);
            if (json != null) {
                val filterMaster = Gson().fromJson(json, FilterMaster::class.java);
                if (filterMaster.id == -1L) {
                } else {
                    val resultIntent = Intent();
                    resultIntent.putExtra("selected_user_type", "RPM");
                    resultIntent.putExtra("selected_user_id", "" + filterMaster.loginId);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                    return
                }
            }
        }
        val zone = findViewById<Spinner>(R.id.spinner_zone).selectedItem
        if (zone != null) {
            val json = Gson().toJson(zone);
            if (json != null) {
                val filterMaster = Gson().fromJson(json, FilterMaster::class.java);
                if (filterMaster.id == -1L) {
                } else {
                    val resultIntent = Intent();
                    resultIntent.putExtra("selected_user_type", "ZONE");
                    resultIntent.putExtra("selected_user_id", "" + filterMaster.loginId);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                    return
                }
            }
        }
    }

    @OnClick(R.id.img_back_filter)
    fun close() {
        finish()
    }

    /**
     * Tells the base activity which layout to inflate for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_filter
    }

}

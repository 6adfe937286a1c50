/*
 * Runs the home dashboard screen. On creation it wires the drawer menu and click handlers,
 * attaches a HomeCasePresenter, and stores any login details passed in the intent under the Paper
 * key "userMaster_case". setUIProfile then reads that stored record into loginMaster to fill in
 * the name, mobile number and photo and to hide options for dealer-type users. On every resume the
 * presenter is asked for dashboard data; setUI shows the counts, caches the dashboard, and draws
 * an active/inactive pie chart for dealers. Most taps open another activity, and logout clears the
 * stored session before leaving.
 */
package com.valbelix.caseconstruction.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.addInvoice.AddInVoiceActivity
import com.valbelix.caseconstruction.addOperator.AddOperatorActivity
import com.valbelix.caseconstruction.caseProfile.CaseProfileActivity
import com.valbelix.caseconstruction.caseRedemption.CaseRedemptionActivity
import com.valbelix.caseconstruction.caseRedemptionHistory.CaseRedemptionHistoryActivity
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.caseTransactionHistory.CaseTransactionHistoryActivity
import com.valbelix.caseconstruction.invoiceList.InvoiceListActivity
import com.valbelix.caseconstruction.model.CaseDashboard
import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.model.FileUploader
import com.valbelix.caseconstruction.search.SearchActivity
import com.valbelix.caseconstruction.userList.UserListingActivity
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask
import com.valbelix.caseconstruction.utils.CircularImageView
import com.valbelix.caseconstruction.utils.launchActivity

import io.paperdb.Paper
import kotlinx.android.synthetic.main.activity_case.*

class HomeCaseActivity : AppCompatActivity(), HomeCaseView {

    // Created and attached in onCreate; onResume calls getDashboard and login on it each time the
    // screen returns to the foreground.
    lateinit var homeCasePresenter: HomeCasePresenter
    // Filled by setUIProfile from Paper storage and read again by setUI, so setUIProfile must run
    // before any dashboard result is shown.
    private var loginMaster: CaseLoginDetails? = null

    // The steps run in order: handlers are wired, the presenter is attached, new login details are
    // stored, and only then is the profile read back from storage.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case)
        // Throws if the theme provides no action bar, because of the !!.
        supportActionBar!!.hide()

        onSelectNavigationItem()
        homeCasePresenter = HomeCasePresenter()
        homeCasePresenter.attachView(this)
        onClicks()

        // Without extras the details already saved from an earlier launch are reused, so the
        // screen can reopen without a fresh login payload.
        if (intent.extras != null) {
            // The extra "userMaster" holds a JSON string that Gson maps onto CaseLoginDetails.
            val details = Gson().fromJson(intent.getStringExtra("userMaster"), CaseLoginDetails::class.java)

            // Written before setUIProfile runs, because that method reads this same key.
            Paper.book().write("userMaster_case", details)
        }

        // onCreate already runs on the main thread, so runOnUiThread runs setUIProfile at once
        // rather than queuing it.
        runOnUiThread { setUIProfile() }
    }

    override fun showDialog() {
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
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

    override fun onResume() {
        if (!::homeCasePresenter.isInitialized) {
            homeCasePresenter.attachView(this)
            homeCasePresenter = HomeCasePresenter()
        }
        // Runs on every resume, not only the first, so the counts are refreshed after returning
        // from screens such as the invoice or redemption activities.
        homeCasePresenter.getDashboard()
        homeCasePresenter.login()
        super.onResume()
    }

    override fun setUIProfile() {

        // Paper returns the given empty CaseLoginDetails when the key is missing, so the !! does
        // not fail on an absent record; fields read from that default may still be empty.
        loginMaster = Paper.book().read("userMaster_case", CaseLoginDetails())!!

        val name = loginMaster!!.userMaster.name
        val urlImage = loginMaster!!.photo
        val contactNumber = loginMaster!!.mobileNo

        (findViewById<View>(R.id.tvUserName) as TextView).text = name
        (findViewById<View>(R.id.tvMobileNumber) as TextView).text = contactNumber

        val navigationView = findViewById<View>(R.id.navigation_view) as NavigationView
        // The drawer header is a separate view, so its labels and image are looked up through
        // getHeaderView(0) and not through the activity.
        val headerView = navigationView.getHeaderView(0)

        (headerView.findViewById<View>(R.id.tvName) as TextView).text = name
        (headerView.findViewById<View>(R.id.tvMobileNumber) as TextView).text = loginMaster!!.mobileNo

        val ivUserImage = headerView.findViewById<View>(R.id.ivUserImage) as CircularImageView

        // With no photo name both images keep their layout default; otherwise the same URL, for
        // example API_URL + "file/abc.jpg/CASE_IMAGES", is fetched once for the header and once
        // for the main screen image.
        if (!urlImage.isNullOrEmpty()) {
            CaseImageDownloaderTask(ivUserImage, 0).execute(CaseAPIService.API_URL + "file/" + urlImage + "/CASE_IMAGES")
            CaseImageDownloaderTask(findViewById<View>(R.id.ivUserImage) as CircularImageView, 0).execute(CaseAPIService.API_URL + "file/" + urlImage + "/CASE_IMAGES")
        }

        // Dealer-type users lose the operator section and the profile-update, add-invoice and
        // cash-redemption menu items, and gain the search icon; other users keep the layout
        // defaults.
        if (loginMaster!!.userType == CaseConstants.USER_TYPE_DLR) {
            findViewById<View>(R.id.ll_operator).visibility = View.GONE
            findViewById<View>(R.id.ivMagnify).visibility = View.VISIBLE
            val nav_Menu = navigationView.menu
            nav_Menu.findItem(R.id.menu_update_profile).isVisible = false
            nav_Menu.findItem(R.id.menu_add_invoice).isVisible = false
            nav_Menu.findItem(R.id.menu_cash_redemption).isVisible = false
        }
    }

    // Binds each dashboard tile to its screen. A request code of -1 tells Android to return no
    // result, so these calls behave like startActivity.
    private fun onClicks() {
        (findViewById<View>(R.id.tv_add_invoice) as LinearLayout).setOnClickListener {
            launchActivity<AddInVoiceActivity>()
        }

        (findViewById<View>(R.id.tv_rh) as LinearLayout).setOnClickListener {
            launchActivity<CaseRedemptionHistoryActivity>()
        }

        (findViewById<View>(R.id.tv_th) as LinearLayout).setOnClickListener {
            launchActivity<CaseTransactionHistoryActivity>()
        }

        (findViewById<View>(R.id.tv_cash_r) as LinearLayout).setOnClickListener {
            launchActivity<CaseRedemptionActivity>()
        }
        (findViewById<View>(R.id.llReceivedInvoice) as LinearLayout).setOnClickListener {
            // The four invoice tiles open the same list screen and differ only in the type label
            // passed as an extra.
            openInVoiceActivity("Received Invoice")
        }
        (findViewById<View>(R.id.llInProcessInvoice) as LinearLayout).setOnClickListener {
            openInVoiceActivity("In Process Invoice")
        }
        (findViewById<View>(R.id.llApprovedInvoice) as LinearLayout).setOnClickListener {
            openInVoiceActivity("Approved Invoice")
        }
        (findViewById<View>(R.id.llRejectedInvoice) as LinearLayout).setOnClickListener {
            openInVoiceActivity("Rejected Invoices")
        }
        (findViewById<View>(R.id.ivMenu) as ImageView).setOnClickListener {
            (findViewById<View>(R.id.drawer_layout) as DrawerLayout).openDrawer(GravityCompat.START)
            (findViewById<View>(R.id.navigation_view) as NavigationView).itemIconTintList = null
        }
        (findViewById<View>(R.id.btnAddOperator) as Button).setOnClickListener {
            // Both this button and the "update profile" menu item go through openAddUser.
            openAddUser()
        }

        (findViewById<View>(R.id.ivMagnify) as ImageView).setOnClickListener {
            launchActivity<SearchActivity>()
        }
    }

    // Assigns a fresh CaseUserMaster and FileUploader to CacheUtils before AddOperatorActivity
    // starts, so that screen begins from an empty user and upload state.
    private fun openAddUser() {
        CacheUtils.setUser(CaseUserMaster())
        CacheUtils.fileUploader = FileUploader()
        launchActivity<AddOperatorActivity>()
    }

    // Maps each drawer item id to an action. Every branch falls through to closing the drawers and
    // returning false.
    private fun onSelectNavigationItem() {
        (findViewById<View>(R.id.navigation_view) as NavigationView).setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_profile -> {
                    launchActivity<CaseProfileActivity>()
                }
                R.id.menu_update_profile -> openAddUser()
                R.id.menu_add_invoice -> {
                    launchActivity<AddInVoiceActivity>()
                }
                R.id.menu_cash_redemption -> {
                    launchActivity<CaseRedemptionActivity>()
                }
                R.id.menu_redemption_history -> {
                    launchActivity<CaseRedemptionHistoryActivity>()
                }
                R.id.menu_transaction_history -> {
                    launchActivity<CaseTransactionHistoryActivity>()
                }
                R.id.menu_download -> {
                }
                R.id.menu_support -> {
                }
                // Logout removes the three stored records (login details, dashboard and user
                // master), marks "is_logged_in" false in the "sonalika" preferences, and removes
                // the "sonalika" key from the default preferences.
                R.id.menu_logout -> {
                    Paper.book().delete("userMaster_case")
                    Paper.book().delete("dashboard")
                    Paper.book().delete("userMaster")

                    val pref = getSharedPreferences("sonalika", 0) // 0 - for private mode
                    val editor = pref.edit()
                    editor.putBoolean("is_logged_in", false)
                    editor.apply()
                    val sharedPreference = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    sharedPreference.edit().remove("sonalika").apply()

                    try {
                        // The login screen is looked up by class name at run time; if that class
                        // is not found the trace is printed and the activity still finishes.
                        val intent = Intent(this, Class.forName("tfl.com.cnhi.ui.login.LoginActivity"))
                        startActivity(intent)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }

                    finish()
                }
            }
            (findViewById<View>(R.id.drawer_layout) as DrawerLayout).closeDrawers()
            false
        }
    }

    // InvoiceListActivity receives the label, such as "Approved Invoice", under the extra key
    // "InvoiceType".
    private fun openInVoiceActivity(invoiceType: String) {
        val i = Intent(this, InvoiceListActivity::class.java)
        i.putExtra("InvoiceType", invoiceType)
        startActivity(i)
    }

    // Receives the dashboard and caches it under "dashboard", the same key that logout deletes,
    // before writing each count into its TextView.
    override fun setUI(body: CaseDashboard) {

        Paper.book().write("dashboard", body)

        (findViewById<View>(R.id.tvRecInvoiceCount) as TextView).text = body.invoiceCount.toString()
        (findViewById<View>(R.id.tvInProcessInvoiceCount) as TextView).text = body.inProcessInvoiceCount.toString()
        (findViewById<View>(R.id.tvApprovedInvoiceCount) as TextView).text = body.approvedInvoiceCount.toString()
        (findViewById<View>(R.id.tvRejectedInvoiceCount) as TextView).text = body.rejectedInvoiceCount.toString()
        (findViewById<View>(R.id.tvPointsEarnedCount) as TextView).text = body.pointsEarned.toString()
        (findViewById<View>(R.id.tvPointsRedeemCount) as TextView).text = body.pointsRedeem.toString()
        (findViewById<View>(R.id.tvPointsBalanceCount) as TextView).text = body.pointsBalance.toString()

        // Depends on loginMaster already being set by setUIProfile; only dealer-type users see the
        // llDealer section and the chart.
        if (loginMaster!!.userType == CaseConstants.USER_TYPE_DLR) {
            findViewById<View>(R.id.llDealer).visibility = View.VISIBLE
            setChart(body)
        }

        // Any mismatch between the installed versionName and the server's version string sends the
        // user to the store page, whether the installed version is older or newer.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        if (version != body.version) {
            AppUtilsModules.redirectToPlayStore(this)
        }
    }

    // Builds a two-slice pie from the active and inactive counts, styles it, and opens the user
    // list when a slice is tapped.
    private fun setChart(body: CaseDashboard) {
        val totalValue = Math.max(body.active + body.inActive, 1)
        // For example active 3 and inactive 1 give a total of 4, so the slices are 75 and 25; with
        // no users the total stays 1, so both slices are 0.
        // setUsePercentValues below also scales the slices against their sum.
        val activePerc = body.active.toFloat()/totalValue.toFloat() * 100
        val inActivePerc = body.inActive.toFloat()/totalValue.toFloat() * 100

        // The labels carry the raw counts, for example "Active 3" and "Inactive 1"; the tap
        // handler below matches on these prefixes.
        val totalActive = "Active " + body.active.toString()
        val totalInactive = "Inactive " + body.inActive.toString()

        val entry1 = PieEntry(activePerc, totalActive)
        val entry2 = PieEntry(inActivePerc, totalInactive)

        val entries =  ArrayList<PieEntry>(2)

        entries.add(entry1)
        entries.add(entry2)
        val dataSet = PieDataSet(entries, "test")

        // Colours are applied in entry order, so the first goes to the active slice and the second
        // to the inactive slice.
        val colors = intArrayOf(Color.rgb(112, 117, 181), Color.rgb(80, 77, 147))

        dataSet.setColors(ArrayList<Int>().apply {
            add(colors[0])
            add(colors[1])
        })

        val data = PieData(dataSet).apply {
            setValueFormatter(PercentFormatter())
            setValueTextSize(10f)
            setValueTextColor(Color.WHITE)
            isHighlightEnabled = true
        }

        userChart.data = data
        userChart.setEntryLabelTextSize(10f)

        // 3. chart setup
        userChart.dragDecelerationFrictionCoef = 0.9f
        userChart.setUsePercentValues(true)
        userChart.isDrawHoleEnabled = true
        userChart.setHoleColor(Color.WHITE)

        userChart.setTransparentCircleColor(Color.WHITE)
        userChart.setTransparentCircleAlpha(220)

        // A hole radius and transparent circle radius of zero draw a full pie even though drawing
        // the hole is turned on.
        userChart.holeRadius = 0f
        userChart.setTransparentCircleRadius(0f)
        userChart.setDrawCenterText(true)
        userChart.rotationAngle = 0f

        userChart.isRotationEnabled = true
        userChart.isHighlightPerTapEnabled = true
        userChart.description.isEnabled = false

        userChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)
        val l = userChart.legend

        val legendList = ArrayList<String>(2)
        legendList.add(getString(R.string.active_users))

        l.position = Legend.LegendPosition.BELOW_CHART_LEFT
        l.setWordWrapEnabled(true)

        l.xEntrySpace = 5f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        // The legend is configured but then disabled, so only the slice labels and percent values
        // are shown.
        l.isEnabled = false
        userChart.setEntryLabelColor(Color.WHITE)
        userChart.highlightValues(null)
        userChart.setNoDataText("No Data")
        // invalidate redraws the chart with the new data and settings.
        userChart.invalidate()

        userChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val pieEntry = e as PieEntry
                // contains is case-sensitive, so "Inactive 1" does not match "Active" and falls to
                // the second branch; status "1" lists active users and "0" lists inactive users.
                if (pieEntry.label.contains("Active")){
                    openUserList("1")
                }else if (pieEntry.label.contains("Inactive")){
                    openUserList("0")
                }
            }
            override fun onNothingSelected() { }
        })

    }

    // The status string reaches UserListingActivity under the extra key "STATUS".
    private fun openUserList(status: String){
        val intent = Intent(this, UserListingActivity::class.java)
        intent.putExtra("STATUS", status)
        startActivity(intent)
    }
}

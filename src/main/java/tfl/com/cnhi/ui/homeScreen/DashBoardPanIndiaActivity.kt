/*
 * Shows a role-dependent dashboard built from the logged-in user's details and a presenter's
 * dashboard summary. initPresenter attaches the view and asks the presenter for dashboard details,
 * and the presenter answers through setDashBoardUI. That method fills the point counters, a pie
 * chart of active versus inactive users and the target/achievement bars. The filter screen returns
 * a user type and id, which trigger a filtered reload and are kept in selectedUserId. Taps on a
 * chart slice later pass that id to the mechanics list. The drawer menu, the add-user and filter
 * buttons and a right swipe lead to other screens.
 */
package tfl.com.cnhi.ui.homeScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_dashboard.*

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.constants.Constants
import tfl.com.cnhi.model.DashboardSummary
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.server.APIService
import tfl.com.cnhi.ui.adduser.AddMechanicActivity
import tfl.com.cnhi.ui.downloads.DownLoadActivity
import tfl.com.cnhi.ui.gallery.TermsAndConditionsActivity
import tfl.com.cnhi.ui.login.LoginActivity
import tfl.com.cnhi.ui.mechanics.MechanicsActivity
import tfl.com.cnhi.ui.newProfile.NewProfileActivity
import tfl.com.cnhi.ui.profile.ProfileActivity
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

/**
 * Implements View.OnTouchListener only so the root layout mainRl can report horizontal swipes
 * through onTouch.
 */
class DashBoardPanIndiaActivity : BaseActivity(), HomeView, View.OnTouchListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Injected by initDagger, so initDagger must have run before initPresenter attaches the view
     * or anything calls the presenter.
     */
    @Inject
    internal lateinit var presenter: HomePresenter
    /**
     * Read from AppUtils in initPresenter; setUI, onResume, the click handlers and the drawer
     * listener all read it, so it must be set before any of them run.
     */
    internal lateinit var loginMaster: LoginDetails
    /**
     * Order matters here: the view is attached before getDashBoardDetails so the presenter can
     * call showDialog and setDashBoardUI back on this activity.
     */
    override fun initPresenter() {
        loginMaster = AppUtils.getLoginDetails()
        presenter.attachView(this)
        setHomeButton()
        onSelectNavigationItem()
        presenter.getDashBoardDetails()
    }

    override fun showAppVersion(verion: String?) {

    }

    /**
     * Runs on every onResume, so visibility and menu changes are reapplied each time the screen
     * returns to the foreground, not just once.
     */
    private fun setUI() {
        val userMaster = loginMaster.userMaster
        tv_UserName.text = loginMaster.userName
        tv_MobileNumber.text = loginMaster.mobileNo
        ll_points.visibility = View.GONE
        ll_dashboard.visibility = View.GONE
        ll_add_user.visibility = View.VISIBLE

        lldefaultToolbar.visibility = View.GONE
        rlnewToolbar.visibility = View.VISIBLE
        nav_view.menu.findItem(R.id.menu_add_coupon).isVisible = false
        nav_view.menu.findItem(R.id.menu_redemption).isVisible = false
        nav_view.menu.findItem(R.id.menu_redemption_history).isVisible = false
        nav_view.menu.findItem(R.id.menu_transaction_history).isVisible = false
        nav_view.menu.findItem(R.id.menu_gallery).isVisible = false
        ivProfile.visibility = View.GONE
        tv_screen_title_dash.text = getString(R.string.retailer_dashboard)
        val userName = userMaster?.name
        val photo = loginMaster.photo
        val userType = loginMaster.userType
        // This check is exact and case-sensitive, unlike the ignoreCase checks in onResume; only
        // these four exact values show the library and gallery items that were hidden above.
        if (userType == "HO" || userType == "RO" || userType == "AO" || userType == "APM") {
            nav_view.menu.findItem(R.id.menu_library).isVisible = true
            nav_view.menu.findItem(R.id.menu_gallery).isVisible = true
        }

        // Index 0 is the single header view of the drawer; its name, mobile number and photo views
        // are looked up inside it, not in the activity layout.
        val navHeaderMainLayout = nav_view.getHeaderView(0)
        val userNameTextView = navHeaderMainLayout.findViewById<View>(R.id.tv_UserName_header) as TextView
        val userLocationTextView = navHeaderMainLayout.findViewById<View>(R.id.tv_mobile_number) as TextView
        val ivProfileheader = navHeaderMainLayout.findViewById<View>(R.id.ivProfileheader) as CircleImageView


        userNameTextView.text = userName
        userLocationTextView.text = loginMaster.mobileNo
        // A null or empty photo leaves both image views at their layout defaults; otherwise the
        // file name is appended to APIService.PROFILE_IMAGE and loaded into the toolbar and drawer
        // images.
        if (!photo.isNullOrEmpty()) {

            Picasso.Builder(this).build().load(APIService.PROFILE_IMAGE + photo).into(ivProfile)
            Picasso.Builder(this).build().load(APIService.PROFILE_IMAGE + photo).into(ivProfileheader)
        }

    }

    override fun onResume() {
        super.onResume()
        setUI()

        // Attached each time the screen resumes so swipes on the root layout reach onTouch.
        mainRl.setOnTouchListener(this)
        val userType = loginMaster.userType
        // For "APM" only the filter icon is hidden and the add-user icon keeps whatever visibility
        // it already had; for every other type both icons are shown.
        if ("APM".equals(userType, ignoreCase = true)) {
            img_filte_new.visibility = View.GONE
        } else {
            img_add_user.visibility = View.VISIBLE
            img_filte_new.visibility = View.VISIBLE
        }
        // Runs after the branch above, so "HO" ends with the filter visible and add-user hidden.
        if ("HO".equals(userType, ignoreCase = true)) {
            img_add_user.visibility = View.GONE
        }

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

    override fun getContext(): Context {
        return this
    }

    private fun setHomeButton() {

        // Requires a view with id custom_toolbar in the layout; without it supportActionBar is
        // null and the !! calls below throw.
        setSupportActionBar(findViewById(R.id.custom_toolbar))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.nav_logo)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    @OnClick(R.id.img_filte_new)
    fun gotoFilterScreen() {
        // Repeats the APM check even though onResume hides this icon for APM users.
        if (!loginMaster.userType.equals("APM", ignoreCase = true)) {
            val intent = Intent(this, FilterActivity::class.java)
            intent.putExtra("SCREEN", "Board")
            // Request code 560 must match the case handled in onActivityResult.
            startActivityForResult(intent, 560)
        }
    }

    @OnClick(R.id.img_add_user)
    fun addUser() {
        // Clears any editing state and stored user so AddMechanicActivity opens for a new retailer
        // rather than an edit.
        PrefUtil(this).setIsEditing(false)
        AppUtils.setUserMaster(null)
        AppUtils.setIsRetailerAdding(false)
        val intent = Intent(this, AddMechanicActivity::class.java)
        intent.putExtra("userType", getString(R.string.retailer))
        Constants.ADDINGTYPE = getString(R.string.retailer)
        startActivity(intent)
    }


    /**
     * Called by the presenter with the unfiltered or filtered summary; a non-null summary must
     * carry retailerSummary or the !! throws.
     */
    override fun setDashBoardUI(dashboardData: DashboardSummary?) {
        if (dashboardData == null) {
            tv_balance_points_new.text = "0"
            tv_trans_points.text = "0"
            tv_redeem_points.text = "0"
            // With no data the chart is hidden and the active/inactive layout is shown instead;
            // tv_geo_tag is left with its previous text.
            ll_active_inactive.visibility = View.VISIBLE
            roundChart.visibility = View.GONE
        } else {
            val retailerSummary = dashboardData.retailerSummary
            tv_balance_points_new.text = retailerSummary!!.balancePoints.toString()
            tv_trans_points.text = retailerSummary.transactionCount.toString()
            tv_redeem_points.text = retailerSummary.redeemedPoints.toString()
            tv_geo_tag.text = retailerSummary.geoTaggedCount.toString()

            ll_active_inactive.visibility = View.GONE
            roundChart.visibility = View.VISIBLE

            // Type 1 makes chart taps open mechanics list types 3 (active) or 4 (inactive).
            loadPieChart(1, roundChart, retailerSummary.activeUserCount, retailerSummary.inActiveUserCount)
        }

        loadButtons(dashboardData)
    }

    /**
     * Resizes the target and achievement bars by adding the counts to Constants.WIDTH as pixels.
     */
    private fun loadButtons(dashboardData: DashboardSummary?) {

        if (dashboardData != null) {

            val retailerSummary = dashboardData.retailerSummary

            val registrationsActual = retailerSummary!!.registrationsActual
            val registationsTarget = retailerSummary.registationsTarget

            // When both counts sum to zero, the bars and their labels keep their previous sizes
            // and text.
            if (!(registrationsActual + registationsTarget == 0)) {
                val targetLayoutParams = bt_target.layoutParams
                // Example with WIDTH 200: a target of 250 gives 450, which is not over 500, so the
                // target bar is 450 wide and the achievement bar is 200 plus the actual count. A
                // target of 350 gives 550, so the target bar becomes DEVICEWIDTH - 250 and the
                // achievement bar WIDTH + 50.
                if (Constants.WIDTH + retailerSummary.registationsTarget > 500) {
                    targetLayoutParams.width = Constants.DEVICEWIDTH - 250
                } else {
                    targetLayoutParams.width = Constants.WIDTH + retailerSummary.registationsTarget
                }
                bt_target.layoutParams = targetLayoutParams
                tv_target_value.text = retailerSummary.registationsTarget.toString() + ""


                val achievementLayoutParams = btAchievement.layoutParams
                if (Constants.WIDTH + retailerSummary.registationsTarget > 500) {
                    achievementLayoutParams.width = Constants.WIDTH + 50
                } else {
                    achievementLayoutParams.width = Constants.WIDTH + retailerSummary.registrationsActual
                }
                btAchievement.layoutParams = achievementLayoutParams
                tvAchievementValue.text = retailerSummary.registrationsActual.toString() + ""
            }
        }
    }

    override fun onBackPressed() {
        // Sends the whole task to the background instead of finishing, so Back never returns to an
        // earlier screen from here.
        moveTaskToBack(true)
    }

    private fun onSelectNavigationItem() {
        val navigationView = findViewById<NavigationView>(R.id.nav_view)

        // Returning false below means the tapped item is not shown as checked; the drawer is
        // closed after every item, including ids with no branch.
        navigationView.setNavigationItemSelectedListener { item ->

            when (item.itemId) {

                R.id.menu_gallery -> {
                    startActivity<TermsAndConditionsActivity>()
                }

                R.id.menu_library -> {
                    if (!AppUtils.isNetworkAvailable(this)) {
                        showError(R.string.error_network)
                    } else {
                        startActivity<DownLoadActivity>()
                    }
                }

                R.id.menu_profile -> {
                    val userType = loginMaster.userType
                    // Leaders with these exact types get NewProfileActivity; everyone else gets
                    // ProfileActivity.
                    if (userType == "HO" || userType == "RO" || userType == "AO" || userType == "APM") {
                        startActivity<NewProfileActivity>()
                    } else {
                        startActivity<ProfileActivity>()
                    }
                }

                R.id.menu_logout -> {
                    // Clears the logged-in flag and the banner state before opening LoginActivity,
                    // so a later launch does not skip login.
                    finishView()
                    AppUtils.isBannerOpen = false
                    val prefUtil = PrefUtil(this)
                    prefUtil.setIsLoggedIn(false)
                    startActivity<LoginActivity>()
                    finish()
                }
            }
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
                // A null tint list shows the menu icons in their own colours instead of the
                // default tint.
                nav_view.itemIconTintList = null
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }



    /**
     * Builds a two-slice chart from raw counts; type decides which mechanics list types a tapped
     * slice opens.
     */
    private fun loadPieChart(type: Int, mChart: PieChart, activeUserCount: Int, inActiveUserCount: Int) {

        // Clamped to at least 1 so zero users give 0% slices rather than a division by zero.
        // Example: 3 active and 1 inactive give a total of 4 and values 75 and 25.
        val total = (activeUserCount + inActiveUserCount).toFloat().coerceAtLeast(1f)
        val activeStr = "Active $activeUserCount"
        val inActiveStr = "Inactive $inActiveUserCount"
        // The labels carry the counts, and the tap listener below matches on these label prefixes.
        val entry1 = PieEntry(activeUserCount / total * 100, activeStr)
        val entry2 = PieEntry(inActiveUserCount / total * 100, inActiveStr)

        val entries = ArrayList<PieEntry>(2)
        entries.add(entry1)
        entries.add(entry2)

        val dataSet = PieDataSet(entries, "test")

        // Colours follow entry order: green for the active slice, red for the inactive one.
        val clr = intArrayOf(Color.rgb(0, 153, 76), Color.rgb(255, 0, 0))
        val colors = ArrayList<Int>()
        colors.add(clr[0])
        colors.add(clr[1])
        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.WHITE)
        data.setHighlightEnabled(true)
        mChart.data = data
        mChart.setEntryLabelTextSize(10f)

        mChart.dragDecelerationFrictionCoef = 0.9f
        // With percent mode on, the chart derives percentages from the slice values itself; values
        // that already sum to 100 display unchanged.
        mChart.setUsePercentValues(true)
        mChart.isDrawHoleEnabled = true
        mChart.setHoleColor(Color.WHITE)
        mChart.setTransparentCircleColor(Color.WHITE)
        mChart.setTransparentCircleAlpha(220)
        // Both radii are 0, so the chart is drawn as a full pie despite the hole settings above.
        mChart.holeRadius = 0f
        mChart.transparentCircleRadius = 0f
        mChart.setDrawCenterText(true)
        mChart.rotationAngle = 0F
        mChart.isRotationEnabled = true
        mChart.isHighlightPerTapEnabled = true

        val description = mChart.description
        description.isEnabled = false

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)

        val legend = mChart.legend
        val list = ArrayList<String>(2)
        list.add(getString(R.string.active_users))
        legend.isWordWrapEnabled = true
        legend.xEntrySpace = 5f
        legend.yEntrySpace = 0f
        legend.yOffset = 0f
        // The legend is disabled, so the settings above and the unused list have no visible
        // effect.
        legend.isEnabled = false

        mChart.setEntryLabelColor(Color.WHITE)
        // Clears any earlier highlight so a reload does not leave a slice selected.
        mChart.highlightValues(null)
        mChart.setNoDataText("No Data")
        mChart.invalidate()

        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val entry = e as PieEntry
                val typeStr = entry.label
                when (type)
                {
                    1
                    -> {
                        // contains is case-sensitive: "Inactive 2" holds "active" but not
                        // "Active", so it falls through to the Inactive branch.
                        if (typeStr.contains("Active"))
                            // selectedUserId is read when the slice is tapped, so it reflects the
                            // latest filter result, or null if no filter was applied.
                            openMechanics(3, selectedUserId)
                        else if (typeStr.contains("Inactive"))
                            openMechanics(4, selectedUserId)
                    }
                    2
                    -> {
                        if (typeStr.contains("Active"))
                            openMechanics(5, selectedUserId)
                        else if (typeStr.contains("Inactive"))
                            openMechanics(6, selectedUserId)
                    }
                }
            }

            override fun onNothingSelected() {

            }
        })
    }

    /**
     * Nothing opens while offline; otherwise the list type and the optional filtered user id
     * travel as intent extras.
     */
    private fun openMechanics(type: Int, selectedUserId: String?) {
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
        } else {
            val intent = Intent(this, MechanicsActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("selected_user_id", selectedUserId)
            startActivity(intent)
        }

    }


    /**
     * Set only from a successful filter result and forwarded on every chart tap.
     */
    internal var selectedUserId: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            560 ->

                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK from the filter screen is expected to carry an intent; a null
                    // one makes the !! throw.
                    val selected_user_type = data!!.getStringExtra("selected_user_type")
                    val selected_user_id = data.getStringExtra("selected_user_id")
                    selectedUserId = selected_user_id
                    // The presenter is expected to answer through setDashBoardUI again, redrawing
                    // the counters, chart and bars for the filtered user.
                    presenter.getDashBoardDetailsByFilter(selected_user_type, selected_user_id)
                }

        }
    }

    /**
     * Horizontal touch positions in pixels from ACTION_DOWN and ACTION_UP, compared to detect a
     * swipe.
     */
    private var x1: Float = 0.toFloat()
    private var x2: Float = 0.toFloat()
    /**
     * Minimum horizontal travel in pixels before a gesture counts as a swipe.
     */
    private val minDistance = 150

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

        if (view == mainRl) {
            when (motionEvent.action) {

                MotionEvent.ACTION_DOWN -> x1 = motionEvent.x

                MotionEvent.ACTION_UP -> {
                    x2 = motionEvent.x
                    // Example: down at 100 and up at 300 gives deltaX 200, which is over 150, and
                    // the movement is rightward, so HomeActivity opens; from 300 to 100 nothing
                    // happens.
                    val deltaX = x2 - x1
                    // Horizontal Swipe Detection
                    if (Math.abs(deltaX) > minDistance) {
                        if (x2 > x1) {
                            startActivity<HomeActivity>()
                        }
                    }
                }
            }
        }
        // Consumes every touch on the views this listener is set on, so ACTION_UP is still
        // delivered after ACTION_DOWN.
        return true
    }


}

/*
 * Shows the signed-in user's home dashboard: point totals, an active/inactive pie chart,
 * target-versus-achievement bars, a navigation drawer and shortcut rows that each open another
 * screen. initPresenter attaches the injected presenter and wires every listener once, while
 * onResume calls presenter.login() and rebuilds the user-type-dependent layout on every return to
 * the screen. The presenter calls back through the HomeView methods (setDashBoardUI,
 * showAppVersion, showDialog, stopDialog, showError). The filter screen's result is stored in
 * selectedUserId and then carried into the mechanics list that opens when a pie slice is tapped. A
 * rightward swipe on the main layout opens the pan-India dashboard.
 */
package tfl.com.cnhi.ui.homeScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.preference.PreferenceManager
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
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

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.constants.Constants
import tfl.com.cnhi.model.DashboardSummary
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.server.APIService
import tfl.com.cnhi.ui.addUpi.AddCouponActivity
import tfl.com.cnhi.ui.adduser.AddMechanicActivity
import tfl.com.cnhi.ui.cashRedemption.BankOrPaytmRedemptionActivity
import tfl.com.cnhi.ui.cashRedemptionHistory.CashRedemptionHistoryActivity
import tfl.com.cnhi.ui.couponHistory.CouponHistoryActivity
import tfl.com.cnhi.ui.downloads.DownLoadActivity
import tfl.com.cnhi.ui.feedbackStatus.FeedbackStatusActivity
import tfl.com.cnhi.ui.gallery.TermsAndConditionsActivity
import tfl.com.cnhi.ui.login.LoginActivity
import tfl.com.cnhi.ui.mechanics.MechanicsActivity
import tfl.com.cnhi.ui.newProfile.NewProfileActivity
import tfl.com.cnhi.ui.orderHistory.OrderHistoryActivity
import tfl.com.cnhi.ui.ordermanagment.OrderManagmentActivity
import tfl.com.cnhi.ui.profile.ProfileActivity
import tfl.com.cnhi.ui.redemption.RedemptionActivity
import tfl.com.cnhi.ui.shareFeedback.ShareFeedbackActivity
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

/**
 * Acts as the HomeView for HomePresenter and as the touch listener for its own main layout, so the
 * swipe detection lives in onTouch here.
 */
class HomeActivity : BaseActivity(), HomeView, View.OnTouchListener{

    /**
     * Passes server error text to BaseActivity's own handling, unlike the resource-id overload
     * below, which shows a short toast.
     */
    override fun showError(serverErrorMsg: String) {
        super.showError(serverErrorMsg)
    }

    override fun getLayoutId(): Int = R.layout.fragment_dashboard

    /**
     * Horizontal touch positions in pixels: x1 is recorded on ACTION_DOWN and x2 on ACTION_UP, and
     * onTouch compares them to detect a swipe.
     */
    private var x1 : Float = 0.0f
    private var x2 : Float = 0.0f
    /**
     * Minimum horizontal travel in pixels before a touch counts as a swipe.
     */
    private var minDistance = 150
    /**
     * Set in initPresenter. Being lateinit, any read before that call throws, so click listeners
     * and onResume depend on initPresenter having run first.
     */
    internal lateinit var loginMaster: LoginDetails

    @Inject
    internal lateinit var presenter: HomePresenter

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * The order matters: loginMaster is filled before the listeners that read it, and the view is
     * attached before getDashBoardDetails so the presenter has a target for setDashBoardUI.
     */
    override fun initPresenter() {
        loginMaster = AppUtils.getLoginDetails()
        presenter.attachView(this)
        onClicks()
        setHomeButton()
        onSelectNavigationItem()
        presenter.getDashBoardDetails()

        // The banner is shown only while AppUtils reports it is not already open, and only if the
        // login details carry at least one image.
        if (AppUtils.getIsBannerOpen()){}
        else{
            val mItems = loginMaster.images
            if (!mItems.isNullOrEmpty())
                AppUtils.showBanner(this, mItems)
        }
    }

    /**
     * A null summary resets the three counters to 0 and shows the placeholder layout in place of
     * the chart. loadButtons runs in both cases and does nothing for null.
     */
    override fun setDashBoardUI(dashboardData: DashboardSummary?) {
        if (dashboardData == null) {
            findViewById<TextView>(R.id.tv_balance_points_new).setText("" + 0)
            findViewById<TextView>(R.id.tv_trans_points).setText("" + 0)
            findViewById<TextView>(R.id.tv_redeem_points).setText("" + 0)
            findViewById<LinearLayout>(R.id.ll_active_inactive).setVisibility(View.VISIBLE)
            findViewById<PieChart>(R.id.roundChart).setVisibility(View.GONE)
        } else {
            // mechanicSummary is assumed non-null here; the !! below throws if the server returned
            // a summary without it.
            val dashBoardMechanicData = dashboardData.mechanicSummary

            findViewById<TextView>(R.id.tv_redeem_points).setText("" + dashBoardMechanicData!!.redeemedPoints)
            findViewById<TextView>(R.id.tv_trans_points).setText("" + dashBoardMechanicData.transactionCount)
            findViewById<TextView>(R.id.tv_balance_points_new).setText("" + dashBoardMechanicData.balancePoints)
            findViewById<TextView>(R.id.tv_geo_tag).setText("" + dashBoardMechanicData.geoTaggedCount)
            // The chart is drawn only when there is at least one user to split. For example, 3
            // active plus 0 inactive still draws it, while 0 plus 0 keeps the placeholder. This
            // also means loadPieChart never divides by a zero total.
            if ((dashBoardMechanicData.activeUserCount + dashBoardMechanicData.inActiveUserCount) > 0) {
                findViewById<LinearLayout>(R.id.ll_active_inactive).visibility = View.GONE
                findViewById<PieChart>(R.id.roundChart).setVisibility(View.VISIBLE)
                // Type 2 makes slice taps open the mechanics list with types 5 and 6.
                loadPieChart(2, findViewById(R.id.roundChart), dashBoardMechanicData.activeUserCount, dashBoardMechanicData.inActiveUserCount)
            } else {
                findViewById<LinearLayout>(R.id.ll_active_inactive).setVisibility(View.VISIBLE)
                findViewById<PieChart>(R.id.roundChart).setVisibility(View.GONE)
            }
        }
        loadButtons(dashboardData)
    }
    /**
     * Sizes the target and achievement bars from the registration counts. Widths are set in pixels
     * through layoutParams and take effect when the params are reassigned to each button.
     */
    private fun loadButtons(dashBoardData: DashboardSummary?){
        if(dashBoardData!=null){
           val dashBoardMechanicData = dashBoardData.mechanicSummary

            val actual = dashBoardMechanicData!!.registrationsActual
            val target = dashBoardMechanicData.registationsTarget
            // With no target and no registrations, the bars keep whatever widths the layout
            // already has.
            if((actual + target)==0) return

            val button = findViewById<Button>(R.id.bt_target)
            val layoutParams = button.layoutParams
            // The target bar grows by the target count up to the 500 cut-off. For example, with
            // WIDTH 100 and target 300 the sum is 400, so the width becomes 400. Past 500 it is
            // fixed at DEVICEWIDTH minus 250.
            if(Constants.WIDTH+target>500)
                layoutParams.width = Constants.DEVICEWIDTH-250
            else layoutParams.width = Constants.WIDTH + target
            button.layoutParams = layoutParams
            findViewById<TextView>(R.id.tv_target_value).text = target.toString()

            val buttonActual = findViewById<Button>(R.id.btAchievement)
            val layoutParamsActual = buttonActual.layoutParams
            // The achievement bar uses the same target-based test. Past the cut-off it is fixed at
            // WIDTH plus 50; otherwise it is WIDTH plus the actual count.
            if(Constants.WIDTH+target>500)
                layoutParamsActual.width = Constants.WIDTH + 50
            else layoutParamsActual.width = Constants.WIDTH + actual
           buttonActual.layoutParams = layoutParamsActual

            findViewById<TextView>(R.id.tvAchievementValue).text = actual.toString()
        }
    }

    /**
     * Builds a two-slice chart of active versus inactive users. type selects which mechanics list
     * a tapped slice opens, and the caller guarantees that the two counts sum to more than zero.
     */
    private fun loadPieChart(type:Int, mChart: PieChart, activeUserCount: Int, inActiveUserCount: Int) {
        val bjpPoints = activeUserCount.toFloat()
        val congressPoints = inActiveUserCount.toFloat()
        val total = bjpPoints + congressPoints
        val yVals1 = ArrayList<PieEntry>(2);

        // Each slice value is a percentage of the total. For example, 3 active and 1 inactive give
        // a total of 4, so the slices are 75 and 25. The label text carries the raw count, and the
        // tap handler later matches on that label.
        yVals1.add(PieEntry((activeUserCount/total)*100,"Active "+activeUserCount))
        yVals1.add(PieEntry((inActiveUserCount/total)*100, "Inactive "+inActiveUserCount))


        val dataSet = PieDataSet(yVals1, "test")

        // The green and red colours follow entry order, so the active slice is green and the
        // inactive slice is red.
        val colorArray = intArrayOf(Color.rgb(0, 153, 76), Color.rgb(255, 0, 0))
        val colors=ArrayList<Int>()
        colors.add(colorArray[0])
        colors.add(colorArray[1])
        dataSet.setColors(colors)
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.WHITE)
        data.isHighlightEnabled = true
        mChart.data = data
        mChart.setEntryLabelTextSize(10f)
        mChart.dragDecelerationFrictionCoef = 0.9f
        mChart.isUsePercentValues = true

        mChart.setDrawHoleEnabled(true)
        mChart.setHoleColor(Color.WHITE)

        mChart.setTransparentCircleColor(Color.WHITE)
        mChart.setTransparentCircleAlpha(220)

        // A hole radius of 0 and a transparent circle radius of 0 draw a full pie, even though the
        // hole is enabled.
        mChart.holeRadius = 0f
        mChart.transparentCircleRadius = 0f

        mChart.setDrawCenterText(true)

        mChart.rotationAngle = 0f
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true)
        mChart.isHighlightPerTapEnabled = true
        val description = mChart.description
        description.isEnabled = false

        // Animates the slices growing over 1400 ms each time the chart is loaded.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)

        var l: Legend? = mChart.legend

        // The legend is configured and then disabled, so the slice labels alone identify the
        // slices. The labels list is never handed to the chart.
        var labels=ArrayList<String>(2)
        labels.add(getString(R.string.active_users))
        l!!.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT)
        l.setWordWrapEnabled(true)
        l.setXEntrySpace(5f)
        l.setYEntrySpace(0f)
        l.yOffset = 0f
        l.isEnabled=false


        mChart.setEntryLabelColor(Color.WHITE)
        // Clears any highlight left from an earlier load before redrawing.
        mChart.highlightValues(null)
        mChart.setNoDataText("");
        mChart.invalidate()

        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            // Slices are told apart by their label text. String.contains is case-sensitive, so
            // "Inactive 2" does not match "Active", and each slice reaches its own branch.
            override fun onValueSelected(e: Entry, h: Highlight) {
                val pe = e as PieEntry
                val label = pe.label

                // Type 1 maps Active/Inactive to list types 3/4, and type 2 maps them to 5/6. Any
                // filter chosen earlier goes along through selectedUserId.
                when (type) {
                    1 -> {
                        if (label.contains("Active"))
                            openMechanics(3, selectedUserId)
                        else if (label.contains("Inactive"))
                            openMechanics(4, selectedUserId)
                    }
                    2 -> {
                        if (label.contains("Active"))
                            openMechanics(5, selectedUserId)
                        else if (label.contains("Inactive"))
                            openMechanics(6, selectedUserId)
                    }
                }

            }

            override fun onNothingSelected() {

            }
        })

    }
    /**
     * Null until the filter screen returns a user, then kept for later pie-slice taps.
     */
    internal var selectedUserId: String? = null


    /**
     * Re-reads login details on each resume and shows or hides views by user type. Missing point
     * values show "0", and the name, mobile number and photo are filled into both the main view
     * and the drawer header.
     */
    private fun setUI() {
        val loginMaster = AppUtils.getLoginDetails()
        // Only the DIS type gets the add-user icon in this screen's toolbar area.
        if (loginMaster.userType == "DIS")
            findViewById<ImageView>(R.id.ivAddUser).setVisibility(View.VISIBLE)
        val userMaster = loginMaster.userMaster
        val name = userMaster?.name
        val photo= loginMaster.photo

        findViewById<LinearLayout>(R.id.ll_points).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tv_UserName).text = name
        findViewById<TextView>(R.id.tv_MobileNumber).setText(loginMaster.mobileNo)
        val pointsBalance = loginMaster.balancePoints
        val pointsRedeemed = loginMaster.redeemedPoints
        val totalPoints = loginMaster.totalPoints
        if (pointsBalance.isNullOrEmpty())
            findViewById<TextView>(R.id.tv_points_balance).setText("0")
        else
            findViewById<TextView>(R.id.tv_points_balance).setText(loginMaster.balancePoints)
        if (pointsRedeemed.isNullOrEmpty())
            findViewById<TextView>(R.id.tv_points_redeemed).setText("0")
        else
            findViewById<TextView>(R.id.tv_points_redeemed).setText(loginMaster.redeemedPoints)
        if (totalPoints.isNullOrEmpty())
            findViewById<TextView>(R.id.tv_pointd_accumulated).setText("0")
        else
            findViewById<TextView>(R.id.tv_pointd_accumulated).setText(loginMaster.totalPoints)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val header = navigationView.getHeaderView(0)

        header.findViewById<TextView>(R.id.tv_UserName_header).setText(name)
        header.findViewById<TextView>(R.id.tv_mobile_number).text = loginMaster.mobileNo
        val ivProfileHeader = header.findViewById<CircleImageView>(R.id.ivProfileheader)

        // The photo is fetched by appending its stored name to the profile image base path. With
        // no photo, both images keep their layout defaults.
        if (!photo.isNullOrEmpty()) {
            Picasso.Builder(this).build().load(APIService.PROFILE_IMAGE+photo).into(findViewById<CircleImageView>(R.id.ivProfile))
            Picasso.Builder(this).build().load(APIService.PROFILE_IMAGE+photo).into(ivProfileHeader)
        }

        val loggedInUserType = loginMaster.userType
        // RET and DIS see the dashboard and points rows and the library menu. Every other type
        // gets the add-user row and the alternate toolbar.
        if (loggedInUserType == "RET" || loggedInUserType == "DIS") {

            findViewById<LinearLayout>(R.id.ll_dashboard).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.ll_points).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.ll_add_user).setVisibility(View.GONE)

            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_library).setVisible(true)
        } else {

            findViewById<LinearLayout>(R.id.ll_points).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.ll_dashboard).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.ll_add_user).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.lldefaultToolbar).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.rlnewToolbar).setVisibility(View.VISIBLE)

        }

        // Non-RET/DIS types lose the coupon, redemption, history and gallery menu items and the
        // profile picture. The block at the end of this method can show library and gallery again.
        if (loggedInUserType == "RET" || loggedInUserType == "DIS") {
        } else {
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_add_coupon).setVisible(false)
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_redemption).setVisible(false)
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_redemption_history).setVisible(false)
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_transaction_history).setVisible(false)
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_gallery).setVisible(false)
            findViewById<CircleImageView>(R.id.ivProfile).setVisibility(View.GONE)
        }
        if (loggedInUserType == "DIS") {
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_order_managment).setVisible(false)
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_order_managment_history).setVisible(false)
        }
        // Runs last, so for HO, RO, AO and APM it overrides the earlier hiding of the gallery
        // item.
        if (loggedInUserType == "HO" || loggedInUserType == "RO" || loggedInUserType == "AO" || loggedInUserType == "APM") {
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_library).setVisible(true)
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_gallery).setVisible(true)
        }
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this,getString(R.string.please_wait_loading))

    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this,errorRes,Toast.LENGTH_SHORT).show()

    }

    override fun stopDialog() {
       CnhiApplication.stopDialog()
    }

    override fun finishView() {
       finish()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Opens the mechanics list only when a network is available. The list type is always passed,
     * but the selected user id is passed only when a filter has set one.
     */
    private fun openMechanics(type: Int, selectedUserId: String?) {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            showError(R.string.error_network)
        } else
            startActivity<MechanicsActivity>{
                if (selectedUserId!=null)
                    putExtra("selected_user_id",selectedUserId)
                putExtra("type",type)
            }

    }

    /**
     * The toolbar home button opens the drawer instead of navigating up. Clearing the icon tint
     * lets menu icons draw in their own colours.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                this.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
                this.findViewById<NavigationView>(R.id.nav_view).itemIconTintList = null
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps each drawer item to its screen. Several items first check the network and show an error
     * instead of navigating.
     */
    private fun onSelectNavigationItem() {
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {

            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.menu_add_coupon -> {
                        startActivity<AddCouponActivity> ()
                    }
                    R.id.menu_feedback_status -> {
                        startActivity<FeedbackStatusActivity>{
                        }
                    }
                    R.id.menu_gallery -> {
                        startActivity<TermsAndConditionsActivity> ()
                    }
                    R.id.menu_library -> {
                        if (AppUtils.isNetworkAvailable(this@HomeActivity))
                            startActivity<DownLoadActivity>{}
                        else showError(R.string.error_network)

                    }

                    // Logout clears the banner flag, the logged-in flag and one stored preference
                    // entry before opening login. finish() removes this screen so back cannot
                    // return to it.
                    R.id.menu_logout -> {
                        AppUtils.isBannerOpen = false
                        PrefUtil(getContext()).setIsLoggedIn(false)
                        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().remove("sonalika").apply()
                        startActivity<LoginActivity> {  }
                        finish()
                    }

                    R.id.menu_order_managment -> {
                        if (AppUtils.isNetworkAvailable(this@HomeActivity))
                            startActivity<OrderManagmentActivity> {}
                        else showError(R.string.error_network)
                    }

                    R.id.menu_order_managment_history -> {
                        if (AppUtils.isNetworkAvailable(this@HomeActivity))
                            startActivity<OrderHistoryActivity> {}
                        else showError(R.string.error_network)

                    }
                    R.id.menu_profile -> {
                        // Office-level types (HO, RO, AO, APM) get the newer profile screen; all
                        // others get the older one.
                        if (loginMaster.userType ==  "HO" || loginMaster.userType == "RO" || loginMaster.userType == "AO" || loginMaster.userType == "APM")
                            startActivity<NewProfileActivity> {  }
                        else
                            startActivity<ProfileActivity> {  }
                    }
                    R.id.menu_redemption ->
                        startActivity<RedemptionActivity> {}
                    R.id.menu_redemption_history -> {
                        if (AppUtils.isNetworkAvailable(this@HomeActivity))
                            startActivity<CashRedemptionHistoryActivity> {  }
                        else
                            showError(R.string.error_network)
                    }
                    R.id.menu_share_feedback ->
                        startActivity<ShareFeedbackActivity> {  }
                    R.id.menu_transaction_history -> {
                        if (AppUtils.isNetworkAvailable(this@HomeActivity))
                            startActivity<CouponHistoryActivity> {  }
                        else
                            showError(R.string.error_network)
                    }
                }

                // Every selection closes the drawer. Returning false leaves the tapped item
                // unmarked as selected.
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
                return false
            }
        })
    }

    /**
     * presenter.login() and setUI run on every resume, so changes made on other screens show up on
     * return. The touch listener is attached here rather than in initPresenter.
     */
    override fun onResume() {
        presenter.login()
        setUI()

        findViewById<RelativeLayout>(R.id.mainRl).setOnTouchListener(this)
        val userType = loginMaster.userType
        // APM users never see the filter icon. HO users see it but lose the add-user icon, because
        // the HO check runs after the else branch has made that icon visible.
        if ("APM".equals(userType, ignoreCase = true)) {
            findViewById<ImageView>(R.id.img_filte_new).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.img_add_user).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_filte_new).visibility = View.VISIBLE
        }
        if ("HO".equals(userType, ignoreCase = true)) {
            findViewById<ImageView>(R.id.img_add_user).visibility = View.GONE
        }

        super.onResume()
    }

    /**
     * Any difference between the version from the presenter and the installed versionName,
     * including a null, shows an update prompt. The prompt cannot be cancelled by back or by an
     * outside tap, so OK is its only way out.
     */
    override fun showAppVersion(version: String?) {
        val versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName

        if (version != versionName)
        {
            val updateDialog = AlertDialog.Builder(this)
            updateDialog.setMessage(getContext().getString(R.string.update))
            updateDialog.setPositiveButton("OK", object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface?, i: Int) {
                    val appPackageName = getPackageName()
                    try {
                        // Tries the store app's market URI first. If no app can handle it, the web
                        // store page for the same package is opened instead.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    }
                }
            })
            val alert = updateDialog.create()
            alert.show()
            alert.setCancelable(false)
            alert.setCanceledOnTouchOutside(false)
        }

    }
    /**
     * Installs the custom toolbar as the action bar. The !! assumes that setSupportActionBar
     * leaves an action bar in place.
     */
    private fun setHomeButton(){
        setSupportActionBar(findViewById(R.id.custom_toolbar))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.nav_logo)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Prepares a fresh mechanic entry: editing is off, no preset user master, and retailer-adding
     * is off. Constants.ADDINGTYPE is set globally as well as passed in the intent.
     */
    private fun addUser() {
        PrefUtil(getContext()).setIsEditing(false)
        AppUtils.setUserMaster(null)
        AppUtils.setIsRetailerAdding(false)
        val intent = Intent(getContext(), AddMechanicActivity::class.java)
        intent.putExtra("userType",getString(R.string.mechanics))
        Constants.ADDINGTYPE= getString(R.string.mechanics)
        startActivity(intent)
    }

    /**
     * Returning true consumes ACTION_DOWN, which Android needs before it delivers the matching
     * ACTION_UP to this listener. As a side effect, the main layout's own click handling never
     * sees these events.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

        when(view){
            findViewById<RelativeLayout>(R.id.mainRl) -> {
                when(motionEvent.action){
                    MotionEvent.ACTION_DOWN ->{
                        x1 = motionEvent.x
                    }
                    MotionEvent.ACTION_UP  ->{
                        x2 = motionEvent.x
                        // For example, down at x 100 and up at x 300 gives deltaX 200, which
                        // exceeds 150 and moves right, so the screen opens. A leftward swipe of
                        // the same length does nothing.
                        val deltaX =  x2 - x1
                        // a long enough swipe to the right opens the pan-India dashboard
                        if(Math.abs(deltaX) > minDistance){
                            if(x2 > x1)
                                startActivity<DashBoardPanIndiaActivity>()
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Wires the filter, add-user and shortcut rows once. The listeners read loginMaster when
     * tapped, not when attached.
     */
    private fun onClicks() {
        findViewById<ImageView>(R.id.img_filte_new).setOnClickListener(object : android.view.View.OnClickListener {

            override fun onClick(v: View?) {
                // The listener is attached for every type, but for APM the tap does nothing even
                // if the icon were visible.
                if (loginMaster.userType != "APM") {
                    val intent = Intent(this@HomeActivity, FilterActivity::class.java)
                    intent.putExtra("SCREEN", "Mechanic DashBoard")
                    // Request code 560 is the code onActivityResult matches to read the filter
                    // choice.
                    startActivityForResult(intent, 560)
                }
            }
        })
        findViewById<ImageView>(R.id.img_add_user).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: View?) {
                addUser()
            }
        })
        // Unlike addUser, this path flags retailer adding, turns the spinner off and starts from
        // an empty UserMaster.
        findViewById<ImageView>(R.id.ivAddUser).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@HomeActivity, AddMechanicActivity::class.java)
                PrefUtil(this@HomeActivity).setIsEditing(false)
                PrefUtil(this@HomeActivity).setIsSpinner(false)
                AppUtils.setIsRetailerAdding(true)
                AppUtils.setUserMaster(UserMaster())
                intent.putExtra("userType", getString(R.string.mechanics))
                startActivity(intent)
            }
        })
        findViewById<LinearLayout>(R.id.ll_cashRedemption).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                startActivity<BankOrPaytmRedemptionActivity> (){
                }
            }
        })

        findViewById<LinearLayout>(R.id.ll_redemptionHistory).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                startActivity<CashRedemptionHistoryActivity> ()
            }
        })
        findViewById<LinearLayout>(R.id.ll_cash_redemption_history).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                startActivity<CouponHistoryActivity> ()
            }
        })
        findViewById<LinearLayout>(R.id.ll_add_upi).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                startActivity<AddCouponActivity> ()
            }
        })
    }

    /**
     * Sends the whole task to the background instead of finishing, so back from home never returns
     * to a previous screen.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override protected fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result from the filter screen is handled. data is assumed present on
        // RESULT_OK, and the chosen user id is kept for later pie taps before the filtered
        // dashboard is requested.
        if (requestCode == 560 && resultCode == Activity.RESULT_OK) {
            val type = data!!.getStringExtra("selected_user_type")
            val selectedUser = data.getStringExtra("selected_user_id")
            selectedUserId = selectedUser
            presenter.getDashBoardDetailsByFilter(type,selectedUser)
        }
    }

    /**
     * Shows the banner layout with the mechanic image. The dialog can only be closed through its
     * close icon.
     */
    private fun showMechanicBanner(){
        val builder= AlertDialog.Builder(this)
        val inflate = layoutInflater
        val dialogView = inflate.inflate(R.layout.layout_banner, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val closetTv = dialogView.findViewById<ImageView>(R.id.tvClose)
        val bannerBody = dialogView.findViewById<LinearLayout>(R.id.llBannerBody)
        bannerBody.background = getDrawable(R.drawable.dd_mechanic)
        closetTv.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Same dialog as showMechanicBanner, but with the retailer image as the background.
     */
    private fun showRetailerBanner(){
        val builder= AlertDialog.Builder(this)
        val inflate = layoutInflater
        val dialogView = inflate.inflate(R.layout.layout_banner, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val closetTv = dialogView.findViewById<ImageView>(R.id.tvClose)
        val bannerBody = dialogView.findViewById<LinearLayout>(R.id.llBannerBody)
        bannerBody.background = getDrawable(R.drawable.dd_retailer)
        closetTv.setOnClickListener {
            dialog.dismiss()

        }

        dialog.show()
    }



    }

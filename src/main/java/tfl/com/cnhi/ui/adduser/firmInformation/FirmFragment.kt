/*
 * Shows and edits the firm details of a UserMaster in a form, then passes the updated record to
 * FirmPresenter for the next step. The record comes from start(), unless PrefUtil says no edit is
 * in progress, in which case AppUtils.getUserMaster() replaces it. initPresenter picks setUI or
 * setAlternateUI from the login type, and both fill the form and the service checkboxes. The two
 * submit buttons copy the form back into the same record through saveUserMaster before calling the
 * presenter. Only the firm-info button checks the firm name first.
 */
package tfl.com.cnhi.ui.adduser.firmInformation

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import javax.inject.Inject

import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseFragment
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

class FirmFragment : BaseFragment(), FirmView {

    /**
     * Returns the host activity, so it is null while the fragment is detached; showError(Int)
     * builds its Toast on this value.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    /**
     * The dialog, finish and server-message callbacks do nothing here, so only the resource-id
     * form of showError gives the user any feedback.
     */
    override fun showDialog() {

    }

    override fun showError(serverErrorMsg: String) {

    }


    /**
     * Shows a short Toast from a string resource id; openBusiInfo uses it to report a failed
     * firm-name check.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {

    }

    override fun stopDialog() {

    }

    /**
     * Filled by initDagger through the application component; any use before injection throws
     * because the property is lateinit.
     */
    @Inject
    internal lateinit var presenter: FirmPresenter

    override fun getLayoutId(): Int {
        return R.layout.fragment_firm_information
    }

    /**
     * The record shown and edited by this screen. Every later method reads it with !!, so it must
     * be set, by start() or by initPresenter, before any UI method or click handler runs.
     */
    private var user: UserMaster? = null

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Needs the fragment's view to exist already, because the preference lookup and both UI
     * builders dereference view with !!.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()

        // When no edit is in progress, the record passed to start() is thrown away and the one
        // held by AppUtils is used instead.
        if (!PrefUtil(this.view!!.context!!).isEditing) {
            user = AppUtils.getUserMaster()
        }

        val loginDetails = AppUtils.getLoginDetails()

        // Adding a retailer takes priority over the login type and always uses the full setUI
        // layout.
        if (AppUtils.isRetailerAdding()) {
            setUI()
            return
        }

        // The comparison is exact and case-sensitive, so only "RET" or "DIS" logins get the
        // alternate layout, and a login type such as "ret" falls through to setUI.
        if (loginDetails.userType.equals("RET", ignoreCase = false) || loginDetails.userType.equals("DIS", ignoreCase = false))
            setAlternateUI()
        else {
            setUI()
        }
    }

    /**
     * Fills a reduced set of fields and writes each one without an empty check. It also fills the
     * stockist firm name, and it leaves the total lube sale, turnover and total tractor boxes with
     * their layout content.
     */
    private fun setAlternateUI() {

        val userType = user!!.userType

        // A RET user sees the mechanics block and a DIS user sees the retailers block with a
        // relabelled garage field; any other user type keeps the layout's default visibility.
        if (userType.equals("RET", ignoreCase = false)) {

            val ll_mechanics = this.view!!.findViewById<LinearLayout>(R.id.ll_mechanics)
            ll_mechanics.visibility = View.VISIBLE

            val ll_retailers = this.view!!.findViewById<LinearLayout>(R.id.ll_retailers)
            ll_retailers.visibility = View.GONE

        } else if (userType.equals("DIS", ignoreCase = false)) {

            val ll_mechanics = this.view!!.findViewById<LinearLayout>(R.id.ll_mechanics)
            ll_mechanics.visibility = View.GONE

            val ll_retailers = this.view!!.findViewById<LinearLayout>(R.id.ll_retailers)
            ll_retailers.visibility = View.VISIBLE

            val tv_garage_name = this.view!!.findViewById<TextView>(R.id.tv_garage_name)
            tv_garage_name.text = "Stockist/Dealer Buying From*"
        }

        val et_firm_name = this.view!!.findViewById<EditText>(R.id.et_firm_name)
        et_firm_name.setText(user!!.companyName)

        val et_stockiest_firm_name = this.view!!.findViewById<EditText>(R.id.et_stockiest_firm_name)
        et_stockiest_firm_name.setText(user!!.retailerFirmName)

        val et_total_parts_sale_monthly = this.view!!.findViewById<EditText>(R.id.et_total_parts_sale_monthly)
        et_total_parts_sale_monthly.setText(user!!.totalPartSale)

        val tv_sonalika_parts_sale_monthly = this.view!!.findViewById<EditText>(R.id.tv_sonalika_parts_sale_monthly)
        tv_sonalika_parts_sale_monthly.setText(user!!.itlPartSale)

        val et_sonalika_lub_sale_monthly = this.view!!.findViewById<EditText>(R.id.et_sonalika_lub_sale_monthly)
        et_sonalika_lub_sale_monthly.setText(user!!.itlLubSale)

        val n_of_sonalika_tractors_month = this.view!!.findViewById<EditText>(R.id.n_of_sonalika_tractors_month)
        n_of_sonalika_tractors_month.setText(user!!.itTractorPerMonth)

        val et_spare_parts_consumption_month = this.view!!.findViewById<EditText>(R.id.et_spare_parts_consumption_month)
        et_spare_parts_consumption_month.setText(user!!.annualPartConsumption)

        setServices()
    }

    /**
     * Fills the full form, but writes a field only when its stored value is neither null nor
     * empty, so blank values leave the layout's own text in place.
     */
    private fun setUI() {

        val userType = user!!.userType
        val loginUserType = AppUtils.getLoginDetails().userType

        // Only the combination of an APM login and a DIS user hides the stockist block; every
        // other pair leaves it as the layout sets it.
        if (loginUserType.equals("APM", ignoreCase = false)) {

            if (userType.equals("DIS", ignoreCase = false)) {
                val ll_stockist = this.view!!.findViewById<LinearLayout>(R.id.ll_stockist)
                ll_stockist.visibility = View.GONE
            }
        }

        if (userType.equals("RET", ignoreCase = false)) {

            val ll_mechanics = this.view!!.findViewById<LinearLayout>(R.id.ll_mechanics)
            ll_mechanics.visibility = View.VISIBLE

            val ll_retailers = this.view!!.findViewById<LinearLayout>(R.id.ll_retailers)
            ll_retailers.visibility = View.GONE

        } else if (userType.equals("DIS", ignoreCase = false)) {
            val ll_mechanics = this.view!!.findViewById<LinearLayout>(R.id.ll_mechanics)
            ll_mechanics.visibility = View.GONE

            val ll_retailers = this.view!!.findViewById<LinearLayout>(R.id.ll_retailers)
            ll_retailers.visibility = View.VISIBLE

            val tv_garage_name = this.view!!.findViewById<TextView>(R.id.tv_garage_name)
            tv_garage_name.text = "Stockist/Dealer Buying From*"
        }

        val firmName = user!!.companyName
        val totalPartSale = user!!.totalPartSale
        val totalLubSale = user!!.totalLubSale
        val itlPartSale = user!!.itlPartSale
        val itlLubSale = user!!.itlLubSale
        val totalTurnOver = user!!.totalTurnOver
        val totalTractorPerMonth = user!!.totalTractorPerMonth
        val itTractorPerMonth = user!!.itTractorPerMonth
        val annualPartConsumption = user!!.annualPartConsumption

        // For example, a companyName of "" skips this block, so et_firm_name keeps whatever text
        // the layout gave it.
        if (!firmName.isNullOrEmpty()) {
            val et_firm_name = this.view!!.findViewById<EditText>(R.id.et_firm_name)
            et_firm_name.setText(firmName)
        }

        if (!totalPartSale.isNullOrEmpty()) {
            val et_total_parts_sale_monthly = this.view!!.findViewById<EditText>(R.id.et_total_parts_sale_monthly)
            et_total_parts_sale_monthly.setText(totalPartSale)
        }

        if (!totalLubSale.isNullOrEmpty()) {
            val et_total_lub_sale_monthley = this.view!!.findViewById<EditText>(R.id.et_total_lub_sale_monthley)
            et_total_lub_sale_monthley.setText(totalLubSale)
        }

        if (!itlPartSale.isNullOrEmpty()) {
            val tv_sonalika_parts_sale_monthly = this.view!!.findViewById<EditText>(R.id.tv_sonalika_parts_sale_monthly)
            tv_sonalika_parts_sale_monthly.setText(itlPartSale)
        }

        if (!itlLubSale.isNullOrEmpty()) {
            val et_sonalika_lub_sale_monthly = this.view!!.findViewById<EditText>(R.id.et_sonalika_lub_sale_monthly)
            et_sonalika_lub_sale_monthly.setText(itlLubSale)
        }

        if (!totalTurnOver.isNullOrEmpty()) {
            val et_annual_turnover = this.view!!.findViewById<EditText>(R.id.et_annual_turnover)
            et_annual_turnover.setText(totalTurnOver)
        }

        if (!totalTractorPerMonth.isNullOrEmpty()) {
            val tv_total_no_tractors_month = this.view!!.findViewById<EditText>(R.id.tv_total_no_tractors_month)
            tv_total_no_tractors_month.setText(totalTractorPerMonth)
        }

        if (!itTractorPerMonth.isNullOrEmpty()) {
            val n_of_sonalika_tractors_month = this.view!!.findViewById<EditText>(R.id.n_of_sonalika_tractors_month)
            n_of_sonalika_tractors_month.setText(itTractorPerMonth)
        }

        if (!annualPartConsumption.isNullOrEmpty()) {
            val et_spare_parts_consumption_month = this.view!!.findViewById<EditText>(R.id.et_spare_parts_consumption_month)
            et_spare_parts_consumption_month.setText(annualPartConsumption)
        }

        setServices()
    }

    /**
     * A box is checked only when its stored value is exactly "YES"; "yes", "NO" or any other value
     * leaves it unchecked. saveUserMaster writes these same flags back as "YES" or "NO".
     */
    private fun setServices() {
        val cb_gen_maintainence = this.view!!.findViewById<CheckBox>(R.id.cb_gen_maintainence)
        cb_gen_maintainence.isChecked = user!!.generalMaintenance.equals("YES", ignoreCase = false)

        val cb_engine_work = this.view!!.findViewById<CheckBox>(R.id.cb_engine_work)
        cb_engine_work.isChecked = user!!.engineWork.equals("YES", ignoreCase = false)

        val cb_overhauling = this.view!!.findViewById<CheckBox>(R.id.cb_overhauling)
        cb_overhauling.isChecked = user!!.overhauling.equals("YES", ignoreCase = false)

        val cb_auto_elec_works = this.view!!.findViewById<CheckBox>(R.id.cb_auto_elec_works)
        cb_auto_elec_works.isChecked = user!!.autoElectricWorks.equals("YES", ignoreCase = false)

        val cb_denting_painting = this.view!!.findViewById<CheckBox>(R.id.cb_denting_painting)
        cb_denting_painting.isChecked = user!!.dentingPaintingWork.equals("YES", ignoreCase = false)
    }

    companion object {

        /**
         * Stores the record on the new instance. initPresenter may later replace it with the
         * AppUtils record when no edit is in progress.
         */
        fun start(user: UserMaster): FirmFragment {
            val fragment = FirmFragment()
            fragment.user = user
            return fragment
        }
    }

    /**
     * Saves the form and moves to the address step without any validation of the firm name.
     */
    @OnClick(R.id.btn_submit_firm)
    internal fun openAddress2Fragment() {
        saveUserMaster()
        presenter.openAddress(user!!)
    }

    /**
     * Checks the firm name only for some user types: an APM login checks RET users only, and any
     * other login checks RET and DIS users, each with its own message. Other user types are not
     * checked.
     */
    @OnClick(R.id.btn_submit_firm_info)
    internal fun openBusiInfo() {

        val editText = this.view!!.findViewById<EditText>(R.id.et_firm_name)
        val text = editText.text

        val userType = user!!.userType
        val loginUserType = AppUtils.getLoginDetails().userType

        // For example, an APM login editing a DIS user skips the check entirely, while a DIS login
        // editing the same user must pass AppUtils.isAlpha.
        if (loginUserType.equals("APM", ignoreCase = false)) {

            if (userType.equals("RET", ignoreCase = false)) {
                if (text.isNullOrEmpty() || !AppUtils.isAlpha(text.toString())) {
                    showError(R.string.please_enter_firmName)
                    return
                }
            }
        } else if (userType.equals("RET", ignoreCase = false)) {
            if (text.isNullOrEmpty() || !AppUtils.isAlpha(text.toString())) {
                showError(R.string.please_enter_firmName)
                return
            }
        } else if (userType.equals("DIS", ignoreCase = false)) {
            if (text.isNullOrEmpty() || !AppUtils.isAlpha(text.toString())) {
                showError(R.string.please_enter_firmName_stock_4)
                return
            }
        }

        // The form is copied into the record before it goes to the presenter, so the next step
        // receives the edited values.
        saveUserMaster()
        presenter.openBusiInfo(user!!)
    }

    /**
     * Copies the form into the same record object that start() or AppUtils supplied, so every
     * other holder of that object sees the changes.
     */
    private fun saveUserMaster() {
        val firmName = this.view!!.findViewById<EditText>(R.id.et_firm_name).text.toString()

        val tv_total_no_tractors_month = this.view!!.findViewById<EditText>(R.id.tv_total_no_tractors_month).text.toString()
        val n_of_sonalika_tractors_month = this.view!!.findViewById<EditText>(R.id.n_of_sonalika_tractors_month).text.toString()
        val et_spare_parts_consumption_month = this.view!!.findViewById<EditText>(R.id.et_spare_parts_consumption_month).text.toString()

        val et_total_parts_sale_monthly = this.view!!.findViewById<EditText>(R.id.et_total_parts_sale_monthly).text.toString()
        val et_total_lub_sale_monthley = this.view!!.findViewById<EditText>(R.id.et_total_lub_sale_monthley).text.toString()
        val tv_sonalika_parts_sale_monthly = this.view!!.findViewById<EditText>(R.id.tv_sonalika_parts_sale_monthly).text.toString()
        val et_sonalika_lub_sale_monthly = this.view!!.findViewById<EditText>(R.id.et_sonalika_lub_sale_monthly).text.toString()
        val et_annual_turnover = this.view!!.findViewById<EditText>(R.id.et_annual_turnover).text.toString()

        val et_other_ltr = this.view!!.findViewById<EditText>(R.id.et_other_ltr).text.toString()
        val et_ax_others = this.view!!.findViewById<EditText>(R.id.et_ax_others).text.toString()

        val et_stockiest_firm_name = this.view!!.findViewById<EditText>(R.id.et_stockiest_firm_name).text.toString()

        // Each service flag is always overwritten, with "YES" when its box is checked and "NO"
        // otherwise.
        val cb_gen_maintainence = this.view!!.findViewById<CheckBox>(R.id.cb_gen_maintainence)
        if (cb_gen_maintainence.isChecked) {
            user!!.generalMaintenance = "YES"
        } else {
            user!!.generalMaintenance = "NO"
        }

        val cb_engine_work = this.view!!.findViewById<CheckBox>(R.id.cb_engine_work)
        if (cb_engine_work.isChecked) {
            user!!.engineWork = "YES"
        } else {
            user!!.engineWork = "NO"
        }

        val cb_overhauling = this.view!!.findViewById<CheckBox>(R.id.cb_overhauling)
        if (cb_overhauling.isChecked) {
            user!!.overhauling = "YES"
        } else {
            user!!.overhauling = "NO"
        }

        val cb_auto_elec_works = this.view!!.findViewById<CheckBox>(R.id.cb_auto_elec_works)
        if (cb_auto_elec_works.isChecked) {
            user!!.autoElectricWorks = "YES"
        } else {
            user!!.autoElectricWorks = "NO"
        }

        val cb_denting_painting = this.view!!.findViewById<CheckBox>(R.id.cb_denting_painting)
        if (cb_denting_painting.isChecked) {
            user!!.dentingPaintingWork = "YES"
        } else {
            user!!.dentingPaintingWork = "NO"
        }

        // Text fields overwrite the record only when they are non-empty. If totalTractorPerMonth
        // is "12" and the user clears the box, the record keeps "12", so a stored value cannot be
        // cleared from this form.
        if (tv_total_no_tractors_month.isNotEmpty()) {
            user!!.totalTractorPerMonth = tv_total_no_tractors_month
        }

        if (n_of_sonalika_tractors_month.isNotEmpty()) {
            user!!.itTractorPerMonth = n_of_sonalika_tractors_month
        }

        if (et_spare_parts_consumption_month.isNotEmpty()) {
            user!!.annualPartConsumption = et_spare_parts_consumption_month
        }

        if (et_total_parts_sale_monthly.isNotEmpty()) {
            user!!.totalPartSale = et_total_parts_sale_monthly
        }

        if (et_total_lub_sale_monthley.isNotEmpty()) {
            user!!.totalLubSale = et_total_lub_sale_monthley
        }

        if (tv_sonalika_parts_sale_monthly.isNotEmpty()) {
            user!!.itlPartSale = tv_sonalika_parts_sale_monthly
        }

        if (et_sonalika_lub_sale_monthly.isNotEmpty()) {
            user!!.itlLubSale = et_sonalika_lub_sale_monthly
        }

        if (et_annual_turnover.isNotEmpty()) {
            user!!.totalTurnOver = et_annual_turnover
        }

        // otherLubes and axOthers are saved here, but neither UI builder fills their boxes from
        // the record, so those boxes start with the layout's own content.
        if (et_other_ltr.isNotEmpty()) {
            user!!.otherLubes = et_other_ltr
        }

        if (et_ax_others.isNotEmpty()) {
            user!!.axOthers = et_ax_others
        }

        // setUI never fills the stockist name box, so after a setUI session this field keeps the
        // stored name unless the user types a new one.
        if (et_stockiest_firm_name.isNotEmpty()) {
            user!!.retailerFirmName = et_stockiest_firm_name
        }

        if (firmName.isNotEmpty()) {
            user!!.companyName = firmName
        }
    }

}

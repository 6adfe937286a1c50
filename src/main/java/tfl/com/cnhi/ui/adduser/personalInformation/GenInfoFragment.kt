/*
 * Collects a user's general details (name, two phone numbers, email, father's name, birth and
 * anniversary dates) and, for some login types, a parent entry picked through chained spinners,
 * then passes the filled UserMaster to the presenter for the address step. initPresenter decides
 * where the UserMaster comes from and which layout rows are filled or hidden. Spinner lists arrive
 * through setMasterUI, and each spinner pick asks the presenter for the next level and records its
 * position. On Next, openAddressFragment validates the form in a fixed order, copies fields and
 * spinner positions into the UserMaster, stores it through AppUtils and moves on.
 */
package tfl.com.cnhi.ui.adduser.personalInformation

import android.app.DatePickerDialog
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick
import butterknife.OnItemSelected

import com.google.gson.Gson

import java.util.Calendar
import java.util.regex.Pattern

import javax.inject.Inject

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseFragment
import tfl.com.cnhi.model.FilterMaster
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.ui.adduser.address.CustomSpinner
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

/**
 * Acts as the GenInfoView for GenInfoPresenter, which loads spinner data, shows or stops the
 * loading dialog and navigates. Instances come from the companion factories, which set state
 * before the view exists.
 */
class GenInfoFragment : BaseFragment(), GenInfoView {

    @Inject
    internal lateinit var presenter: GenInfoPresenter
    /**
     * The record being filled; it may come from comingFromAddress, the login details or AppUtils,
     * and it is created empty on Next if still null.
     */
    private var user: UserMaster? = null
    /**
     * Set only by start(); "Mechanics" or "Retailers" changes the name label and hint and decides
     * which userType code is written on Next.
     */
    private var userType: String? = null
    /**
     * Spinner positions remembered from the last real selection, with -1 meaning none yet; they
     * are copied into the UserMaster so setMasterUI can restore the selection when the form is
     * shown again.
     */
    private var stockiestPosition = -1
    private var rpmPosition = -1
    private var zonePosition = -1


    /**
     * True when the fragment was rebuilt by comingFromAddress with an already-filled user;
     * initPresenter clears it after first use.
     */
    var isPrevious = false


    override fun getLayoutId(): Int {
        return R.layout.fragment_gen_info
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * The view must already exist, because view!! is read for PrefUtil and by every UI setter
     * called below.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()

        val loginDetails = AppUtils.getLoginDetails()
        val prefUtil = PrefUtil(view!!.context!!)

        // While editing, a user carried back from the address step is shown as it is; otherwise
        // the logged-in user's own UserMaster is edited. Outside editing, the shared UserMaster
        // from AppUtils is used, which may be null for a new entry.
        if (prefUtil.isEditing) {
            if (isPrevious) {
                isPrevious = false
                setUI()
            } else {
                user = loginDetails.userMaster
            }
        }else{
            user = AppUtils.getUserMaster()
        }

        // Adding a retailer always uses the full form, whatever the login type.
        if (AppUtils.isRetailerAdding()){
            setUI()
            return
        }

        // These comparisons are case-sensitive, unlike the ignoreCase checks inside setUI.
        if (loginDetails.userType.equals("DIS") || loginDetails.userType.equals("RET")) {
            setAlternateUI()
            return
        }
        setUI()

    }

    /**
     * Fills the form for a DIS or RET login editing itself: the first mobile number comes from the
     * login and is locked, and every parent-selection row is hidden. Unlike setUI, fields are set
     * even when the source value is null or empty.
     */
    private fun setAlternateUI() {
        val loginDetails = AppUtils.getLoginDetails()
        (view!!.findViewById(R.id.et_person_name) as EditText).setText(user!!.name)
        (view!!.findViewById(R.id.et_mobileNo1) as EditText).setText(loginDetails.mobileNo)
        (view!!.findViewById(R.id.et_mobileNo1) as EditText).setEnabled(false)
        (view!!.findViewById(R.id.et_mobileNo2) as EditText).setText(user!!.mobileNo2)
        (view!!.findViewById(R.id.et_father_name) as EditText).setText(user!!.fatherName)
        (view!!.findViewById(R.id.et_DOB) as TextView).setText(user!!.dob)
        (view!!.findViewById(R.id.et_anniversary) as TextView).setText(user!!.anniversary)


        val userType = loginDetails.userType

        if (userType.equals("APM") || userType.equals("RET") ||
                userType.equals("DIS")
        ) {
            (view!!.findViewById(R.id.ll_filter) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_zone) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_rpm) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_stockiest) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Copies only non-empty values from user into the form, so blank fields keep their layout
     * defaults or hints, then adjusts labels and the parent-selection rows by login type. APM, RET
     * and DIS hide every selection row; RO shows the RPM and stockiest rows and starts the chain
     * at RPM; AO shows only the stockiest row and loads it straight away.
     */
    private fun setUI() {

        if (user != null) {
            if (user!!.name != null && user!!.name!!.isNotEmpty()) {
                (view!!.findViewById(R.id.et_person_name) as EditText).setText(user!!.name)
            }

            if (user!!.mobileNo1 != null && user!!.mobileNo1!!.isNotEmpty()) {
                (view!!.findViewById(R.id.et_mobileNo1) as EditText).setText(user!!.mobileNo1)
            }

            if (user!!.mobileNo2 != null && user!!.mobileNo2!!.isNotEmpty()) {
                (view!!.findViewById(R.id.et_mobileNo2) as EditText).setText(user!!.mobileNo2)
            }

            if (user!!.mailId != null && user!!.mailId!!.isNotEmpty()) {
                (view!!.findViewById(R.id.et_emailId) as EditText).setText(user!!.mailId)
            }

            if (user!!.fatherName != null && user!!.fatherName!!.isNotEmpty()) {
                (view!!.findViewById(R.id.et_father_name) as EditText).setText(user!!.fatherName)
            }

            if (user!!.dob != null && user!!.dob!!.isNotEmpty()) {
                (view!!.findViewById(R.id.et_DOB) as TextView).setText(user!!.dob)
            }

            if (user!!.anniversary != null && user!!.anniversary!!.isNotEmpty()) {
                (view!!.findViewById(R.id.et_anniversary) as TextView).setText(user!!.anniversary)
            }
        }

        // userType is the factory argument here, not the login type.
        if (userType.equals("Mechanics")) {
            (view!!.findViewById(R.id.tv_person_name) as TextView).setText("Mechanic Name*")
            (view!!.findViewById(R.id.et_person_name) as EditText).setHint("Mechanic Person Name")
        } else if (userType.equals("Retailers")) {
            (view!!.findViewById(R.id.tv_person_name) as TextView).setText("Retailer Name*")
            (view!!.findViewById(R.id.et_person_name) as EditText).setHint("Retailer Person Name")
        }

        val loginDetails = AppUtils.getLoginDetails()

        if ("APM".equals(loginDetails.userType, true)) {
            (view!!.findViewById(R.id.ll_filter) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_zone) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_rpm) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_stockiest) as LinearLayout).visibility = View.GONE
        } else if ("RET".equals(loginDetails.userType, true)) {
            (view!!.findViewById(R.id.ll_filter) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_zone) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_rpm) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_stockiest) as LinearLayout).visibility = View.GONE

        } else if ("DIS".equals(loginDetails.userType, true)) {
            (view!!.findViewById(R.id.ll_filter) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_zone) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_rpm) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_stockiest) as LinearLayout).visibility = View.GONE

        } else if ("RO".equals(loginDetails.userType, true)) {
            (view!!.findViewById(R.id.ll_filter) as LinearLayout).visibility = View.VISIBLE
            (view!!.findViewById(R.id.ll_zone) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_rpm) as LinearLayout).visibility = View.VISIBLE
            (view!!.findViewById(R.id.ll_stockiest) as LinearLayout).visibility = View.VISIBLE


            // only the empty placeholder entry until the real list arrives
            val arrayList = ArrayList<Any>()
            // Placeholder entry at index 0; setMasterUI also puts one first, so real entries begin
            // at position 1.
            arrayList.add(FilterMaster())

            // The RPM list for this RO login arrives later through setMasterUI, which replaces the
            // adapter on spinner_rpm.
            presenter.getData("RPM", loginDetails.id)

            val zoneAdapter = CustomSpinner(activity!!, android.R.layout.simple_list_item_1, arrayList.toTypedArray(), "ZONE")
            (view!!.findViewById(R.id.spinner_rpm) as Spinner).adapter = zoneAdapter

            val rpmAdapter = CustomSpinner(activity!!, android.R.layout.simple_list_item_1, arrayList.toTypedArray(), "RPM")
            (view!!.findViewById(R.id.spinner_stockiest) as Spinner).adapter = rpmAdapter

        } else if ("AO".equals(loginDetails.userType, true)) {
            (view!!.findViewById(R.id.ll_filter) as LinearLayout).visibility = View.VISIBLE
            (view!!.findViewById(R.id.ll_zone) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_rpm) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.ll_stockiest) as LinearLayout).visibility = View.VISIBLE
            // An AO login skips the zone and RPM levels and goes straight to the stockiest list
            // for its own id.
            presenter.getData("STOCKIEST", loginDetails.id)

        }
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun showError(serverErrorMsg: String) {

    }

    override fun showDialog() {
        CnhiApplication.showDialog(view!!.context!!, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    /**
     * Hands the presenter the host activity as its context; it is null when the fragment is
     * detached.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun finishView() {
        activity!!.finish()
    }

    /**
     * Opens a picker on today's date and writes the result as year-month-day with no zero padding,
     * for example the sixth day of the third month of year Y becomes "Y-3-6".
     */
    @OnClick(R.id.et_DOB)
    internal fun openDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(activity!!, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                // DatePicker months start at 0, so one is added before formatting.
                val month = month + 1
                if (checkValidDateOfBirth(year)) {
                    (this@GenInfoFragment.view!!.findViewById(R.id.et_DOB) as TextView).text = year.toString() + "-" + month + "-" + dayOfMonth
                } else {
                    (this@GenInfoFragment.view!!.findViewById(R.id.et_DOB) as TextView).text = ""
                    Toast.makeText(view.context, R.string.dob_error, Toast.LENGTH_SHORT).show()
                }
            }
        }, year, month, day)
        datePickerDialog.show()

    }

    /**
     * Only the year is compared: any date in the current year or later is rejected, and any date
     * in an earlier year is accepted.
     */
    private fun checkValidDateOfBirth(birthdayYear: Int): Boolean {
        return birthdayYear < Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * Accepts a date strictly before today. With the current year Y, a year below Y passes, a
     * later year fails, and within Y the month must be earlier, or the same month with an earlier
     * day; today itself fails. The month argument is 1-based and is matched against a 1-based
     * current month.
     */
    private fun checkValidDateOfAnni(anniversaryYear: Int, anniversaryMonth: Int, anniversaryDay: Int): Boolean {
        val currentDate = Calendar.getInstance()
        val yearCurrent = currentDate.get(Calendar.YEAR)
        val monthCurrent = currentDate.get(Calendar.MONTH) + 1
        val dayCurrent = currentDate.get(Calendar.DAY_OF_MONTH)
        return yearCurrent >= anniversaryYear && (yearCurrent != anniversaryYear || anniversaryMonth < monthCurrent || (anniversaryMonth == monthCurrent && anniversaryDay < dayCurrent))
    }

    /**
     * Works like openDatePicker, but checks the whole date against today rather than only the
     * year.
     */
    @OnClick(R.id.et_anniversary)
    internal fun openAnniversaryDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(activity!!, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                val month = month + 1
                if (checkValidDateOfAnni(year, month, dayOfMonth)) {
                    (this@GenInfoFragment.view!!.findViewById(R.id.et_anniversary) as TextView).text = year.toString() + "-" + month + "-" + dayOfMonth
                } else {
                    (this@GenInfoFragment.view!!.findViewById(R.id.et_anniversary) as TextView).text = ""
                    Toast.makeText(view.context, R.string.ani_erro, Toast.LENGTH_SHORT).show()
                }
            }
        }, year, month, day)
        datePickerDialog.show()

    }

    /**
     * Checks run in this order and stop at the first failure: name present and alphabetic, first
     * mobile present, birth date set, first mobile format, then optional second mobile and email
     * formats. After that the parent selection is checked when required, and finally the user is
     * filled and handed on.
     */
    @OnClick(R.id.ll_next)
    internal fun openAddressFragment() {
        val name = (view!!.findViewById(R.id.et_person_name) as EditText).text
        val mobileNo1 = (view!!.findViewById(R.id.et_mobileNo1) as EditText).text
        val mobileNo2 = (view!!.findViewById(R.id.et_mobileNo2) as EditText).text
        val email = (view!!.findViewById(R.id.et_emailId) as EditText).text
        val fatherName = (view!!.findViewById(R.id.et_father_name) as EditText).text
        val dob = (view!!.findViewById(R.id.et_DOB) as TextView).text
        val anniversary = (view!!.findViewById(R.id.et_anniversary) as TextView).text

        if (name == null || name.isEmpty() || !AppUtils.isAlpha(name.toString())) {
            (view!!.findViewById(R.id.et_person_name) as EditText).error = getString(R.string.please_enter_name)
            (view!!.findViewById(R.id.et_person_name) as EditText).requestFocus()
            return
        }
        if (mobileNo1 == null || mobileNo1.isEmpty()) {
            (view!!.findViewById(R.id.et_mobileNo1) as EditText).error = getString(R.string.please_enter_mobile_number)
            (view!!.findViewById(R.id.et_mobileNo1) as EditText).requestFocus()
            return
        }

        if (dob == null || dob.isEmpty()) {
            showError(R.string.please_enter_dob)
            return
        }

        // The format check comes after the birth-date check, so an empty birth date is reported
        // before a malformed number.
        if (!isContactno(mobileNo1.toString())) {
            (view!!.findViewById(R.id.et_mobileNo1) as EditText).error = getString(R.string.error_phone_valid)
            (view!!.findViewById(R.id.et_mobileNo1) as EditText).requestFocus()
            return
        }

        if (mobileNo2 != null && mobileNo2.isNotEmpty() && !isContactno(mobileNo2.toString())) {
            (view!!.findViewById(R.id.et_mobileNo2) as EditText).error = getString(R.string.error_phone_valid)
            (view!!.findViewById(R.id.et_mobileNo2) as EditText).requestFocus()
            return
        }

        if (email != null && !email.isEmpty() && !isValidEmailAddress(email.toString())) {
            (view!!.findViewById(R.id.et_emailId) as EditText).error = getString(R.string.error_email_valid)
            (view!!.findViewById(R.id.et_emailId) as EditText).requestFocus()
            return
        }

        if (user == null) {
            user = UserMaster()
        }

        val userType = AppUtils.getLoginDetails().userType
        // Every login other than APM, RET and DIS must pick a stockiest, because its id becomes
        // the new user's parent.
        if (!userType.equals("APM") && !userType.equals("RET")
        && !userType.equals("DIS")
        ) {
            val filterMaster = (view!!.findViewById(R.id.spinner_stockiest) as Spinner).selectedItem ?: run {
                showError(R.string.select_stockiest)
                return
            }

            // The selected item is typed as Any, so a Gson round trip turns it into a FilterMaster
            // by matching field names; an id of -1 counts as no real selection.
            Gson().toJson(filterMaster)?.let {
                val filer = Gson().fromJson(it, FilterMaster::class.java)
                if (filer.id != null && filer.id == -1L) {
                    showError(R.string.select_stockiest)
                    return
                }
                user!!.intParentId = filer.id
                user!!.parentType = filer.userType
                // The parent id is kept both as a number and as text, and the text is "null" when
                // the id is null.
                user!!.parentId = filer.id.toString()
            }

        }

        // Optional fields are written only when non-empty, so clearing one in the form leaves the
        // earlier value in user.
        if (user != null) {
            user!!.name = name.toString()
            user!!.mobileNo1 = mobileNo1.toString()
            user!!.dob = dob.toString()
            if (mobileNo2 != null && !mobileNo2.isEmpty()) {
                user!!.mobileNo2 = mobileNo2.toString()
            }
            if (email != null && !email.isEmpty()) {
                user!!.mailId = email.toString()
            }
            if (fatherName != null && !fatherName.isEmpty()) {
                user!!.fatherName = fatherName.toString()
            }

            if (anniversary != null && !anniversary.isEmpty()) {
                user!!.anniversary = anniversary.toString()
            }

            // The factory userType is turned into a stored code: "Mechanics" becomes "RET" and
            // "Retailers" becomes "DIS"; any other value leaves the code unchanged.
            if (this.userType.equals("Mechanics")) {
                user!!.userType = "RET"
            } else if (this.userType.equals("Retailers")) {
                user!!.userType = "DIS"
            }

            user!!.spinnerZonePosition = zonePosition
            user!!.spinnerRpmPosition = rpmPosition
            user!!.spinnerApmPosition = stockiestPosition

            // The shared copy is what setMasterUI reads back to restore spinner positions and what
            // initPresenter loads when not editing.
            AppUtils.setUserMaster(user)
        }

        presenter.addMechanicAddressFragment(user!!)
    }

    private fun isValidEmailAddress(email: String): Boolean {
        val ePattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$"
        val p = Pattern.compile(ePattern)
        val m = p.matcher(email)
        return m.matches()
    }

    /**
     * Exactly ten digits with a non-zero first digit: "9876543210" passes, "0876543210" and
     * "98765" fail.
     */
    private fun isContactno(number: String): Boolean {
        val phoneno = "^[1-9][0-9]{9}$"
        val pattern = Pattern.compile(phoneno)
        val m = pattern.matcher(number)
        return m.matches()
    }

    @OnClick(R.id.ll_back)
    internal fun opengeninfo() {
        presenter.goBack()
        // Finishes the whole host activity after the presenter handles the back step.
        finishView()
    }

    /**
     * Builds an adapter with a FilterMaster placeholder at index 0 followed by the received list.
     * For RPM and stockiest lists, a saved position is reselected only while it is within the new
     * count; a list of 3 items gives a count of 4, so saved positions 0 to 3 are restored and 4 is
     * ignored.
     */
    override fun setMasterUI(list: List<Any>, type: String) {
        val arrayList = ArrayList<Any>()
        arrayList.add(FilterMaster())
        arrayList.addAll(list)
        val adapter = CustomSpinner(activity!!, android.R.layout.simple_list_item_1, arrayList.toTypedArray(), type)

        if (type.equals("ZONE", true)) {
            (view!!.findViewById(R.id.spinner_zone) as Spinner).adapter = adapter

        } else if (type.equals("RPM", true)) {
            (view!!.findViewById(R.id.spinner_rpm) as Spinner).adapter = adapter

            // spinnerRpmPosition is read with !!, so the stored UserMaster must hold a value for
            // it once it exists.
            if (AppUtils.getUserMaster() != null && AppUtils.getUserMaster()!!.spinnerRpmPosition!! > -1) {
                if ((view!!.findViewById(R.id.spinner_rpm) as Spinner).adapter!!.count > AppUtils.getUserMaster()!!.spinnerRpmPosition!!) {
                    (view!!.findViewById(R.id.spinner_rpm) as Spinner).setSelection(AppUtils.getUserMaster()!!.spinnerRpmPosition!!, true)
                }
            }

        } else if (type.equals("STOCKIEST", true)) {
            (view!!.findViewById(R.id.spinner_stockiest) as Spinner).adapter = adapter

            if (AppUtils.getUserMaster() != null && AppUtils.getUserMaster()!!.spinnerApmPosition!! > -1) {
                if ((view!!.findViewById(R.id.spinner_stockiest) as Spinner).adapter!!.count > AppUtils.getUserMaster()!!.spinnerApmPosition!!) {
                    (view!!.findViewById(R.id.spinner_stockiest) as Spinner).setSelection(AppUtils.getUserMaster()!!.spinnerApmPosition!!, true)
                }
            }

        }
    }

    /**
     * Each level of the chain loads the next: a real zone fetches RPMs for that zone's id, and a
     * real RPM fetches stockiests. Picking the -1 placeholder returns early, so the saved position
     * and the next list stay as they were.
     */
    @OnItemSelected(R.id.spinner_zone)
    fun onZoneSelected(position: Int) {
        val selectedItem = (view!!.findViewById(R.id.spinner_zone) as Spinner).selectedItem
        Gson().toJson(selectedItem)?.let {
            val user = Gson().fromJson(it, FilterMaster::class.java)
            if (user.id != null && user.id == -1L) {
                return
            }
            zonePosition = position
            presenter.getData("RPM", user.id)
        }
    }

    @OnItemSelected(R.id.spinner_rpm)
    fun onRpmSelected(position: Int) {
        val selectedItem = (view!!.findViewById(R.id.spinner_rpm) as Spinner).selectedItem
        Gson().toJson(selectedItem)?.let {
            val user = Gson().fromJson(it, FilterMaster::class.java)
            if (user.id != null && user.id == -1L) {
                return
            }
            rpmPosition = position
            presenter.getData("STOCKIEST", user.id)
        }
    }

    @OnItemSelected(R.id.spinner_stockiest)
    fun onStockiestSelected(position: Int) {
        val selectedItem = (view!!.findViewById(R.id.spinner_stockiest) as Spinner).selectedItem
        Gson().toJson(selectedItem)?.let {
            val user = Gson().fromJson(it, FilterMaster::class.java)
            if (user.id != null && user.id == -1L) {
                return
            }

            // The stockiest is the last level, so only its position is kept; the selected entry
            // itself is read again on Next.
            stockiestPosition = position

        }
    }

    companion object {

        /**
         * Used for a fresh form; the given type only affects labels and the stored userType code.
         */
        fun start(userType: String?): GenInfoFragment {
            val genInfoFragment = GenInfoFragment()

            genInfoFragment.userType = userType
            return genInfoFragment
        }

        /**
         * Used when returning from the address step, so initPresenter shows the carried-back user
         * instead of loading one.
         */
        fun comingFromAddress(userMaster: UserMaster?): GenInfoFragment {
            val genInfoFragment = GenInfoFragment()
            genInfoFragment.user = userMaster
            genInfoFragment.isPrevious = true
            return genInfoFragment
        }
    }
}

/*
 * Collects a user's postal address on one screen: three free-text lines plus a chain of spinners
 * for state, district, city, village, pincode and post office. The presenter loads each master
 * list and hands it back through setMasterUI. Choosing an item in one spinner asks the presenter
 * for the next list: state leads to district and pincode, district to city, city to village, and
 * pincode to post office. While editing, the saved user's names and ids pick the starting items,
 * guided by the isFirstTime field and the PrefUtil flags isEditing and isSpinner. The two button
 * handlers read every field back into the user object and store it with AppUtils before moving to
 * another screen.
 */
package tfl.com.cnhi.ui.adduser.address

import android.app.Activity
import android.widget.Toast

import butterknife.OnClick
import butterknife.OnItemSelected

import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.android.synthetic.main.addressfragment.view.*

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseFragment
import tfl.com.cnhi.location.GPSTracker
import tfl.com.cnhi.model.CityMaster
import tfl.com.cnhi.model.DistrictMaster
import tfl.com.cnhi.model.PincodeMaster
import tfl.com.cnhi.model.PostOfficeMaster
import tfl.com.cnhi.model.StateMaster
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.model.VillageMaster
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

class AddressFragment : BaseFragment(), AddressView {
    /**
     * Filled by initDagger through the application component, so initDagger must run before
     * initPresenter, which calls attachView on it.
     */
    @Inject
    internal lateinit var presenter: AddressPresenter
    /**
     * Set true in initPresenter and cleared only in onCitySelect. While it is true in edit mode,
     * the selection handlers request child lists with the saved ids on user instead of the item
     * shown in the spinner.
     */
    private var isFirstTime: Boolean = false

    /**
     * Set by start, or replaced in initPresenter from AppUtils.getUserMaster when not editing.
     * Most methods below dereference it with !!, so it must be non-null by the time they run.
     */
    private var user: UserMaster? = null

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }


    /**
     * Reads view!!, so it may only be called once the fragment's view exists.
     */
    override fun showDialog() {
        CnhiApplication.showDialog(view!!.context, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(error: Int) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }


    /**
     * The presenter calls this once per master type, and the type string is compared ignoring
     * case. For example, a STATE list whose fourth entry is named "Kerala", with user.stateName
     * "kerala", gets its adapter set and setSelection(3). That selection then drives onStateSelect
     * and the rest of the chain.
     */
    override fun setMasterUI(list: List<Any>, type: String) {
        // While editing, select the user's saved value where the list has it; otherwise fill the spinner as when adding
        if (PrefUtil(view!!.context).isSpinner) {
            if (list.size >= 0) {
                for (i in list.indices) {
                    // Items arrive as Any, so each one goes through a JSON round trip with Gson to
                    // read it as the typed master class for its field.
                    val vl = Gson().toJson(list[i])
                    if (type.equals("STATE", true)) {
                        val state = Gson().fromJson(vl, StateMaster::class.java)
                        if (state.name.equals(user!!.stateName, true)) {
                            val adapter = CustomSpinner(
                                activity!!,
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                            view.sp_state.adapter = adapter
                            view.sp_state.setSelection(i)
                            // Returning here skips the fallback below, so the adapter is not set a
                            // second time without the selection.
                            return
                        }

                    } else if (type.equals("DISTRICT", true)) {
                        val state = Gson().fromJson(vl, DistrictMaster::class.java)
                        if (state.districtName.equals(user!!.districtName, true)) {
                            val adapter = CustomSpinner(
                                activity!!,
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                            view.sp_district.adapter = adapter
                            view.sp_district.setSelection(i)
                            return
                        }

                    } else if (type.equals("CITY", true)) {
                        val state = Gson().fromJson(vl, CityMaster::class.java)
                        if (state.name.equals(user!!.cityName, true)) {
                            val adapter = CustomSpinner(
                                activity!!,
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                            view.sp_tehsil.adapter = adapter
                            view.sp_tehsil.setSelection(i)
                            return
                        }

                    } else if (type.equals("VILLAGE", true)) {
                        val state = Gson().fromJson(vl, VillageMaster::class.java)
                        if (state.name.equals(user!!.villageName, true)) {
                            val adapter = CustomSpinner(
                                activity!!,
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                            view.sp_village.adapter = adapter
                            view.sp_village.setSelection(i)
                            // Village is the end of the state, district, city, village chain, so
                            // the flag is cleared once it matches. Any list that reaches this
                            // method afterwards is filled without preselection.
                            PrefUtil(view!!.context).isSpinner = false
                            return
                        }

                    } else if (type.equals("PINCODE", true)) {
                        val state = Gson().fromJson(vl, PincodeMaster::class.java)
                        if (state.pinCode.equals(user!!.pincode, true)) {
                            val adapter = CustomSpinner(
                                activity!!,
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                            view.actv_pincode.adapter = adapter
                            view.actv_pincode.setSelection(i)
                            return
                        }

                    } else if (type.equals("POST_OFFICE", true)) {
                        val state = Gson().fromJson(vl, PostOfficeMaster::class.java)
                        if (state.name.equals(user!!.rPoName, true)) {
                            val adapter = CustomSpinner(
                                activity!!,
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                            view.sp_post_office.adapter = adapter
                            view.sp_post_office.setSelection(i)
                            return
                        }

                    }
                    if (list.size == i) {
                        break
                    }
                }
            }

        }
        // Reached when isSpinner is off or no item matched the saved value. The spinner for the
        // type gets its adapter with no position chosen, and an unknown type string sets nothing.
        val adapter = CustomSpinner(
            activity!!,
            android.R.layout.simple_list_item_1,
            list.toTypedArray(),
            type
        )
        if (type.equals("STATE", true)) {
            view.sp_state.adapter = adapter

        } else if (type.equals("DISTRICT", true)) {
            view.sp_district.adapter = adapter

        } else if (type.equals("CITY", true)) {
            view.sp_tehsil.adapter = adapter

        } else if (type.equals("VILLAGE", true)) {
            view.sp_village.adapter = adapter

        } else if (type.equals("PINCODE", true)) {
            view.actv_pincode.adapter = adapter

        } else if (type.equals("POST_OFFICE", true)) {
            view.sp_post_office.adapter = adapter

        }
    }

    /**
     * Returns the hosting activity, which is null while the fragment is detached.
     */
    override fun getContext(): Activity? {
        return activity
    }

    override fun finishView() {

    }

    override fun showError(serverErrorMsg: String) {

    }


    override fun getLayoutId(): Int {
        return R.layout.addressfragment

    }

    /**
     * Order matters: the presenter is attached and created first. The flag and user are set before
     * setUI or setAlternateUI start the first STATE request, so the selection callbacks see them.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        isFirstTime = true
        // When editing, user keeps the object passed to start. Otherwise it is replaced with the
        // one held by AppUtils.
        if (!PrefUtil(view!!.context!!).isEditing)
            user = AppUtils.getUserMaster()
        val info = AppUtils.getLoginDetails()
        val userTYpe = info.userType
        // A retailer being added always gets setUI. Otherwise a login userType of exactly "DIS" or
        // "RET" (case-sensitive) gets setAlternateUI, and every other type gets setUI.
        if (AppUtils.isRetailerAdding())
            setUI()
        else
            if (!userTYpe.equals("DIS") && !userTYpe.equals("RET"))
                setUI()
            else
                setAlternateUI()
    }

    /**
     * Copies only the non-empty address lines into the fields, then starts the chain with a STATE
     * request whose id is 0. If user is null, nothing is filled and no list is requested.
     */
    private fun setUI() {

        if (user != null) {
            val address1 = user!!.address1
            val address2 = user!!.address2
            val address3 = user!!.address3
            if (!address1.isNullOrEmpty())
                view.et_address1.setText(address1)
            if (!address2.isNullOrEmpty())
                view.et_address2.setText(address2)
            if (!address3.isNullOrEmpty())
                view.et_address3.setText(address3)

            presenter.getMasters("STATE", 0)
        }

    }

    /**
     * Unlike setUI, this always writes address1 (even null) and turns on isSpinner. That makes
     * setMasterUI preselect the user's saved names as each list arrives. It needs user to be
     * non-null.
     */
    private fun setAlternateUI() {
        view.et_address1.setText(user!!.address1)
        PrefUtil(view!!.context).isSpinner = true
        presenter.getMasters("STATE", 0)
    }

    /**
     * saveUser returns nothing, so the move back to general info runs whether or not every field
     * passed. Fields read before the first failed check have already been written to user.
     */
    @OnClick(R.id.pre)
    internal fun openGenInfo() {
        saveUser()
        presenter.openGenInfoFromAddress(activity!!.supportFragmentManager, user)
    }

    /**
     * Stores location and address fields on user in a fixed order, stopping at the first missing
     * value. AppUtils.setUserMaster runs only when every spinner has a selection.
     */
    private fun saveUser() {
        val gpsTracker = GPSTracker(activity)
        val lat = gpsTracker.latitude
        val lng = gpsTracker.longitude
        // The tracker's coordinates are stored as Float on the user.
        user!!.latitude = lat.toFloat()
        user!!.longitude = lng.toFloat()
        val addr = gpsTracker.getAddress(activity, lat, lng)
        if (addr != null) {
            var address = addr.joinAddress
            if (!address.isNullOrEmpty()) {
                // Removes every literal "null" text from the joined address, so "null, Pune" is
                // saved as ", Pune".
                if (address.contains("null"))
                    address = address.replace("null", "")
                user!!.geoAddress = address

            }
        }
        val add1 = view.et_address1.text
        if (add1.isNullOrEmpty()) {
            view.et_address1.error = getString(R.string.please_enter_address)
            view.et_address1.requestFocus()
            return
        }
        val add2 = view.et_address2.text
        val add3 = view.et_address3.text
        if (!add2.isNullOrEmpty())
            user!!.address2 = add2.toString()
        if (!add3.isNullOrEmpty())
            user!!.address3 = add3.toString()
        user!!.address1 = add1.toString()
        // Each spinner follows the same pattern: a null selectedItem shows a toast and returns.
        // Otherwise the item is read through Gson as its master class, and its id is stored as a
        // String along with its name.
        var state = view.sp_state.selectedItem
        if (state == null) {
            showError(R.string.Please_Select_state)
            return
        }
        var vl = Gson().toJson(state)
        var st = Gson().fromJson(vl, StateMaster::class.java)
        val stateId = st.id
        val stateName = st.name
        user!!.stateId = stateId.toString()
        user!!.stateName = stateName

        val district = view.sp_district.selectedItem
        if (district == null) {
            showError(R.string.Please_Select_district)
            return
        }
        vl = Gson().toJson(district)
        var ds = Gson().fromJson(vl, DistrictMaster::class.java)
        val districtId = ds.id
        val districtName = ds.districtName
        user!!.districtId = districtId.toString()
        user!!.districtName = districtName

        val tehsil = view.sp_tehsil.selectedItem
        if (tehsil == null) {
            showError(R.string.Please_Select_tehsil)
            return
        }
        vl = Gson().toJson(tehsil)
        var ts = Gson().fromJson(vl, CityMaster::class.java)
        val cityId = ts.id
        val cityName = ts.name
        user!!.cityId = cityId.toString()
        user!!.cityName = cityName

        val village = view.sp_village.selectedItem
        if (village == null) {
            showError(R.string.Please_Select_village)
            return
        }
        vl = Gson().toJson(village)
        var vs = Gson().fromJson(vl, VillageMaster::class.java)
        val villageId = vs.id
        val villageName = vs.name
        user!!.villageId = villageId.toString()
        user!!.villageName = villageName

        val pincode = view.actv_pincode.selectedItem
        if (pincode == null) {
            showError(R.string.Please_enter_pincode)
            return
        }
        vl = Gson().toJson(pincode)
        var ps1 = Gson().fromJson(vl, PincodeMaster::class.java)

        val pinId = ps1.id
        val pinCode = ps1.pinCode
        user!!.pincodeId = pinId.toString()
        user!!.pincode = pinCode

        val postOffice = view.sp_post_office.selectedItem
        if (postOffice == null) {
            showError(R.string.Please_Select_post_office)
            return
        }
        vl = Gson().toJson(postOffice)
        var ps = Gson().fromJson(vl, PostOfficeMaster::class.java)
        val postOfficeId = ps.id
        val postOfficeName = ps.name
        user!!.rPoId = postOfficeId.toString()
        user!!.rPoName = postOfficeName


        // Reached only after all six spinners had a selection. The filled user is stored before
        // the location-service check.
        AppUtils.setUserMaster(user)
        // If location services are off, the presenter is asked to request them. Both paths then
        // end without navigating.
        var status = presenter.checkLocationServiceEnabled()
        if (!status) {
            presenter.requestLocationService()
            return
        }
        return


    }

    @OnClick(R.id.next)
    internal fun openFirmInfo() {
        val gpsTracker = GPSTracker(activity)
        if (!gpsTracker.canGetLocation()) {
            presenter.requestLocationService()
            return
        }
        val lat = gpsTracker.latitude
        val lng = gpsTracker.longitude
        user!!.latitude = lat.toFloat()
        user!!.longitude = lng.toFloat()
        val addr = gpsTracker.getAddress(activity, lat, lng)
        if (addr != null) {
            var address = addr.joinAddress
            if (!address.isNullOrEmpty()) {
                if (address.contains("null"))
                    address = address.replace("null", "")
                user!!.geoAddress = address

            }
        }
        val add1 = view.et_address1.text
        if (add1.isNullOrEmpty() || !AppUtils.isAlpha(add1.toString())) {
            view.et_address1.error = getString(R.string.please_enter_address)
            view.et_address1.requestFocus()
            return
        }
        val add2 = view.et_address2.text
        val add3 = view.et_address3.text
        if (!add2.isNullOrEmpty())
            user!!.address2 = add2.toString()
        if (!add3.isNullOrEmpty())
            user!!.address3 = add3.toString()
        user!!.address1 = add1.toString()
        var state = view.sp_state.selectedItem
        if (state == null) {
            showError(R.string.Please_Select_state)
            return
        }
        var vl = Gson().toJson(state)
        var st = Gson().fromJson(vl, StateMaster::class.java)
        val stateId = st.id
        val stateName = st.name
        user!!.stateId = stateId.toString()
        user!!.stateName = stateName

        val district = view.sp_district.selectedItem
        if (district == null) {
            showError(R.string.Please_Select_district)
            return
        }
        vl = Gson().toJson(district)
        var ds = Gson().fromJson(vl, DistrictMaster::class.java)
        val districtId = ds.id
        val districtName = ds.districtName
        user!!.districtId = districtId.toString()
        user!!.districtName = districtName

        val tehsil = view.sp_tehsil.selectedItem
        if (tehsil == null) {
            showError(R.string.Please_Select_tehsil)
            return
        }
        vl = Gson().toJson(tehsil)
        var ts = Gson().fromJson(vl, CityMaster::class.java)
        val cityId = ts.id
        val cityName = ts.name
        user!!.cityId = cityId.toString()
        user!!.cityName = cityName

        val village = view.sp_village.selectedItem
        if (village == null) {
            showError(R.string.Please_Select_village)
            return
        }
        vl = Gson().toJson(village)
        var vs = Gson().fromJson(vl, VillageMaster::class.java)
        val villageId = vs.id
        val villageName = vs.name
        user!!.villageId = villageId.toString()
        user!!.villageName = villageName

        val pincode = view.actv_pincode.selectedItem
        if (pincode == null) {
            showError(R.string.Please_enter_pincode)
            return
        }
        vl = Gson().toJson(pincode)
        var ps1 = Gson().fromJson(vl, PincodeMaster::class.java)

        val pinId = ps1.id
        val pinCode = ps1.pinCode
        user!!.pincodeId = pinId.toString()
        user!!.pincode = pinCode

        val postOffice = view.sp_post_office.selectedItem
        if (postOffice == null) {
            showError(R.string.Please_Select_post_office)
            return
        }
        vl = Gson().toJson(postOffice)
        var ps = Gson().fromJson(vl, PostOfficeMaster::class.java)
        val postOfficeId = ps.id
        val postOfficeName = ps.name
        user!!.rPoId = postOfficeId.toString()
        user!!.rPoName = postOfficeName

        AppUtils.setUserMaster(user)
        var status = presenter.checkLocationServiceEnabled()
        if (!status) {
            presenter.requestLocationService()
            return
        }
        // Passes the filled user on to the firm-info screen through the presenter.
        presenter.openFirmInfo(activity!!.supportFragmentManager, user!!)
        return

    }


    /**
     * Starts both the district list and the pincode list for the chosen state, so pincode does not
     * depend on district or city.
     */
    @OnItemSelected(R.id.sp_state)
    fun onStateSelect() {
        val state = view.sp_state.selectedItem
        val vl = Gson().toJson(state)
        val st = Gson().fromJson(vl, StateMaster::class.java)
        val stId = st.id
        // On the first pass while editing, the saved stateId is used instead of the selection. It
        // must be a non-null numeric string, or the !! or toLong throws.
        if (PrefUtil(view!!.context).isEditing && isFirstTime) {
            presenter.getMasters("DISTRICT", user!!.stateId!!.toLong())
            presenter.getPincodeMastre("PINCODE", user!!.stateId!!.toLong())
        } else {
            presenter.getMasters("DISTRICT", stId)
            presenter.getPincodeMastre("PINCODE", stId)
        }
    }

    /**
     * Requests the city list for the chosen district. On the first edit pass it prefers the saved
     * districtId, falling back to the selected item's id when none is saved.
     */
    @OnItemSelected(R.id.sp_district)
    fun onDistrictSelect() {
        val state = view.sp_district.selectedItem
        val vl = Gson().toJson(state)
        val st = Gson().fromJson(vl, DistrictMaster::class.java)
        val stId = st.id
        if (PrefUtil(view!!.context).isEditing && isFirstTime) {
            if (user!!.districtId != null)
                presenter.getMasters("CITY", user!!.districtId!!.toLong())
            else {
                presenter.getMasters("CITY", stId)
            }
        } else {
            presenter.getMasters("CITY", stId)
        }

    }

    @OnItemSelected(R.id.sp_post_office)
    fun onPostOfficeSelect() {
        val tehsil = view.sp_post_office.selectedItem
        val vl = Gson().toJson(tehsil)
        val st = Gson().fromJson(vl, PostOfficeMaster::class.java)
    }

    /**
     * Requests the village list. On the first edit pass a saved cityId is used, and it also clears
     * isFirstTime.
     */
    @OnItemSelected(R.id.sp_tehsil)
    fun onCitySelect() {
        val tehsil = view.sp_tehsil.selectedItem
        val vl = Gson().toJson(tehsil)
        val st = Gson().fromJson(vl, CityMaster::class.java)

        val stId = st.id
        if (PrefUtil(view!!.context).isEditing && isFirstTime) {
            if (user!!.cityId != null) {
                presenter.getMasters("VILLAGE", user!!.cityId!!.toLong())
                // From here on, the edit-mode branches in all selection handlers use the spinners'
                // current items. A district or state change made later by the user therefore loads
                // lists for what is shown.
                isFirstTime = false
            } else
                presenter.getMasters("VILLAGE", stId)

        } else {
            presenter.getMasters("VILLAGE", stId)
        }
    }

    /**
     * Requests the post office list for a pincode. On the first edit pass a saved pincodeId is
     * used when present, otherwise the selected pincode's id.
     */
    @OnItemSelected(R.id.actv_pincode)
    fun pincde() {
        val tehsil = view.actv_pincode.selectedItem
        val vl = Gson().toJson(tehsil)
        val st = Gson().fromJson(vl, PincodeMaster::class.java)

        val stId = st.id
        if (PrefUtil(view!!.context).isEditing && isFirstTime) {
            if (user!!.pincodeId == null) {
                presenter.getMasters("POST_OFFICE", stId)
            } else {
                presenter.getMasters("POST_OFFICE", user!!.pincodeId!!.toLong())
            }

        } else {
            presenter.getMasters("POST_OFFICE", stId)
        }
    }

    companion object {
        /**
         * Assigns user before the fragment is attached. initPresenter keeps this object only while
         * isEditing is true; otherwise it is replaced.
         */
        fun start(user: UserMaster): AddressFragment {
            val fragment = AddressFragment()
            fragment.user = user
            return fragment
        }
    }
}

/*
 * Hosts cascading zone, RPM and stockist spinners that the presenter fills by type. Picking a zone
 * loads RPMs for its id, and picking an RPM loads stockists for its id. The user type from the
 * login details sets the starting level: AO starts at stockists, RO at RPMs, and others at zones,
 * and onResume hides the spinners that type does not use.
 */
package tfl.com.cnhi.ui.screenFilter

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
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
import tfl.com.cnhi.ui.adduser.address.CustomSpinner
import tfl.com.cnhi.utils.AppUtils

class ScreenFilterActivity : BaseActivity(),FilterView {

    override fun setInCaseOfError(type: String) {

    }

    @Inject
    internal lateinit var presenter: FilterPresenter

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this@ScreenFilterActivity,getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override val context: Activity?
        get() = this

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * The view is attached first because the presenter's view is lateinit. Zones are requested
     * only for users who are neither RO nor AO, compared case-insensitively.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        var bundle:Bundle?=intent.extras
        setHomeButton()
        var tvTitle: TextView = findViewById(R.id.tv_screen_title_filter)
        // The title comes from the SCREEN extra, and with no extras it is set to null, which
        // leaves it empty.
        tvTitle.text = bundle?.getString("SCREEN")
        val userType = AppUtils.getLoginDetails().userType
        if(!userType.equals("RO",true) && !userType.equals("AO",true))
            presenter.getData("ZONE",0L)
    }

    /**
     * Runs on every resume, so AO and RO users request their starting list again each time the
     * screen returns.
     */
    override fun onResume() {
        super.onResume()
        var loginDetails = AppUtils.getLoginDetails()
        // AO users see only the stockist spinner: the zone and RPM spinners, their labels, img1
        // and img2 are hidden, and stockists load for the user's own id.
        if(loginDetails.userType.equals("AO",true)) {
            var spinnerZone:Spinner= findViewById(R.id.spinner_zone)
            spinnerZone.visibility=View.GONE
            var spinnerRpm:Spinner?= findViewById(R.id.spinner_rpm)
            spinnerRpm?.visibility=View.GONE
            var img1:ImageView?= findViewById<ImageView>(R.id.img1)
            img1?.visibility=View.GONE
            var img2:ImageView?= findViewById<ImageView>(R.id.img2)
            img2?.visibility=View.GONE
            var tvZone:TextView?= findViewById<TextView>(R.id.tv_zone_filter)
            tvZone?.visibility=View.GONE
            var tvRPM:TextView?= findViewById<TextView>(R.id.tv_rpm_filter)
            tvRPM?.visibility=View.GONE
            presenter.getData("STOCKIEST",loginDetails.id)
        }
        // RO users keep the RPM and stockist spinners and lose only the zone spinner, its label
        // and img1, and RPMs load for the user's own id.
        if(loginDetails.userType.equals("RO",true)) {
            var spinnerZone:Spinner?= findViewById(R.id.spinner_zone)
            spinnerZone?.visibility=View.GONE
            var tvZone:TextView?= findViewById<TextView>(R.id.tv_zone_filter)
            tvZone?.visibility=View.GONE
            var img1:ImageView?= findViewById<ImageView>(R.id.img1)
            img1?.visibility=View.GONE
            presenter.getData("RPM",loginDetails.id)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_screen_filter
    }

    /**
     * The toolbar's left icon closes this screen.
     */
    @OnClick(R.id.left_icon_frame_title)
    fun gotoMechanicDashBoard() {
        finish()
    }

    private fun setHomeButton() {
        setSupportActionBar(findViewById<Toolbar>(R.id.custom_toolbar))
    }

    /**
     * Copies the list into an array for the adapter and sends it to the spinner matching the type,
     * so an unknown type changes no spinner.
     */
    override fun setMasterUI(list:List<Any>,type:String) {
        var arrayList= ArrayList<Any>()
        arrayList.addAll(list)
        var adapter= CustomSpinner(this,android.R.layout.simple_list_item_1,arrayList.toTypedArray(),type)

        when(type) {
            "STOCKIEST" -> findViewById<Spinner>(R.id.spinner_stock).adapter=adapter
            "RPM" -> findViewById<Spinner>(R.id.spinner_rpm).adapter=adapter
            "ZONE" -> findViewById<Spinner>(R.id.spinner_zone).adapter=adapter
        }
    }

    /**
     * Items arrive as Any, so the selection is turned into Gson JSON and read back as FilterMaster
     * to get its id for the RPM request. Android spinners usually report their first item as
     * selected once a new adapter is laid out, so filling one level tends to cascade into the
     * next.
     */
    @OnItemSelected(R.id.spinner_zone)
    fun onZoneSelect(position:Int) {
        val selected = findViewById<Spinner>(R.id.spinner_zone).selectedItem
        var json = Gson().toJson(selected)
        json?.let {
            var master = Gson().fromJson(json,FilterMaster::class.java)
            presenter.getData("RPM",master.id)
        }
    }

    /**
     * Uses the same conversion as onZoneSelect, and the RPM's id requests the stockist list.
     */
    @OnItemSelected(R.id.spinner_rpm)
    fun onRpmSelect(position:Int) {
        val selected = findViewById<Spinner>(R.id.spinner_rpm).selectedItem
        var json = Gson().toJson(selected)
        var master = Gson().fromJson(json,FilterMaster::class.java)
        presenter.getData("STOCKIEST",master.id)
    }

    @OnItemSelected(R.id.spinner_stock)
    fun onStockSelect(position:Int) {
        val selected = findViewById<Spinner>(R.id.spinner_zone).selectedItem
        var json = Gson().toJson(selected)
        json?.let {
            var master = Gson().fromJson(json,FilterMaster::class.java)
        }

    }

}

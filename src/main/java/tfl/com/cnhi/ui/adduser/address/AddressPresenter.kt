/*
 * Drives the address step of registration. It fetches location master lists (state, district,
 * city, village, post office, pincode) over Retrofit and hands non-empty results to the view with
 * their type key. It also checks GPS and can prompt the user to enable it. It swaps the container
 * fragment back to general info or forward to firm info. attachView must run before any other
 * method, because view is lateinit and every method except openFirmInfo reads it.
 */
package tfl.com.cnhi.ui.adduser.address

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.support.v4.app.FragmentManager

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.server.RestAPI
import tfl.com.cnhi.ui.adduser.firmInformation.FirmFragment
import tfl.com.cnhi.ui.adduser.personalInformation.GenInfoFragment

class AddressPresenter @Inject
internal constructor() : Presenter<AddressView>{

    // Set again on every checkLocationServiceEnabled call rather than cached.
    var mLocationManager: LocationManager? = null
    private lateinit var view: AddressView

    fun attachView(view: AddressView) {

        this.view = view
    }

    // With a null user nothing is committed and the screen stays put.
    fun openGenInfoFromAddress(fm: FragmentManager, user: UserMaster?) {

        if (user != null)
            fm.beginTransaction()
                .replace(R.id.container, GenInfoFragment.comingFromAddress(user), "GenInfoFragment")
                .commit()
    }

    fun openFirmInfo(fm: FragmentManager, user: UserMaster) {
            fm.beginTransaction()
                .replace(R.id.container, FirmFragment.start(user), "FirmFragment")
                .commit()
    }

    fun checkLocationServiceEnabled(): Boolean {
        // The !! throws if the view reports no Activity.
        mLocationManager = view.getContext()!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun requestLocationService() {
        // The dialog cannot be dismissed by tapping outside, so the user must pick one button.
        // Enable only opens the system location settings and does not re-check GPS afterwards.
        AlertDialog.Builder(view.getContext())
            .setMessage(view.getContext()!!.getString(R.string.location_is_disabled))
            .setPositiveButton(view.getContext()!!.getString(R.string.enable)) { dialog, which -> view.getContext()!!.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton(view.getContext()!!.getString(R.string.cancel)) { dialog, which -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }


    // type must be one of the six keys below, or call stays null and the !! on enqueue throws. id
    // is the parent record's id and is appended as text, so "DISTRICT" with id 7 requests
    // "district/state/7/", and a null id yields "null" in the path.
    fun getMasters(type: String, id: Long?) {
        view.showDialog()
        var call: Call<List<Any>>? = null

        when(type){
            "STATE" ->{
                call = RestAPI.service().getMasters("state/")
            }
            "DISTRICT" -> {
                call = RestAPI.service().getMasters("district/" + "state/" + id + "/")
            }
            "CITY" -> {
                call = RestAPI.service().getMasters("city/"+"district/" + id+"/")
            }
            "VILLAGE" -> {
                call = RestAPI.service().getMasters("village/" + "city/" + id + "/")
            }
            "POST_OFFICE" -> {
                // Each level is looked up by its parent: post offices by pincode id, pincodes by
                // village id.
                call = RestAPI.service().getMasters("postOffice/" + "pincode/" + id + "/")
            }
            "PINCODE" -> {
                call = RestAPI.service().getMasters("pincode/" + "village/"+id+"/")
            }
        }

        call!!.enqueue(object : Callback<List<Any>> {
            override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
                // An empty but non-null list shows no error and leaves the view's lists untouched;
                // only the dialog is closed. On success stopDialog runs twice, before and after
                // the UI update.
                val list = response.body()
                if (list != null && list.isNotEmpty()) {
                    view.stopDialog()
                    processMasterView(type, list)
                } else if (list == null) {
                    view.showError(R.string.error_problem_occurred)
                }
                view.stopDialog()

            }

            override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                // A throwable without a message shows the literal text "null".
                val errorMsg = t.message
                view.stopDialog()
                view.showError(errorMsg.toString())
            }
        })
    }


    // Passes the list and its type key to the view, which decides which field to fill.
    private fun processMasterView(type: String, result: List<Any>) {
        if(type.equals("PINCODE", true)){

            view.setMasterUI(result, type)

        }else{
            view.setMasterUI(result, type)
        }
    }

    // Loads pincodes for a whole state, using id as the state id. type is only forwarded to the
    // view and plays no part in the path. Unlike getMasters it does not call showDialog, but it
    // still closes the dialog in both callbacks.
    fun getPincodeMastre(type: String, id: Long?) {
        RestAPI.service().getMasters( "pincode/"+"state/" + id + "/")
            .enqueue(object : Callback<List<Any>> {
                override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
                    val list = response.body()
                    if (list != null && list.isNotEmpty()) {
                        processMasterView(type, list)
                    } else if (list == null) {
                        view.showError(R.string.error_problem_occurred)
                    }
                    view.stopDialog()
                }

                override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                    val errorMsg = t.message
                    view.stopDialog()

                    view.showError(errorMsg.toString())
                }
            })
    }

}

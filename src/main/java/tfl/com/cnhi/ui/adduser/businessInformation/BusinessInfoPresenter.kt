/*
 * Saves the business-information step of adding or editing a user: it uploads any attached photos
 * in the background, then posts the user record and reports the result to the attached view.
 * attachView must run first, because every method reads the lateinit view. sendThroughAsync is the
 * entry point, and its task calls sendUser only when every upload succeeds. sendUser then picks an
 * add or update endpoint from the login details, the editing flag and the user's type.
 */
package tfl.com.cnhi.ui.adduser.businessInformation

import android.os.AsyncTask
import android.text.TextUtils
import android.widget.Toast

import com.google.gson.Gson

import java.io.IOException

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.constants.Constants
import tfl.com.cnhi.model.Status
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.server.RestAPI
import tfl.com.cnhi.ui.adduser.firmInformation.FirmFragment
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.FileUtils
import tfl.com.cnhi.utils.PrefUtil

class BusinessInfoPresenter @Inject
constructor() : Presenter<BusiInfoView> {
    // Set only by attachView, so reading it earlier throws. The async task and the network
    // callback also read it, after this presenter's calls have returned.
    private lateinit var view: BusiInfoView

    fun attachView(businessInfoFragment: BusinessInfoFragment) {
        this.view = businessInfoFragment
    }

    fun openFirm(user: UserMaster) {
        // Puts the firm step into R.id.container and passes the same user along; the !! throws if
        // the view has no activity.
        this.view.getContext()!!.supportFragmentManager.beginTransaction().replace(R.id.container, FirmFragment.start(user), "FirmFragment").commit()
    }

    fun sendThroughAsync(user: UserMaster) {


        // Uploads run off the main thread, while onPreExecute and onPostExecute run on it, so the
        // dialog calls bracket the whole upload phase.
        object : AsyncTask<Void, Void, Status>() {

            override fun onPreExecute() {
                view.showDialog()
                super.onPreExecute()
            }

            // Qualified to avoid clashing with AsyncTask.Status
            override fun onPostExecute(status: tfl.com.cnhi.model.Status?) {
                super.onPostExecute(status)
                view.stopDialog()
                // A non-null status only means the uploads finished; sendUser opens its own dialog
                // for the save request.
                if (status != null) this@BusinessInfoPresenter.sendUser(user)
                else view.showError(R.string.error_problem_occurred)
            }

            override fun doInBackground(vararg voids: Void): tfl.com.cnhi.model.Status? {

                // Uploads each present photo in a fixed order (AADHAR, PAN, GST, PROFILE, SHOP,
                // CHECK_BOOK) and stores each reply on the matching user field. The first empty
                // reply returns null and skips the rest, but fields set before it keep their new
                // values. For example, with AADHAR and PAN attached and PAN failing, adhaarPhoto
                // is already replaced when the error shows.
                val files = user.getFileuploader()

                if (files != null) {
                    if (files.getaadharPhoto() != null) {

                        val resp = FileUtils.sendImageToServer("AADHAR", files.getaadharPhoto())
                        if (TextUtils.isEmpty(resp)) {
                            return null
                        }
                        user.adhaarPhoto = resp

                    }

                    if (files.getpanPhoto() != null) {
                        val resp = FileUtils.sendImageToServer("PAN", files.getpanPhoto())
                        if (TextUtils.isEmpty(resp)) {
                            return null
                        }
                        user.panPhoto = resp

                    }

                    if (files.getgstPhoto() != null) {
                        val resp = FileUtils.sendImageToServer("GST", files.getgstPhoto())
                        if (TextUtils.isEmpty(resp)) {
                            return null
                        }
                        user.gstPhoto = resp

                    }

                    if (files.getpersonalPhotograph() != null) {
                        val resp = FileUtils.sendImageToServer("PROFILE", files.getpersonalPhotograph())
                        if (TextUtils.isEmpty(resp)) {
                            return null
                        }
                        user.photo = resp
                    }


                    if (files.getgaragrPhotograph() != null) {
                        val resp = FileUtils.sendImageToServer("SHOP", files.getgaragrPhotograph())
                        if (TextUtils.isEmpty(resp)) {
                            return null
                        }
                        user.shopPhoto = resp
                    }

                    if (files.getaccountPhotograph() != null) {
                        val resp = FileUtils.sendImageToServer("CHECK_BOOK", files.getaccountPhotograph())
                        if (TextUtils.isEmpty(resp)) {
                            return null
                        }
                        user.accountPhoto = resp
                    }

                }

                // This is also reached when the user has no file uploader, so a user without
                // photos goes straight to sendUser.
                return tfl.com.cnhi.model.Status()
            }
        }.execute()


    }


    private fun sendUser(user: UserMaster) {

        // Drops the local file holder before the user is serialized and sent, so only the photo
        // values set in doInBackground travel with it.
        user.setFileUploader(null)
        val gson = Gson()
        val jsonParam = gson.toJson(user)
        view.showDialog()
        try {
            var call: Call<Status>? = null

            val loginDetails = AppUtils.getLoginDetails()

            // APM and DIS logins, matched case-insensitively, make the logged-in user the parent
            // of the record; other login types leave the parent fields as they are.
            if (loginDetails.userType.equals("APM", ignoreCase = true)) {
                val userMaster=loginDetails.userMaster
                user.intParentId =userMaster?.id
                user.parentType =loginDetails.userMaster?.userType
                user.parentId = loginDetails.userMaster?.id.toString()
            } else if (loginDetails.userType.equals("DIS", ignoreCase = true)) {
                val userMaster=loginDetails.userMaster
                user.intParentId =userMaster?.id
                user.parentType =loginDetails.userMaster?.userType
                user.parentId = loginDetails.userMaster?.id.toString()
            }


            val userType = user.userType

            val appContext = view.getContext()!!.applicationContext

            // While editing, the login type picks the endpoint: DIS updates a retailer and RET
            // updates a mechanic, both by user.id, which must be set. These comparisons are
            // case-sensitive, unlike the parent check above.
            if (PrefUtil(appContext).isEditing) {
                if (loginDetails.userType.equals("DIS", ignoreCase = false)) {

                    user.userId = loginDetails.userName
                    call = RestAPI.service().updateRetailer(user.id!!, user)
                } else if (loginDetails.userType.equals("RET", ignoreCase = false)) {

                    user.userId = loginDetails.userName
                    call = RestAPI.service().updateMechanic(user.id!!, user)
                }

            } else {
                // When adding, the new user's own type picks the endpoint instead.
                if (userType.equals("DIS", ignoreCase = false)) {

                    call = RestAPI.service().addRetailer(user)

                } else if (userType.equals("RET", ignoreCase = false)) {

                    call = RestAPI.service().addMechanic(user)
                }
            }

            // This is the fallback when no branch above chose a call, for example an editing login
            // stored as "dis". ADDINGTYPE then chooses between adding a mechanic and adding a
            // retailer.
            if (call == null) {
                if (Constants.ADDINGTYPE == "Mechanics") {

                    call = RestAPI.service().addMechanic(user)


                } else if (Constants.ADDINGTYPE == "Retailers") {

                    call = RestAPI.service().addRetailer(user)

                }
            }


            call!!.enqueue(object : Callback<Status> {
                override fun onResponse(call: Call<Status>?, response: Response<Status>?) {

                    val status = response!!.body()
                    view.stopDialog()
                    // Success needs a body whose code is exactly "200". Any other code toasts the
                    // message and passes it to showError, and a missing body gets only the generic
                    // toast.
                    if (status != null && status.code.equals("200", ignoreCase = false)) {


                        Toast.makeText(view.getContext(), status.message.toString(), Toast.LENGTH_SHORT).show()
                        view.finishView()

                    } else if (status != null && !status.code.equals("200", ignoreCase = false)) {

                        Toast.makeText(view.getContext(), status.message.toString(), Toast.LENGTH_SHORT).show()
                        view.showError(status.message.toString())

                    } else {

                        Toast.makeText(view.getContext(), R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()

                    }
                }

                override fun onFailure(call: Call<Status>?, t: Throwable?) {


                    view.stopDialog()

                    Toast.makeText(view.getContext(), R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()

                }
            })


        } catch (e: IOException) {

            view.stopDialog()
            e.printStackTrace()
        }

    }

}

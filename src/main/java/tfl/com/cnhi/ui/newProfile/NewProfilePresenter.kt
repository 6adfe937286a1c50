/*
 * Updates the user's profile in two stages. An AsyncTask first uploads the personal photograph, if
 * the user's FileUploader has one, and stores the value it returns in user.photo. Only after that
 * does sendUser post the UserMaster through Retrofit. On a response with a body, the stored login
 * details take the new fields, are written back to Paper under "userMaster", and the view shows
 * the server message and finishes. attachView must be called before either method, because view is
 * lateinit and every callback uses it.
 */
package tfl.com.cnhi.ui.newProfile

import android.os.AsyncTask
import android.text.TextUtils

import io.paperdb.Paper

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.FileUploader
import tfl.com.cnhi.model.Status
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.server.RestAPI
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.FileUtils

class NewProfilePresenter @Inject
constructor() : Presenter<NewProfileView> {
    private lateinit var view: NewProfileView

    fun attachView(view: NewProfileView) {
        this.view = view
    }

    // A null result from doInBackground marks a failed photo upload. Any non-null Status, even an
    // empty one, lets onPostExecute go on to sendUser on the main thread.
    fun sendThroughAsync(user: UserMaster) {
        object : AsyncTask<Void, Void, Status>() {
            override fun onPreExecute() {
                view.showDialog()
                super.onPreExecute()
            }

            override fun onPostExecute(result: tfl.com.cnhi.model.Status?) {
                super.onPostExecute(result)
                if (result != null) sendUser(user)
                else {
                    view.stopDialog()
                    view.showError(R.string.error_problem_occurred)
                }
            }

            override fun doInBackground(vararg params: Void): tfl.com.cnhi.model.Status? {
                val fileuploader: FileUploader? = user.getFileuploader()
                // With no FileUploader or no photograph, the upload is skipped and user.photo is
                // left unchanged.
                if (fileuploader != null && fileuploader.getpersonalPhotograph() != null) {
                    val photo = FileUtils.sendImageToServer("PROFILE", fileuploader.getpersonalPhotograph())
                    // Abort the update when the photo upload failed
                    if (TextUtils.isEmpty(photo)) {
                        return null
                    }
                    user.photo = photo
                }
                // Returned only as a success marker; onPostExecute reads none of its fields.
                return tfl.com.cnhi.model.Status()
            }


        }.execute()
    }

    fun sendUser(user: UserMaster) {
        view.showDialog()
        // Fetched before the request, so the response handler edits this object's fields and then
        // saves it.
        val loginUser = AppUtils.getLoginDetails()

        RestAPI.service().updateUser(user).enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {

                val status = response!!.body()
                view.stopDialog()
                if (status != null) {
                    loginUser.userMaster?.name = user.name
                    loginUser.mobileNo = user.mobileNo1
                    loginUser.photo = user.photo
                    // For users whose type is APM, only the name, mobile number and photo are
                    // updated locally; the address fields keep their stored values.
                    if (AppUtils.getLoginDetails().userType != "APM") {
                        loginUser.userMaster?.address1 = user.address1
                        loginUser.userMaster?.stateName = user.stateName
                        loginUser.userMaster?.districtName = user.districtName
                        loginUser.userMaster?.cityName = user.cityName
                        loginUser.userMaster?.pincode = user.pincode
                    }
                    // Saves the updated login details under the "userMaster" key in Paper's
                    // default book.
                    Paper.book().write("userMaster", loginUser)

                    view.showError(status.message!!)
                    view.finishView()
                }
            }

            // Network and conversion failures land here. A response that arrives, whatever its
            // status, goes to onResponse instead.
            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }

        })
    }

}

/*
 * Uploads any cached user photo and cheque-book image in a background task, then sends the user
 * record to the server. The logged-in user's type decides whether the record is an operator update
 * or a new operator. attachView must be called before sendUser, because every callback uses the
 * view. Each REST callback closes the dialog. A "200" reply shows the server message and closes
 * the screen.
 */
package com.valbelix.caseconstruction.addBankDetails

import android.os.AsyncTask
import android.text.TextUtils

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants
import com.valbelix.caseconstruction.utils.FileUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddBankDetailsPresenter : CaseBasePresenter<AddBankDetailsView> {

	/**
	 * Set only by attachView; reading it before that call throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var view : AddBankDetailsView

	fun attachView(view: AddBankDetailsView) {
		this.view = view
	}

	fun sendUser(user : CaseUserMaster) {
		sendImagesToServer(user)
	}

	private fun sendImagesToServer(user: CaseUserMaster) {
		object : AsyncTask<Void, Void, CaseStatus?>() {

			override fun onPreExecute() {
				view.showDialog()
				super.onPreExecute()
			}

			override fun onPostExecute(result: CaseStatus?) {
				super.onPostExecute(result)
				view.stopDialog()
				// A null result means an image upload returned an empty URL. Otherwise the
				// operator user type picks updateUser, and any other type picks createUser.
				if (result == null) view.showError(R.string.error_problem_occurred)
				else if (CacheUtils.getLoginUser().userType == CaseConstants.USER_TYPE_OPR) updateUser(user) else createUser(user)
			}

			/**
			 * Returns null as soon as one upload yields an empty URL, so later images are not
			 * sent. With no uploader or no images, it still returns a new CaseStatus, so the
			 * record is sent.
			 */
			override fun doInBackground(vararg params: Void?): CaseStatus? {
				val uploads = CacheUtils.getFileUploader()
				if (uploads != null) {
					val userPhoto = uploads.getUserPhoto()
					if (userPhoto != null) {
						val userPhotoUrl = FileUtils.sendImageToServer("CASE_IMAGES", userPhoto)
						if (TextUtils.isEmpty(userPhotoUrl)) return null
						// The uploaded URL replaces the field on the same user object that is sent
						// afterwards.
						user.photo = userPhotoUrl
					}
					val chequeBook = uploads.getChequeBook()
					if (chequeBook != null) {
						val chequeBookUrl = FileUtils.sendImageToServer("CASE_IMAGES", chequeBook)
						if (TextUtils.isEmpty(chequeBookUrl)) return null
						user.accountPhoto = chequeBookUrl
					}
				}

				return CaseStatus()
			}
		}.execute()
	}

	private fun updateUser(user: CaseUserMaster) {
		view.showDialog()

		CaseRestAPI.service().updateOperator(user).enqueue(object : Callback<CaseStatus> {
			override fun onFailure(call: Call<CaseStatus>?, t: Throwable?) {
				view.showError(R.string.error_problem_occurred)
				view.stopDialog()
			}

			override fun onResponse(call: Call<CaseStatus>?, response: Response<CaseStatus>?) {
				// Retrofit's body() is null for non-2xx HTTP replies, which gives the generic
				// error.
				val result = response!!.body()
				view.stopDialog()
				if (result == null) {
					view.showError(R.string.error_problem_occurred)
				} else {
					// Codes other than "200" and "400" show nothing and keep the screen open.
					if (result.code == "200") {
						// The success message from the server is also shown through showError.
						view.showError(result.message!!)
						view.closeScreen()
					} else if (result.code == "400") {
						view.showError(result.message!!)
					}
				}
			}
		})
		}


	/**
	 * Matches updateUser step for step but calls addOperator.
	 */
	private fun createUser(user: CaseUserMaster) {
		view.showDialog()

		CaseRestAPI.service().addOperator(user).enqueue(object : Callback<CaseStatus> {
			override fun onFailure(call: Call<CaseStatus>?, t: Throwable?) {
				view.showError(R.string.error_problem_occurred)
				view.stopDialog()
			}

			override fun onResponse(call: Call<CaseStatus>?, response: Response<CaseStatus>?) {
				val result = response!!.body()
				view.stopDialog()
				if (result == null) {
					view.showError(R.string.error_problem_occurred)
				} else {
					if (result.code == "200") {
						view.showError(result.message!!)
						view.closeScreen()
					} else if (result.code == "400") {
						view.showError(result.message!!)
					}
				}
			}

		})
	}


}

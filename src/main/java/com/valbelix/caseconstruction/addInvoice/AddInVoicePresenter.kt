/*
 * Runs the add-invoice flow, where the view's progress dialog is shown and stopped around each of
 * two stages. First a background AsyncTask uploads up to three images from the cached file
 * uploader and writes each returned value into the invoice's photo, photo2 and photo3 fields. Then
 * the invoice is posted through the REST service. A failed upload ends the flow with the generic
 * error, before any invoice request is made. attachView must run before addInVoice, since every
 * step reports through the view.
 */
package com.valbelix.caseconstruction.addInvoice

import android.os.AsyncTask
import android.text.TextUtils

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.FileUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddInVoicePresenter : CaseBasePresenter<AddInVoiceView> {

    /**
     * Being lateinit, any call that reaches the view before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: AddInVoiceView

    fun attachView(view: AddInVoiceView) {
        this.view = view
    }

    fun addInVoice(invoice: Invoice) {
        sendImageToServer(invoice)
    }

    // Uploads the attached images first, then submits the invoice
    private fun sendImageToServer(invoice: Invoice) {
        view.showDialog()
        object : AsyncTask<Void, Void, CaseStatus?>() {
            override fun doInBackground(vararg params: Void?): CaseStatus? {
                // With no cached uploader, nothing is uploaded and a non-null status still comes
                // back, so the invoice is sent without photos.
                val fileUploader = CacheUtils.getFileUploader()
                if (fileUploader != null) {
                    val uploadOrder = fileUploader.getUploadOrder()
                    if (uploadOrder != null) {
                        val result = FileUtils.sendImageToServer("CASE_IMAGES", uploadOrder)
                        // An empty result stops here, and later images are not tried. Photo fields
                        // already set by earlier uploads stay on the invoice.
                        if (TextUtils.isEmpty(result)) return null
                        invoice.photo = result
                    }
                    val uploadOrder2 = fileUploader.getUploadOrder2()
                    if (uploadOrder2 != null) {
                        val result = FileUtils.sendImageToServer("CASE_IMAGES", uploadOrder2)
                        if (TextUtils.isEmpty(result)) return null
                        invoice.photo2 = result
                    }
                    val uploadOrder3 = fileUploader.getUploadOrder3()
                    if (uploadOrder3 != null) {
                        val result = FileUtils.sendImageToServer("CASE_IMAGES", uploadOrder3)
                        if (TextUtils.isEmpty(result)) return null
                        invoice.photo3 = result
                    }
                }
                // This empty CaseStatus only marks success for onPostExecute, which never reads
                // its contents.
                return CaseStatus()
            }

            override fun onPostExecute(result: CaseStatus?) {
                super.onPostExecute(result)
                view.stopDialog()
                // onPostExecute runs on the main thread, so the view calls and the start of the
                // invoice request happen there.
                if (result != null) sendInVoice(invoice) else view.showError(R.string.error_problem_occurred)
            }
        }.execute()
    }

    private fun sendInVoice(invoice: Invoice) {
        view.showDialog()
        CaseRestAPI.service().addInVoice(invoice).enqueue(object : Callback<CaseStatus> {
            override fun onResponse(call: Call<CaseStatus>?, response: Response<CaseStatus>?) {
                // Retrofit gives a null body for non-2xx responses or an empty body, and that is
                // reported as the generic error below.
                val status = response!!.body()
                view.stopDialog()
                if (status == null) {
                    view.showError(R.string.error_problem_occurred)
                } else if (status.code == "200") {
                    view.showError(status.message!!)
                    view.finishView()
                } else if (status.code == "400") {
                    view.showError(status.message!!)
                }
            }

            override fun onFailure(call: Call<CaseStatus>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }
        })
    }

    override fun onStart() {}

    override fun onStop() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onCreate() {}
}

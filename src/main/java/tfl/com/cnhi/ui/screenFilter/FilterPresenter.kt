/*
 * Loads master lists for the filter screen. getData shows a loading dialog, picks a relative path
 * by type, enqueues a Retrofit call, then stops the dialog and passes a non-empty body to the view
 * with the same type. attachView must run before getData because the view field is lateinit.
 */
package tfl.com.cnhi.ui.screenFilter

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.server.RestAPI

class FilterPresenter @Inject constructor(): Presenter<FilterView> {

    private lateinit var view:FilterView


    fun attachView(view: FilterView) {
       this.view=view
    }

    fun getData(type: String,id:Long?) {
        view.showDialog()
        var api: Call<List<Any>>? = null
        // ZONE ignores id, while STOCKIEST and RPM put it into the path, so a null id becomes the
        // literal text null in the URL.
        when(type) {
            "STOCKIEST" -> api = RestAPI.service().getMasters("user/apm/$id")
            "RPM" -> api = RestAPI.service().getMasters("user/ao/$id")
            "ZONE" -> api = RestAPI.service().getMasters("user/ro")
        }

        api!!.enqueue(object : Callback<List<Any>> {
            override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }

            override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
                val list = response.body()
                // A null or empty body leaves the spinners unchanged but still closes the dialog.
                if (list != null && list.isNotEmpty()) {
                    view.setMasterUI(list,type)
                }
                view.stopDialog()
            }
        })
    }
}

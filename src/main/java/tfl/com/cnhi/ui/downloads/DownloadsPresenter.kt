/*
 * Connects DownloadView to the REST service. Each fetch shows the loading dialog, queues an
 * asynchronous Retrofit call, and in its callbacks stops the dialog and either sends the data to
 * the view or shows an error. attachView must be called before any fetch.
 */
package tfl.com.cnhi.ui.downloads

import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.Filter
import tfl.com.cnhi.model.Library
import tfl.com.cnhi.server.RestAPI

class DownloadsPresenter @Inject constructor(): Presenter<DownloadView> {

    private  lateinit var view: DownloadView

    fun attachView(view: DownloadView) {
        this.view = view
    }


    fun getByCategory(filter: Filter) {
        view.showLoading()
        RestAPI.service().getByFilter(filter).enqueue(object : Callback<List<Library>> {
            override fun onResponse(call: Call<List<Library>>?, response: Response<List<Library>>?) {
                // body() is null for an unsuccessful HTTP response, and that case falls into the
                // empty branch; the !! only guards against a null response object.
                var  files=response!!.body()

                if (files != null && !files.isEmpty()) {
                    view.updateLibraryFiles(files)

                } else {
                    // Sending an empty list clears the rows, so files from the previously chosen
                    // category do not stay on screen.
                    view.updateLibraryFiles(emptyList())
                    view.showError("Not able to load library files")
                }
                view.stopLoading()
            }

            override fun onFailure(call: Call<List<Library>>?, t: Throwable?) {
                view.stopLoading()
                view.showError("Not able to load library files")
            }
        })
    }


    fun getAllCategories() {
        view.showLoading()
        RestAPI.service().getAllCategories().enqueue(object : Callback<List<String>> {
            override fun onResponse(call: Call<List<String>>?, response: Response<List<String>>?) {

                var cates=response!!.body()
                // The dialog is dismissed before the result is handled, while getByCategory
                // dismisses it only after updating the list.
                view.stopLoading()
                if (cates != null && !cates.isEmpty()) {
                    view.updateCategories(cates)

                } else {
                    // The spinner adapter is left as it was when the category list is missing or
                    // empty.
                    view.showError("Not able to load categories")
                }
            }

            override fun onFailure(call: Call<List<String>>?, t: Throwable?) {
                view.stopLoading()
                view.showError("Not able to load categories")
            }
        })
    }

}

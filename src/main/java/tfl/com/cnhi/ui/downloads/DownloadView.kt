/*
 * Contract that DownLoadActivity fulfils so DownloadsPresenter can drive the screen, and through
 * which DownloadsAdapter reports row taps.
 */
package tfl.com.cnhi.ui.downloads

import android.content.Context
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.Library

interface DownloadView : Presenter.View {

    fun showLoading()

    fun stopLoading()

    fun onClickView(selectedObj: Library, position: Int)
    fun showError(message: String)
    fun getContext(): Context
    fun updateCategories(categories: List<String>)
    fun updateLibraryFiles(libraries: List<Library>)


}

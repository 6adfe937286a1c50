/*
 * Shows a list of downloadable library files that can be filtered by category through a spinner.
 * After injection, initPresenter attaches this view and asks DownloadsPresenter for the category
 * list and for files of every category. The presenter calls back into updateCategories and
 * updateLibraryFiles. Each spinner selection sends a new filter query. A tap on a row's file name
 * opens that file's URL in whatever app handles it.
 */
package tfl.com.cnhi.ui.downloads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import butterknife.OnItemSelected
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_down_load.*
import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.Filter
import tfl.com.cnhi.model.Library
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.server.APIService
import tfl.com.cnhi.utils.AppUtils

class DownLoadActivity : BaseActivity(), DownloadView {


    /**
     * Filled by mApplicationComponent in initDagger; any use before that throws because the
     * property is lateinit.
     */
    @Inject
    internal lateinit var  presenter:DownloadsPresenter

    lateinit var loginUser:LoginDetails

    override fun getLayoutId():Int {
        return R.layout.activity_down_load

    }

    override fun initDagger() {
        mApplicationComponent.inject (this )
    }

    /**
     * Attaching the view must come before both requests, since the presenter's view is lateinit.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        // The !! throws if the activity's theme provides no action bar; the up arrow enabled here
        // is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        loginUser= AppUtils.getLoginDetails()
        presenter.getAllCategories()

        // "*" asks for files of every category, the same value the spinner's ALL entry maps to in
        // select.
        val filter=Filter();
        filter.category="*"
        presenter.getByCategory(filter)

    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        val str=getString(R.string.please_wait_loading)
        CnhiApplication.showDialog(this,str)

    }

    override fun stopLoading() {
        CnhiApplication.stopDialog()

    }

    override fun onClickView(selectedObj: Library, position: Int) {
        // The link is the download base URL followed by the file name, for example the base URL
        // plus "Guide.pdf".
        val urlString=APIService.DOWNLOAD_URL+selectedObj.fileName

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlString)
        // ACTION_VIEW hands the URL to another app; startActivity throws ActivityNotFoundException
        // if no app can handle it.
        startActivity(intent)

    }

    override fun getContext(): Context {
        return this
    }

    @OnItemSelected(R.id.spCatagory)
    internal fun select() {
        val spinner = findViewById<Spinner>(R.id.spCatagory)
        val selectedItem = spinner.selectedItem

        val filter=Filter()
        // ALL matches in any letter case and becomes the "*" wildcard; any other label, such as
        // "Brochures", is sent as the category unchanged.
        if(selectedItem.toString().equals("ALL", true)){
            filter.category = "*"
        }else{
            filter.category = selectedItem.toString()
        }
        presenter.getByCategory(filter)
    }

    override fun updateCategories(categories: List<String>) {
        // "ALL" goes first so index 0 always means every category; for example, server categories
        // ["A","B"] give ["ALL","A","B"].
        val adapterCategory = mutableListOf<String>()
        adapterCategory.add("ALL")
        adapterCategory.addAll(categories)

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, adapterCategory)

        val spCatagory = findViewById<Spinner>(R.id.spCatagory)
        spCatagory.adapter = adapter
    }

    override fun updateLibraryFiles(libraries: List<Library>) {
        // A new adapter is built for each result instead of updating the old one; the activity is
        // passed as both host and DownloadView so that row taps reach onClickView.
        val adapter=DownloadsAdapter(this, libraries, this);
        rcvdownload.layoutManager= LinearLayoutManager(this)
        rcvdownload.adapter=adapter
        adapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow behaves like the back button, and the item is still passed to the
        // superclass afterwards.
        when (item!!.itemId) {
            android.R.id.home ->            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}

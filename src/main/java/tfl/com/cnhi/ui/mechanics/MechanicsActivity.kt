/*
 * Lists mechanics or retailers, picked by the integer "type" extra, with count, search and add
 * actions. Dagger injects MechanicsPresenter, then the activity attaches itself, sets the title
 * from the type and passes that title to the presenter before calling its onCreate. For types 3 to
 * 6 it loads dashboard data for the "selected_user_id" extra, and the refresh item repeats that
 * load. The presenter returns results through setAdapter and setcount, and it may hide menu items
 * once onCreateOptionsMenu has stored them.
 */
package tfl.com.cnhi.ui.mechanics

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_mechanic_layout.*

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity

class MechanicsActivity : BaseActivity(), MechanicsView
{
    @Inject
    internal lateinit var presenter: MechanicsPresenter
    // Both stay null until onCreateOptionsMenu runs, so hideSearchButton and hideAddButton throw
    // if called before then.
    private var searchIcon: MenuItem? = null
    private var addMechanic: MenuItem? = null
    // From the titles below: 1 mechanics, 2 retailers, 3 and 4 active and inactive retailers, 5
    // and 6 active and inactive mechanics.
    private var type: Int = 0
    private var selectedUserId: String? = null

    override fun getLayoutId(): Int = R.layout.activity_mechanic_layout

    override fun initDagger()
    {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter()
    {
        presenter.attachView(this)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A missing extras bundle throws through the !!. A bundle without "type" gives 0, which
        // matches no branch and keeps the default title.
        type = intent.extras?.getInt("type")!!
        when (type)
        {
            1 -> supportActionBar!!.title = getString(R.string.mechanics)
            2 -> supportActionBar!!.title = getString(R.string.retailer)
            3 -> supportActionBar!!.title = getString(R.string.active_retailers)
            4 -> supportActionBar!!.title = getString(R.string.inactive_retailers)
            5 -> supportActionBar!!.title = getString(R.string.active_mechanice)
            6 -> supportActionBar!!.title = getString(R.string.inactive_mechanics)
        }

        // The presenter learns the user type from the displayed title text, so the title must be
        // set first. Types 1 and 2 start no dashboard load here.
        val title = supportActionBar!!.title.toString()
        presenter.userType(title)
        presenter.onCreate()
        selectedUserId = intent.getStringExtra("selected_user_id")
        if (type == 3 || type == 4)
        {
            presenter.loadDashboardRetailers(type, selectedUserId)
        }
        else if (type == 5 || type == 6)
        {
            presenter.loadDashboardMechanics(type, selectedUserId)
        }
    }

    override fun showDialog()
    {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog()
    {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int)
    {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override val context: Context
        get() = this

    override fun showError(serverErrorMsg: String)
    {

    }

    override fun setAdapter(mechanicsAdapter: MechanicsAdapter)
    {
        // Posted to the UI thread, so this works when called from any thread; RecyclerView changes
        // must happen on the main thread.
        runOnUiThread {
            rl_userList.layoutManager = LinearLayoutManager(context)
            rl_userList.adapter = mechanicsAdapter
        }
    }

    override fun setcount(size: Int)
    {
        // For size 12 the label reads "Count  : 12", with two spaces before the colon.
        tvCount.text = "Count  : "+ size
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean
    {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchIcon = menu!!.findItem(R.id.action_search)
        addMechanic = menu.findItem(R.id.action_add_mechanic)
        // Called after both items are stored, so presenter calls that hide them find non-null
        // fields.
        presenter.searchMechanic(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean
    {
        val id = item!!.itemId
        if (id == R.id.action_add_mechanic)
        {
            // The presenter is told what kind of record to add by the current title, not by the
            // type number.
            val title = supportActionBar!!.title
            presenter.openAddMechanic(title)
        }
        else if (id == android.R.id.home)
        {
            onBackPressed()
        }
        else if (id == R.id.action_refresh)
        {
            // Refresh reads the id again from the same intent and repeats the startup load, only
            // for types 3 to 6.
            selectedUserId = intent.getStringExtra("selected_user_id")
            if (type == 3 || type == 4)
            {
                presenter.loadDashboardRetailers(type, selectedUserId)
            }
            else if (type == 5 || type == 6)
            {
                presenter.loadDashboardMechanics(type, selectedUserId)
            }
        }
        // Every branch still falls through to the superclass, so handled items are passed on as
        // well.
        return super.onOptionsItemSelected(item)
    }

    override fun hideSearchButton()
    {
        searchIcon!!.isVisible = false
    }

    override fun hideAddButton()
    {
        addMechanic!!.isVisible = false
    }

    override fun finishView()
    {

    }
}

/*
 * Hosts the start of user registration. After Dagger injection it attaches itself to the presenter
 * and reads the optional "userType" extra, which chooses the action bar title. It then puts the
 * first GenInfoFragment into the container and passes the same type to it.
 */
package tfl.com.cnhi.ui.adduser

import android.content.Context

import javax.inject.Inject

import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.ui.adduser.personalInformation.GenInfoFragment

class AddMechanicActivity : BaseActivity(), AddMEchanicView {


    override fun getContext(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_mechnic
    }

    @Inject
    internal lateinit var presenter: AddMechanicPresenter

    /**
     * Stays null when the extra is missing, and GenInfoFragment.start then receives null.
     */
    var userType: String? = null


    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()

        intent.extras?.let {

            if (it.getString("userType") != null) {
                userType = it.getString("userType")
            }
        }
        // A null userType becomes the string "null" here, so neither branch matches and the
        // default title stays.
        if (userType.toString().equals("Mechanics")) {
            supportActionBar!!.setTitle(getString(R.string.mechanic_registartion))
        } else if (userType.toString().equals("Retailers")) {
            supportActionBar!!.setTitle(getString(R.string.retailer_registration))
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.container, GenInfoFragment.start(userType), "genInfoFragment")
            .commit()

    }

    override fun finishView() {

    }
}

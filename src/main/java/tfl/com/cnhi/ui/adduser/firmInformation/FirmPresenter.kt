/*
 * Drives navigation for the firm step of the add-user flow. A view backed by an activity is
 * attached first. Each open call then swaps the shared container for the next step's fragment,
 * handing it the same UserMaster so the entered data carries forward.
 */
package tfl.com.cnhi.ui.adduser.firmInformation

import javax.inject.Inject
import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.ui.adduser.address.AddressFragment
import tfl.com.cnhi.ui.adduser.businessInformation.BusinessInfoFragment

class FirmPresenter @Inject constructor(): Presenter<FirmView> {
    override fun onCreate() {}
    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}

    /**
     * Set only by attachView; any navigation call made before that throws, because the property is
     * still uninitialised.
     */
    private lateinit var view: FirmView

    fun attachView(view: FirmView) {
        this.view = view
    }

    fun openAddress(user:UserMaster) {
        view.getContext()!!.supportFragmentManager.beginTransaction()
                .replace(R.id.container, AddressFragment.start(user), "AddressFragment").commit()
    }

    fun openBusiInfo(user: UserMaster) {
        view.getContext()!!.supportFragmentManager.beginTransaction()
                .replace(R.id.container, BusinessInfoFragment.start(user), "BusinessInfoFragment")
                .commit()
    }
}

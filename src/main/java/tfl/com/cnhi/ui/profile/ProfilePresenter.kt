/*
 * Opens the add-user screen for a profile view. attachView must be called first, because
 * openAddMechanic takes its context from the stored view.
 */
package tfl.com.cnhi.ui.profile

import android.content.Intent
import javax.inject.Inject
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.ui.adduser.AddMechanicActivity
import tfl.com.cnhi.utils.AppUtils

class ProfilePresenter @Inject
constructor() : Presenter<ProfileView> {

    // Calling openAddMechanic before attachView throws, since this is lateinit.
    private lateinit var view: ProfileView

    fun attachView(view: ProfileView) {
        this.view = view
    }

    // Clears the retailer-adding flag and the shared UserMaster. It then sends userType under the
    // "userType" extra.
    fun openAddMechanic(userType: CharSequence?) {
        AppUtils.setIsRetailerAdding(false)
        val intent = Intent(view.getContext(), AddMechanicActivity::class.java)
        AppUtils.setUserMaster(UserMaster())
        intent.putExtra("userType", userType)
        view.getContext().startActivity(intent)
    }
}

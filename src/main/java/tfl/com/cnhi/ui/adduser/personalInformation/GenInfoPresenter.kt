/*
 * Handles the personal-information step once attachView has been called. It loads master lists
 * from the server, passes non-empty results to the view, and moves either on to the address step
 * or back to the home screen. Each load shows a progress dialog and dismisses it on both response
 * and failure.
 */
package tfl.com.cnhi.ui.adduser.personalInformation

import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.server.RestAPI
import tfl.com.cnhi.ui.adduser.address.AddressFragment
import tfl.com.cnhi.ui.homeScreen.HomeActivity
import tfl.com.cnhi.ui.homeScreen.startActivity

class GenInfoPresenter  @Inject constructor() : Presenter<GenInfoView> {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private lateinit var view: GenInfoView

    fun attachView(view: GenInfoView) {
        this.view = view
    }

    fun addMechanicAddressFragment(user: UserMaster) {
        view.getContext()!!.supportFragmentManager.beginTransaction()
                .replace(R.id.container, AddressFragment.start(user), "AddressFragment").commit()
    }

    /**
     * Starts HomeActivity from the attached activity when there is one, then closes this view
     * whether or not that start happened.
     */
    fun goBack() {
        view.getContext()?.startActivity<HomeActivity>()
        view.finishView()
    }

    fun getData(type: String, id: Long?) {
        view.showDialog()
        // The type picks the endpoint: RPM and STOCKIEST add the id as a path segment, so RPM with
        // id 12 requests user/ao/12, while ZONE ignores id.
        val call = when (type) {
            "ZONE" -> RestAPI.service().getMasters("user/ro")
            "RPM" -> RestAPI.service().getMasters("user/ao/" + id)
            "STOCKIEST" -> RestAPI.service().getMasters("user/apm/" + id)
            else -> null
        }

        call!!.enqueue(object : Callback<List<Any>> {
            override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
                // A missing body or an empty list leaves the UI as it is; only a non-empty list
                // reaches setMasterUI, tagged with the type that requested it.
                response.body()?.let {
                    if (it.isNotEmpty()) {
                        view.setMasterUI(it, type)
                    }
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }
}

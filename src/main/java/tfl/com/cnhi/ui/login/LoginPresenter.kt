/*
 * Runs the login screen's network calls and reports their results to a LoginView. attachView must
 * run before onCreate, login or forgotPassword, because each of them reads the lateinit view.
 * login trims the credentials, builds the call through RestAPI.service and enqueues it. Its
 * callback either hands the returned LoginDetails to the view with the trimmed name and password
 * copied in, or shows an error. forgotPassword posts LoginDetails and shows the server's message
 * or a toast.
 */
package tfl.com.cnhi.ui.login

import android.widget.Toast

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.cnhi.R
import tfl.com.cnhi.base.Presenter
import tfl.com.cnhi.model.ApplicationDetails
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.model.Status
import tfl.com.cnhi.server.RestAPI
import tfl.com.cnhi.utils.AppUtils

class LoginPresenter @Inject constructor() : Presenter<LoginView>
{
    /**
     * Only attachView assigns this, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: LoginView

    override fun onCreate()
    {
        view.hideToolbar()
    }

    fun attachView(view: LoginView)
    {
        this.view = view
    }

    fun login(userName: String, password: String)
    {
        view.showDialog()
        // The trimmed values are sent to the server and written back onto the response, so "  bob
        // " logs in and is saved as "bob".
        val finalUserName = userName.trim()
        val finalPassword = password.trim()

        val userDetails = ApplicationDetails()
        userDetails.appVersion = AppUtils.getVersion(view.getContext())
        userDetails.reqFrom = R.string.lbl_app.toString()

        val loginCall = RestAPI.service(finalUserName, finalPassword).getLoginUser()

        loginCall.enqueue(object : Callback<LoginDetails>
        {
            override fun onResponse(call: Call<LoginDetails>, response: Response<LoginDetails>)
            {
                // Retrofit gives a null body for an unsuccessful HTTP status, so such a reply is
                // shown as invalid credentials rather than as a failure.
                val resp = response.body()
                if (resp != null)
                {
                    resp.name = finalUserName
                    resp.password = finalPassword
                    view.stopDialog()
                    view.setPreferences(resp)
                }
                else
                {
                    view.showError(R.string.error_invalid_credentials)
                }
                view.stopDialog()
            }

            // Reached on transport or parsing errors, not on HTTP error codes.
            override fun onFailure(call: Call<LoginDetails>, t: Throwable)
            {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

    fun forgotPassword(userDetails: LoginDetails)
    {
        val forgotCall = RestAPI.service().forgotPassword(userDetails)

        forgotCall.enqueue(object : Callback<Status>
        {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?)
            {
                val forgotRes = response!!.body()
                view.stopDialog()
                // Success needs a non-null body whose code equals "200" exactly; anything else
                // gets the generic toast.
                if (forgotRes != null && forgotRes.code.equals("200", ignoreCase = false))
                    view.showAlertDialog(forgotRes.message)
                else
                    Toast.makeText(view.getContext(), R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
            }

            override fun onFailure(call: Call<Status>?, t: Throwable?)
            {
                view.stopDialog()
                Toast.makeText(view.getContext(), R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
            }
        })
    }
}

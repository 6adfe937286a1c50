/*
 * Login screen. It validates the entered user name and password and passes them to LoginPresenter.
 * On success, setPreferences saves the returned LoginDetails to Paper under "userMaster", marks
 * the user as logged in and opens the screen that matches the user type. At start-up,
 * initPresenter applies the same routing to a user who is already logged in: OPR and DLR users go
 * straight to HomeCaseActivity with their details as JSON, and other users who have agreed to the
 * terms go to HomeActivity after the stored language is applied. The activity also records the
 * display width in Constants and serves as the LoginView for dialogs, toasts and alerts.
 */
package tfl.com.cnhi.ui.login

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast

import butterknife.OnClick

import com.google.gson.Gson
import com.valbelix.caseconstruction.home.HomeCaseActivity

import io.paperdb.Paper

import java.util.Locale

import javax.inject.Inject

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.constants.Constants
import tfl.com.cnhi.model.LoginDetails
import tfl.com.cnhi.ui.gallery.TermsAndConditionsActivity
import tfl.com.cnhi.ui.homeScreen.HomeActivity
import tfl.com.cnhi.ui.homeScreen.startActivity
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PermissionUtils
import tfl.com.cnhi.utils.PrefUtil

class LoginActivity : BaseActivity(), LoginView {

    @Inject
    internal lateinit var presenter: LoginPresenter

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    public override fun initPresenter() {
        presenter.attachView(this)
        // The presenter is attached before the routing below, so it is ready even when this
        // activity finishes at once.
        presenter.onCreate()
        if (PrefUtil(this).isLoggedIn) {
            val loginDetails = AppUtils.getLoginDetails()
            if (loginDetails.userType == "OPR" || loginDetails.userType == "DLR") {
                val intent = Intent(this, HomeCaseActivity::class.java)
                val data = Gson().toJson(loginDetails)
                intent.putExtra("userMaster", data)
                startActivity(intent)
                finishView()
                // Returns early so the width measurement is skipped. The terms-agreed branch has
                // no return, so it still falls through to the measurement.
                return
            } else if (PrefUtil(this).getTermsAgreed()) {
                checkLanguage()
                startActivity(Intent(this, HomeActivity::class.java))
                finishView()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        Constants.DEVICEWIDTH = size.x


        // Widths are bucketed. For example, 768 gives 240 and 1080 gives 300. Widths outside both
        // ranges, such as 900, leave Constants.WIDTH unchanged.
        if (720 <= size.x && 800 >= size.x) {
            Constants.WIDTH = 240
        } else if (1080 <= size.x && 1200 >= size.x) {
            Constants.WIDTH = 300
        }

    }

    private fun checkLanguage() {
        var configuration: Configuration? = null
        val language = Paper.book().read("selected_langauge", "")
        // With no stored language the current locale is kept untouched.
        if (TextUtils.isEmpty(language)) {
            return
        }
        val languageCode = AppUtils.getLanguageCode(language)
        val context = baseContext
        val res = context.resources
        configuration = res.configuration
        val locale: Locale
        locale = Locale(languageCode)
        Paper.book().write("selected_langauge", language)
        Locale.setDefault(locale)

        // API 24 and later take a LocaleList, and older versions set the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
        } else {
            configuration.locale = locale
        }
        // Pushes the new locale into the base context's resources, so strings loaded afterwards
        // use that language.
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    override fun hideToolbar() {
        supportActionBar!!.hide()
    }

    @OnClick(R.id.btnSignIn)
    internal fun onClickSignIn() {
        val userName = findViewById<EditText>(R.id.etUserName).text
        val password = findViewById<EditText>(R.id.etPassword).text
        // Checks run in order (user name, then password, then network), and each one stops at the
        // first failure so only one error is shown.
        if (userName == null || userName.length == 0) {
            findViewById<EditText>(R.id.etUserName).error = getString(R.string.error_user)
            findViewById<EditText>(R.id.etUserName).requestFocus()
            return
        }
        if (password == null || password.length == 0) {
            findViewById<EditText>(R.id.etPassword).error = getString(R.string.error_password)
            findViewById<EditText>(R.id.etPassword).requestFocus()
            return
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
            return
        }
        presenter.login(userName.toString(), password.toString())
    }

    override fun setPreferences(logindetails: LoginDetails) {

        Paper.book().write("userMaster", logindetails)
        val prefUtil = PrefUtil(this)
        prefUtil.setIsLoggedIn(true)
        // Each user type is routed differently. DIS and RET users go to the terms screen in mode 1
        // without setting termsAgreed. OPR and DLR users first have any stored "userMaster_case"
        // entry removed. Every other type is marked as having agreed to the terms and goes
        // directly to HomeActivity.
        when (logindetails.userType) {
            "DIS", "RET" -> {
                AppUtils.setIsRetailerAdding(false)
                val intent = Intent(this, TermsAndConditionsActivity ::class.java)
                intent.putExtra("mode", 1)
                startActivity(intent)
            }
            "OPR", "DLR" -> {
                Paper.book().delete("userMaster_case")
                var intent = Intent(this, HomeCaseActivity::class.java)
                intent.putExtra("userMaster", Gson().toJson(logindetails))
                startActivity(intent)
            }
            else -> {
                prefUtil.termsAgreed = true
                AppUtils.setIsRetailerAdding(false)
                startActivity<HomeActivity>()
            }
        }
        // Runs after every branch, so this activity never stays on the back stack after a login.
        finishView()

    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun getContext(): Context {
        return this
    }

    override fun finishView() {
        finish()
    }

    override fun checkStoragePermission(): Boolean {
        return PermissionUtils.Network.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @OnClick(R.id.tvForGotPasword)
    internal fun onClickForgotPassword() {
        val userName = findViewById<EditText>(R.id.etUserName).text
        // Only the user name is required, and the password field is ignored for this request.
        if (userName == null || userName.length == 0) {
            findViewById<EditText>(R.id.etUserName).error = getString(R.string.error_user)
            findViewById<EditText>(R.id.etUserName).requestFocus()
            return
        }
        val userCred = LoginDetails()
        userCred.userName = userName.toString()
        presenter.forgotPassword(userCred)

    }

    override fun showAlertDialog(message: String?) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setNegativeButton("Ok") { dialog, which ->

        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun showError(serverErrorMsg: String) {
    }
}

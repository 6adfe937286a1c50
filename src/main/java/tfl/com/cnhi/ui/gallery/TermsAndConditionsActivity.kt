/*
 * Shows the terms and conditions screen and picks which terms text is visible from the logged-in
 * user type. In mode 1 it also lets the user accept the terms and switch the app language.
 * initDagger fills the presenter, which initPresenter then attaches before calling setUI and
 * reading the intent's mode. Proceeding with the box checked stores the agreement through PrefUtil
 * and opens HomeActivity. A spinner change stores the language name in Paper and rewrites the
 * resource configuration's locale.
 */
package tfl.com.cnhi.ui.gallery

import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.content.Context

import butterknife.OnClick
import butterknife.OnItemSelected

import io.paperdb.Paper

import java.util.Locale

import javax.inject.Inject

import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.ui.homeScreen.HomeActivity
import tfl.com.cnhi.ui.homeScreen.startActivity
import tfl.com.cnhi.utils.AppUtils
import tfl.com.cnhi.utils.PrefUtil

class TermsAndConditionsActivity : BaseActivity(), TermsAndConditionsView {

    /**
     * Set by mApplicationComponent.inject in initDagger; it is lateinit, so reading it before that
     * throws.
     */
    @Inject
    internal lateinit var presenter: TermsAndConditionsPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_gallary_layout
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        setUI()
        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        var bundle = intent.extras

        // Mode 1 shows the agreement checkbox, proceed button and language picker
        var type = if (bundle != null) bundle.getInt("mode") else null
        // Missing extras give null, and getInt gives 0 for a missing key, so in both cases the
        // three controls are left untouched.
        if (type == 1) {
            findViewById<CheckBox>(R.id.cb_terms).setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.btn_proceed).setVisibility(View.VISIBLE)
            findViewById<Spinner>(R.id.sp_language).setVisibility(View.VISIBLE)

        }

    }

    private fun setUI() {

        val userType = AppUtils.getLoginDetails().userType

        // Matching is case-sensitive: "RET" shows the mechanics text, while "DIS" and any other
        // value show the retailers text.
        if (userType.equals("RET", ignoreCase = false)) {

            findViewById<TextView>(R.id.tv_terms_mechanics).setVisibility(View.VISIBLE)

        } else if (userType.equals("DIS", ignoreCase = false)) {

            findViewById<TextView>(R.id.tv_terms_retailers).setVisibility(View.VISIBLE)

        } else {
            //Set terms for retailers as default

            findViewById<TextView>(R.id.tv_terms_retailers).setVisibility(View.VISIBLE)

        }

    }


    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    @OnClick(R.id.btn_proceed)
    internal fun onProceed() {
        val isChecked = findViewById<CheckBox>(R.id.cb_terms).isChecked

        // Only a checked box saves the agreement; finish drops this screen so that back from
        // HomeActivity does not return here.
        if (isChecked) {
            //save boolean in prefs
            PrefUtil(this).setTermsAgreed(true)
            startActivity<HomeActivity>()
            finish()

        } else {
            showError("Please agree to Terms and Conditions")
        }


    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The call assumes item is non-null; after handling home it still falls through to super.
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    @OnItemSelected(R.id.sp_language)
    internal
    fun onSelectLanguage() {

        val spinner = findViewById<Spinner>(R.id.sp_language);
        val selType = spinner.selectedItem.toString()
        // The same key is written below; an empty or missing value is treated as english.
        val lang = Paper.book().read<String>("selected_langauge", "")
        val prev = if (TextUtils.isEmpty(lang)) "english" else lang

        // Example: with nothing saved and "English" selected, prev is "english", which matches
        // ignoring case, so nothing is stored or changed.
        if (!prev.equals(selType, ignoreCase = true)) {

            if (selType.isNotEmpty()) {

                var languageCode = AppUtils.getLanguageCode(selType)

                // Store the chosen language and apply it to the app resources
                val config = baseContext.resources.configuration
                val locale = Locale(languageCode)
                Paper.book().write("selected_langauge", selType)
                Locale.setDefault(locale)
                // API 24 and newer set a LocaleList; older versions assign the locale field
                // directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    config.setLocales(LocaleList(locale))
                } else {
                    config.locale = locale
                }

                // This updates the base context's resources in place; views already on screen are
                // not re-inflated here.
                baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)

            }

        }
    }
}

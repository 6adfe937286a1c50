/*
 * Base activity whose onCreate runs in a fixed order: a permission request on API 23 and above,
 * inflating layoutId, ButterKnife binding, fetching the shared component, and then the subclass
 * hooks initDagger and initPresenter.
 */
package tfl.com.cnhi.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import butterknife.ButterKnife
import tfl.com.cnhi.ApplicationComponent
import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.utils.PermissionUtils

abstract class BaseActivity : AppCompatActivity() {
    protected lateinit var mApplicationComponent: ApplicationComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any exception from the permission request is swallowed, so layout and injection
            // setup still proceed.
            try {
                PermissionUtils(this).requestForAllMandataryPermissions()
            } catch (e: Exception) {

            }

        }
        setContentView(getLayoutId())
        ButterKnife.bind(this)
        // This must come before initDagger, because that hook has only this field through which to
        // reach the component.
        mApplicationComponent = (application as CnhiApplication).applicationComponent
        initDagger()
        initPresenter()

    }


    abstract fun initDagger()

    abstract fun initPresenter()


    abstract fun getLayoutId(): Int

}

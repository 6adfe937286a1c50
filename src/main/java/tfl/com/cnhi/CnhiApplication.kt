/*
 * Process-wide Application that, in onCreate, initialises Paper storage, builds the Dagger
 * component and then starts Crashlytics through Fabric. It exposes the component to activities and
 * keeps one shared progress dialog in its companion.
 */
package tfl.com.cnhi

import android.app.Application
import android.app.ProgressDialog
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.support.multidex.MultiDex
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
import io.paperdb.Paper

class CnhiApplication : Application() {

    /**
     * Reading applicationComponent before onCreate has run seUpInjector throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApplicationComponent: ApplicationComponent
    val applicationComponent: ApplicationComponent
        get() = mApplicationComponent

    override fun onCreate() {
        super.onCreate()

        Paper.init(this)

        seUpInjector()

        Fabric.with(this, Crashlytics())

    }

    private fun seUpInjector() {
        mApplicationComponent = DaggerApplicationComponent.builder().applicationModule(ApplicationModule(this)).build()
    }

    /**
     * attachBaseContext runs before onCreate, so MultiDex is installed before Paper, Dagger or
     * Crashlytics classes are loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    companion object {
        private var progressDialog: ProgressDialog? = null

        /**
         * If a dialog is already showing, the call is ignored, so at most one spinner is visible
         * at a time. A screen destroyed with its spinner still up takes the spinner along.
         */
        fun showDialog(context: Context, message: String) {
            if (progressDialog != null && progressDialog!!.isShowing) {
                return
            }
            val dialog = ProgressDialog.show(context, "", message)
            progressDialog = dialog
            (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun release() {
                    if (progressDialog === dialog) stopDialog()
                }
            })
        }

        /**
         * The reference is dropped after dismiss, so no closed screen is kept; the next
         * showDialog creates a fresh dialog.
         */
        fun stopDialog() {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
    }


}

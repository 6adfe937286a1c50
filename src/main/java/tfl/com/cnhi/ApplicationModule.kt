/*
 * Supplies the @ForApplication-qualified bindings: a CnhiApplication and the default
 * SharedPreferences.
 */
package tfl.com.cnhi

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(private val cnhiApplication: CnhiApplication) {

    @Provides
    @ForApplication
    fun provideCnhiApplication():CnhiApplication{
        return cnhiApplication
    }

    @Provides
    @ForApplication
     internal fun providesSharedPreferences(application: Application): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }
}

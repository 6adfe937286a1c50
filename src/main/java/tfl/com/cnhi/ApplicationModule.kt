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
class ApplicationModule(cnhiApplication: CnhiApplication) {
    private lateinit var cnhiApplication:CnhiApplication

     fun ApplicationModule(application:CnhiApplication){
        this.cnhiApplication=application
    }

    @Provides
    @ForApplication
    fun provideCnhiApplication():CnhiApplication{
        return CnhiApplication()
    }

    @Provides
    @ForApplication
     internal fun providesSharedPreferences(application: Application): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }
}

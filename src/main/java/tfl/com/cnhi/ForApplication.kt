/*
 * Qualifier annotation that Dagger matches to select the @ForApplication bindings.
 */
package tfl.com.cnhi

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication

/*
 * Lifecycle-hook presenter contract with empty defaults, typed by the View it drives.
 */
package tfl.com.cnhi.base

interface Presenter<T : Presenter.View> {

    fun onCreate() {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    interface View
}

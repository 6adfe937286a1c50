/*
 * Presenter base with no-op lifecycle hooks, tied to a marker View type.
 */
package com.valbelix.caseconstruction.case_

interface CaseBasePresenter<T : CaseBasePresenter.View> {

    fun onCreate(){}

    fun onStart(){}

    fun onResume(){}

    fun onPause(){}

    fun onStop(){}

    interface View
}

/*
 * Keeps a nullable reference to the terms view once attachView is called.
 */
package tfl.com.cnhi.ui.gallery

import javax.inject.Inject

import tfl.com.cnhi.base.Presenter

class TermsAndConditionsPresenter @Inject
constructor() : Presenter<TermsAndConditionsView> {

    private var view: TermsAndConditionsView? = null

    fun attachView(view: TermsAndConditionsView) {
        this.view = view
    }

}

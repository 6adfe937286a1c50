/*
 * Injectable presenter that only stores the add-mechanic view; attachView must run before the
 * lateinit view is read.
 */
package tfl.com.cnhi.ui.adduser

import javax.inject.Inject
import tfl.com.cnhi.base.Presenter

class AddMechanicPresenter @Inject constructor() : Presenter<AddMEchanicView> {

    private lateinit var view: AddMEchanicView

    fun attachView(addMechanicView: AddMEchanicView) {
        view = addMechanicView
    }
}

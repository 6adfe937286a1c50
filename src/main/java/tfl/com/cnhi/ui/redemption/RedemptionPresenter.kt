/*
 * Holds the redemption view once attachView runs. Until then the view is null, and nothing here
 * reads it.
 */
package tfl.com.cnhi.ui.redemption

import javax.inject.Inject
import tfl.com.cnhi.base.Presenter

class RedemptionPresenter @Inject
constructor() : Presenter<RedemptionView> {

    private var view: RedemptionView? = null

    fun attachView(redemptionView: RedemptionView) {
        view = redemptionView
    }
}

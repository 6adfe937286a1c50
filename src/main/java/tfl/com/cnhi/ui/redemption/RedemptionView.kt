/*
 * Lets a presenter close the redemption screen through finishView.
 */
package tfl.com.cnhi.ui.redemption

import tfl.com.cnhi.base.Presenter

interface RedemptionView : Presenter.View {

    fun finishView()
}

/*
 * Lists what the presenter drives: the progress dialog, button hiding, errors, the adapter, the
 * count and a Context for casts and intents.
 */
package tfl.com.cnhi.ui.mechanics

import android.content.Context

import tfl.com.cnhi.base.Presenter

/**
 * Manage the views for [Mechanics].
 */
interface MechanicsView : Presenter.View {
    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun hideSearchButton()

    fun hideAddButton()

    fun showDialog()

    fun stopDialog()

    fun finishView()

    fun setAdapter(mechanicsAdapter: MechanicsAdapter)

    val context: Context

    /**
     * The empty default makes showing the count optional for implementers.
     */
    fun setcount(size: Int) {
    }
}

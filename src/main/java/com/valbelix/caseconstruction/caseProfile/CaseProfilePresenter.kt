/*
 * Holds the case profile view passed to attachView in a lateinit field, so reading it before
 * attachView runs throws.
 */
package com.valbelix.caseconstruction.caseProfile

import com.valbelix.caseconstruction.case_.CaseBasePresenter

class CaseProfilePresenter : CaseBasePresenter<CaseProfileView> {

    private lateinit var view: CaseProfileView

    fun attachView(view: CaseProfileView) {
        this.view = view
    }
}

/*
 * Exposes the caseProfilePresenter property of one CaseProfileActivity as a mutable property
 * reference, with that activity as the bound receiver.
 */
package com.valbelix.caseconstruction.caseProfile

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CaseProfilePresenterRef(activity: CaseProfileActivity) : MutablePropertyReference0(activity) {
    override fun getOwner(): KDeclarationContainer =
            Reflection.getOrCreateKotlinClass(CaseProfileActivity::class.java)

    override fun getSignature(): String =
            "getCaseProfilePresenter()Lcom/valbelix/caseconstruction/caseProfile/CaseProfilePresenter;"

    /**
     * get and set cast the receiver back to CaseProfileActivity and access the field directly. set
     * also casts the value, so passing a non-presenter throws ClassCastException.
     */
    override fun get(): Any? =
            (receiver as CaseProfileActivity).caseProfilePresenter

    override fun set(value: Any?) {
        (receiver as CaseProfileActivity).caseProfilePresenter = value as CaseProfilePresenter
    }

    override val name: String
        get() = "caseProfilePresenter"
}

/*
 * Reflective reference to homeCasePresenter on one particular HomeCaseActivity, held as the
 * receiver. get and set cast that receiver and read or write the property directly. getName,
 * getOwner and getSignature report the property's name, its declaring class and its JVM getter
 * signature to kotlin.reflect.
 */
package com.valbelix.caseconstruction.home

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to HomeCaseActivity.homeCasePresenter
internal class HomeCaseActivityOnResume1(activity:HomeCaseActivity) : MutablePropertyReference0(activity) {

    override fun get (): Any? = (receiver as HomeCaseActivity).homeCasePresenter

    /**
     * A value that is not a HomeCasePresenter throws ClassCastException.
     */
    override fun set (value:Any?) {
        (receiver as HomeCaseActivity).homeCasePresenter = value as HomeCasePresenter
    }

    override val name: String get() = "homeCasePresenter"

    override fun getOwner (): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HomeCaseActivity::class.java)

    override fun getSignature (): String = "getHomeCasePresenter()Lcom/valbelix/caseconstruction/home/HomeCasePresenter;"
}

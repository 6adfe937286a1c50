package com.valbelix.caseconstruction.addOperator

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Reference to the activity's addOperatorPresenter property
internal class AddOperatorActivityOnResumeClosure(activity: AddOperatorActivity) : MutablePropertyReference0(activity) {

    override fun get(): Any? {
        return (receiver as AddOperatorActivity).addOperatorPresenter
    }

    override fun set(value: Any?) {
        (receiver as AddOperatorActivity).addOperatorPresenter = value as AddOperatorPresenter
    }

    override val name: String
        get() = "addOperatorPresenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AddOperatorActivity::class.java)
    }

    override fun getSignature(): String {
        return "getAddOperatorPresenter()Lcom/valbelix/caseconstruction/addOperator/AddOperatorPresenter;"
    }
}

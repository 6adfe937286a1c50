package com.valbelix.caseconstruction.utils

import com.valbelix.caseconstruction.model.CaseUserMaster
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CacheUtilsGetUserClosure(utils: CacheUtils) : MutablePropertyReference0(utils) {
    override fun get(): Any? {
        return (receiver as CacheUtils).newUser
    }

    override val name: String
        get() = "newUser"

    override fun set(value: Any?) {
        (receiver as CacheUtils).newUser = value as CaseUserMaster
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CacheUtils::class.java)
    }

    override fun getSignature(): String {
        return "getNewUser()Lcom/valbelix/caseconstruction/model/CaseUserMaster;"
    }

}

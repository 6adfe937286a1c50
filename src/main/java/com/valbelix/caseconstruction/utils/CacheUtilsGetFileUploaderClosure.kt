package com.valbelix.caseconstruction.utils

import com.valbelix.caseconstruction.model.FileUploader
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CacheUtilsGetFileUploaderClosure(utils: CacheUtils) : MutablePropertyReference0(utils) {
    override fun get(): Any? {
        return (receiver as CacheUtils).fileUploader
    }

    override fun set(value: Any?) {
        (receiver as CacheUtils).fileUploader = value as FileUploader
    }

    override val name: String
        get() = "fileUploader"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CacheUtils::class.java)
    }

    override fun getSignature(): String {
        return "getFileUploader()Lcom/valbelix/caseconstruction/model/FileUploader;"
    }

}

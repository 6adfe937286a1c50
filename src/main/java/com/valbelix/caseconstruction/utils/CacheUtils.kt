/*
 * Keeps the current FileUploader and CaseUserMaster in memory and reads the logged-in details from
 * Paper storage. The getters never throw when nothing was set. They return a new default object
 * that is not stored, so each such call gives a separate instance.
 */
package com.valbelix.caseconstruction.utils

import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.model.FileUploader
import io.paperdb.Paper

object CacheUtils {
    internal lateinit var fileUploader: FileUploader
    internal lateinit var newUser: CaseUserMaster

    fun setFileUploader(userFileUploader: FileUploader) {
        fileUploader = userFileUploader
    }

    fun getFileUploader(): FileUploader {
        return if (::fileUploader.isInitialized) fileUploader else FileUploader()
    }

    fun getLoginUser(): CaseLoginDetails {
        return Paper.book().read(CaseConstants.KEY_USER_CASE, CaseLoginDetails())
    }

    fun setUser(user: CaseUserMaster) {
        newUser = user
    }

    fun getUser(): CaseUserMaster {
        return if (::newUser.isInitialized) newUser else CaseUserMaster()
    }
}

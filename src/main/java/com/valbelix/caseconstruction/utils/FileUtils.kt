/*
 * Image helpers for the case module. Compression goes through the app-wide FileUtils.
 * setToFileUploader turns a file into a multipart part and stores it in the cached FileUploader
 * slot picked by the request code. sendImageToServer uploads one part through CaseRestAPI.
 */
package com.valbelix.caseconstruction.utils

import android.content.Context

import com.valbelix.caseconstruction.caseServer.CaseRestAPI

import java.io.File

import okhttp3.MultipartBody

object FileUtils {

    fun compressImage(context: Context, uriOrPath: String): String {
        return tfl.com.cnhi.utils.FileUtils.compressImage(context, uriOrPath)
    }

    fun setToFileUploader(requestCode: Int, path: String) {
        val part = tfl.com.cnhi.utils.FileUtils.setUploader(File(path))
        val fileUploader = CacheUtils.getFileUploader()
        // Codes 1, 2, 4, 5 and 6 each pick a slot; any other code, such as 3, sets nothing, but
        // the uploader is still written back.
        when (requestCode) {
            1 -> fileUploader.setUploadOrder(part)
            2 -> fileUploader.setUserPhoto(part)
            4 -> fileUploader.setChequeBook(part)
            5 -> fileUploader.setUploadOrder2(part)
            6 -> fileUploader.setUploadOrder3(part)
        }
        CacheUtils.setFileUploader(fileUploader)
    }

    fun sendImageToServer(imageRelated: String, part: MultipartBody.Part?): String? {
        if (part == null) {
            return null
        }
        // execute() blocks, so this must run off the main thread. Any exception, or a body code
        // other than "200", gives null; otherwise the result is the returned entityUid.
        return try {
            val response = CaseRestAPI.service().upload(imageRelated, part).execute()
            val status = response.body()
            if (response.isSuccessful && status != null && status.code == "200") status.entityUid else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

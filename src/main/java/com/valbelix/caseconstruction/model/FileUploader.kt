/*
 * Holds up to seven OkHttp multipart parts, one per named slot, so they can be filled in one place
 * and read back later when a request is built. Every slot starts null, and each getter returns
 * null until its setter has run. Nothing here checks, copies or combines the parts.
 */
package com.valbelix.caseconstruction.model

import okhttp3.MultipartBody

class FileUploader {
    private var userPhoto: MultipartBody.Part? = null
    private var shopPhoto: MultipartBody.Part? = null
    private var idProof: MultipartBody.Part? = null
    private var chequeBookPhoto: MultipartBody.Part? = null
    private var uploadOrder: MultipartBody.Part? = null
    private var uploadOrder2: MultipartBody.Part? = null
    private var uploadOrder3: MultipartBody.Part? = null

    fun getIdProof(): MultipartBody.Part? {
        return idProof
    }

    fun getUserPhoto(): MultipartBody.Part? {
        return userPhoto
    }

    fun getShopPhoto(): MultipartBody.Part? {
        return shopPhoto
    }

    fun getChequeBook(): MultipartBody.Part? {
        return chequeBookPhoto
    }

    fun getUploadOrder(): MultipartBody.Part? {
        return uploadOrder
    }

    fun getUploadOrder2(): MultipartBody.Part? {
        return uploadOrder2
    }

    fun getUploadOrder3(): MultipartBody.Part? {
        return uploadOrder3
    }

    /**
     * The first four setters take a non-null part, so once these slots are set they cannot be
     * cleared back to null through this class.
     */
    fun setIdProof(idProof: MultipartBody.Part) {
        this.idProof = idProof
    }

    fun setUserPhoto(userPhoto: MultipartBody.Part) {
        this.userPhoto = userPhoto
    }

    fun setShopPhoto(shopPhoto: MultipartBody.Part) {
        this.shopPhoto = shopPhoto
    }

    fun setChequeBook(chequeBookPhoto: MultipartBody.Part) {
        this.chequeBookPhoto = chequeBookPhoto
    }

    /**
     * The three order setters accept null, which lets a caller empty an order slot again.
     */
    fun setUploadOrder(uploadOrder: MultipartBody.Part?) {
        this.uploadOrder = uploadOrder
    }

    fun setUploadOrder2(uploadOrder: MultipartBody.Part?) {
        uploadOrder2 = uploadOrder
    }

    fun setUploadOrder3(uploadOrder: MultipartBody.Part?) {
        uploadOrder3 = uploadOrder
    }
}

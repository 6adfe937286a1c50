/*
 * Collects up to seven optional multipart request parts, one per photo kind, each kept private and
 * reached only through its own getter and setter. Setters accept only non-null parts, so a photo
 * that has been set cannot be cleared back to null through these methods.
 */
package tfl.com.cnhi.model

import okhttp3.MultipartBody

class FileUploader {
    private var aadharPhoto: MultipartBody.Part? = null
    private var accountPhotograph: MultipartBody.Part? = null
    private var garagrPhotograph: MultipartBody.Part? = null
    private var gstPhoto: MultipartBody.Part? = null
    private var panPhoto: MultipartBody.Part? = null
    private var personalPhotograph: MultipartBody.Part? = null
    private var shareFeedbackPhoto: MultipartBody.Part? = null

    /**
     * Each getter returns its stored part as is, or null when its setter has never been called.
     */
    fun getaadharPhoto(): MultipartBody.Part? {
        return aadharPhoto
    }

    fun getpanPhoto(): MultipartBody.Part? {
        return panPhoto
    }

    fun getgstPhoto(): MultipartBody.Part? {
        return gstPhoto
    }

    fun getpersonalPhotograph(): MultipartBody.Part? {
        return personalPhotograph
    }

    fun getShareFeedbackPhoto(): MultipartBody.Part? {
        return shareFeedbackPhoto
    }

    fun getgaragrPhotograph(): MultipartBody.Part? {
        return garagrPhotograph
    }

    fun getaccountPhotograph(): MultipartBody.Part? {
        return accountPhotograph
    }

    /**
     * Writes aadharPhoto, even though this setter's name does not match the field or its getter
     * getaadharPhoto.
     */
    fun setAadhar(aadhar: MultipartBody.Part) {
        aadharPhoto = aadhar
    }

    fun setPanPhoto(panPhoto: MultipartBody.Part) {
        this.panPhoto = panPhoto
    }

    fun setgstPhoto(gstPhoto: MultipartBody.Part) {
        this.gstPhoto = gstPhoto
    }

    fun setpersonalPhotograph(personalPhotograph: MultipartBody.Part) {
        this.personalPhotograph = personalPhotograph
    }

    fun setgaragrPhotograph(garagrPhotograph: MultipartBody.Part) {
        this.garagrPhotograph = garagrPhotograph
    }

    fun setaccountPhotograph(accountPhotograph: MultipartBody.Part) {
        this.accountPhotograph = accountPhotograph
    }

    /**
     * A later call replaces the earlier part, so only the last part set for each photo is kept.
     */
    fun setShareFeedbackPhoto(shareFeedbackPhoto: MultipartBody.Part) {
        this.shareFeedbackPhoto = shareFeedbackPhoto
    }

}

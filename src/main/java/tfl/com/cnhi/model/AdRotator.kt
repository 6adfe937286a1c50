/*
 * Holds an ad identifier and image file name, both nullable and starting null.
 */
package tfl.com.cnhi.model

class AdRotator {
    var adId : String? = null
    var adImageName : String? = null
}

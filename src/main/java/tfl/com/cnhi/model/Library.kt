package tfl.com.cnhi.model

/**
 * Holder pairing a nullable category with a nullable file name.
 */
class Library {
    var category: String? = null
    var fileName: String? = null
}

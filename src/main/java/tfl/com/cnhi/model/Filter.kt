package tfl.com.cnhi.model

/**
 * Holder for one nullable category, null until it is assigned.
 */
class Filter {
    var category: String? = null
}

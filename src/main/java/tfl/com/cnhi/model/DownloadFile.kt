/*
 * Describes one downloadable file with its category, name, path and link; every field starts null
 * until assigned.
 */
package tfl.com.cnhi.model

class DownloadFile {
    var categoryId: Long? = null
    var categoryName: String? = null
    var createdOn: String? = null
    var deleted: Boolean? = null
    var description: String? = null
    var endLink: String? = null
    var fileName: String? = null
    var filePath: String? = null
    var id: Long? = null
}

package tfl.com.cnhi.server

/**
 * The one setting that points every URL the code names at another server: when the system
 * property "cnhi.server" (e.g. http://127.0.0.1:8080) is set, it replaces the scheme, host and
 * port of the URL and keeps its path. Unset, the code's own hosts stay.
 */
object ServerHost {
    fun of(url: String): String {
        val server = System.getProperty("cnhi.server") ?: return url
        return server.trimEnd('/') + url.substring(url.indexOf('/', url.indexOf("//") + 2))
    }
}

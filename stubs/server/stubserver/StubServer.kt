// Stand-in for the app's REST server (main and case APIs, file upload and image hosts) with in-memory data seeded from seed.json.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class Req(
    val method: String,
    val segs: List<String>,
    val body: ByteArray,
    val contentType: String?,
    val user: JsonObject
) {
    fun json(): JsonElement? = try {
        JsonParser.parseString(String(body, Charsets.UTF_8)).takeIf { !it.isJsonNull }
    } catch (e: Exception) {
        null
    }

    fun jsonObject(): JsonObject = json()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
}

internal class Res(val code: Int, val body: ByteArray?, val type: String = "application/json; charset=utf-8")

internal val gson = GsonBuilder().serializeNulls().create()
internal fun ok(e: JsonElement, code: Int = 200) = Res(code, gson.toJson(e).toByteArray(Charsets.UTF_8))
internal fun status(code: String, message: String, entityId: Long? = null, statusCode: Int? = null) =
    ok(obj("code" to code, "message" to message, "entityId" to entityId, "statusCode" to statusCode))

class StubServer @JvmOverloads constructor(private val seedFile: File = defaultSeed()) {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    internal lateinit var store: Store
        private set
    private lateinit var mainApi: MainApi
    private lateinit var caseApi: CaseApi

    val port: Int get() = server?.address?.port ?: -1
    val baseUrl: String get() = "http://127.0.0.1:$port"

    @JvmOverloads
    fun start(port: Int = 0): StubServer {
        check(server == null) { "already started" }
        val seed = JsonParser.parseString(seedFile.readText(Charsets.UTF_8)).asJsonObject
        store = Store(seed)
        mainApi = MainApi(store)
        caseApi = CaseApi(store)
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> handle(ex) }
        val ex = Executors.newFixedThreadPool(4) { r -> Thread(r, "stubserver").apply { isDaemon = true } }
        s.executor = ex
        s.start()
        server = s
        executor = ex
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun handle(ex: HttpExchange) {
        val res = try {
            ex.requestBody.use { route(ex, it.readBytes()) }
        } catch (e: Exception) {
            e.printStackTrace()
            Res(500, null)
        }
        try {
            if (res.body == null || ex.requestMethod == "HEAD") {
                ex.sendResponseHeaders(res.code, -1)
            } else {
                ex.responseHeaders.add("Content-Type", res.type)
                ex.sendResponseHeaders(res.code, res.body.size.toLong())
                ex.responseBody.use { it.write(res.body) }
            }
        } finally {
            ex.close()
        }
    }

    private fun route(ex: HttpExchange, body: ByteArray): Res {
        val path = ex.requestURI.path ?: "/"
        val segs = path.split('/').filter { it.isNotEmpty() }
        if (segs.firstOrNull() == "images") return file(segs.drop(1).lastOrNull())
        if (segs.firstOrNull() != "api") return Res(404, null)
        val api = segs.drop(1)
        val method = ex.requestMethod.uppercase()
        synchronized(store) {
            if (method == "POST" && api == listOf("user", "forgotPswd")) return mainApi.forgotPassword(body)
            val user = authUser(ex.requestHeaders.getFirst("Authorization")) ?: return Res(401, null)
            if (method == "GET" && api.size >= 2 && api[0] == "file") return file(api[1])
            val req = Req(method, api, body, ex.requestHeaders.getFirst("Content-Type"), user)
            return mainApi.handle(req) ?: caseApi.handle(req) ?: Res(404, null)
        }
    }

    private fun authUser(header: String?): JsonObject? {
        if (header == null || !header.trim().startsWith("Basic ", true)) return null
        val decoded = try {
            String(Base64.getDecoder().decode(header.trim().substring(6).trim()), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return null
        }
        if (':' !in decoded) return null
        return store.authenticate(decoded.substringBefore(':'), decoded.substringAfter(':'))
    }

    private fun file(name: String?): Res {
        val f = name?.let { synchronized(store) { store.files[it] } } ?: return Res(404, null)
        return Res(200, f.bytes, f.type)
    }

    companion object {
        @JvmStatic
        fun defaultSeed(): File = File(System.getProperty("stubserver.seed") ?: "stubs/server/seed.json")
    }
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8080
    val server = StubServer().start(port)
    println("Stub server running at ${server.baseUrl} (seed: ${StubServer.defaultSeed().absolutePath})")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}

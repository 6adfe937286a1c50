// Part of the stand-in for the app's REST server (see StubServer.kt).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

internal fun JsonObject.str(k: String): String? = get(k)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
internal fun JsonObject.long(k: String): Long? = str(k)?.trim()?.toDoubleOrNull()?.toLong()
internal fun JsonObject.dbl(k: String): Double = str(k)?.trim()?.toDoubleOrNull() ?: 0.0
internal fun JsonObject.bool(k: String): Boolean = get(k)?.takeIf { !it.isJsonNull }?.asString?.let { it == "true" || it == "1" } ?: false
internal fun JsonObject.put(k: String, v: Any?): JsonObject {
    when (v) {
        null -> remove(k)
        is JsonElement -> add(k, v)
        is Number -> addProperty(k, v)
        is Boolean -> addProperty(k, v)
        else -> addProperty(k, v.toString())
    }
    return this
}

internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o -> pairs.forEach { o.put(it.first, it.second) } }
internal fun jarr(items: Iterable<JsonElement>): JsonArray = JsonArray().also { a -> items.forEach { a.add(it) } }
internal fun fmt(d: Double): String = if (d == Math.floor(d) && !d.isInfinite()) d.toLong().toString() else d.toString()
internal fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

internal class Store(private val seed: JsonObject) {
    private fun list(k: String): MutableList<JsonObject> =
        seed.getAsJsonArray(k)?.map { it.asJsonObject.deepCopy() }?.toMutableList() ?: ArrayList()

    val version: String = seed.str("version") ?: "1.0"
    val users = list("users")
    val images = list("images")
    val states = list("states")
    val districts = list("districts")
    val cities = list("cities")
    val villages = list("villages")
    val pincodes = list("pincodes")
    val postOffices = list("postOffices")
    val coupons = list("coupons")
    val transactions = list("transactions")
    val redemptions = list("redemptions")
    val productCategories = list("productCategories")
    val products = list("products")
    val parts = list("parts")
    val orders = list("orders")
    val library = list("library")
    val feedback = list("feedback")
    val invoices = list("invoices")
    val caseRedemptions = list("caseRedemptions")
    val files = HashMap<String, StoredFile>()
    private var lastId = 0L
    private var fileCounter = 0

    init {
        Files.seed(seed, files)
        lastId = listOf(users, transactions, redemptions, orders, feedback, invoices, caseRedemptions, coupons)
            .flatten().mapNotNull { it.long("id") }.maxOrNull() ?: 0L
        lastId += 1000
    }

    fun newId(): Long = ++lastId

    fun storeUpload(up: Upload): String {
        val e = Files.ext(up.fileName).ifEmpty { "jpg" }
        val name = "${System.currentTimeMillis()}_${++fileCounter}.$e"
        files[name] = StoredFile(up.bytes, up.type?.takeIf { it.contains('/') } ?: Files.typeFor(name))
        return name
    }

    fun authenticate(userName: String, password: String): JsonObject? =
        users.firstOrNull { it.str("userName") == userName && it.str("password") == password }

    fun user(id: Long?): JsonObject? = id?.let { i -> users.firstOrNull { it.long("id") == i } }
    fun parentOf(u: JsonObject): JsonObject? = user(u.long("parent"))
    fun type(u: JsonObject): String = u.str("userType") ?: ""
    fun id(u: JsonObject): Long = u.long("id") ?: 0L
    fun active(u: JsonObject): Boolean = u.bool("active")

    fun isUnder(u: JsonObject, ancestor: Long): Boolean {
        var p = parentOf(u)
        var guard = 0
        while (p != null && guard++ < 50) {
            if (id(p) == ancestor) return true
            p = parentOf(p)
        }
        return false
    }

    fun subtree(rootId: Long): List<JsonObject> = users.filter { isUnder(it, rootId) }
    fun inScope(viewer: JsonObject, u: JsonObject): Boolean = id(u) == id(viewer) || isUnder(u, id(viewer))

    fun ancestorOfType(u: JsonObject, t: String): JsonObject? {
        if (type(u) == t) return u
        var p = parentOf(u)
        var guard = 0
        while (p != null && guard++ < 50) {
            if (type(p) == t) return p
            p = parentOf(p)
        }
        return null
    }

    fun earned(u: JsonObject) = u.dbl("earnedPoints")
    fun redeemed(u: JsonObject) = u.dbl("redeemedPoints")
    fun balance(u: JsonObject) = earned(u) - redeemed(u)
    fun addEarned(u: JsonObject, p: Double) { u.put("earnedPoints", earned(u) + p) }
    fun addRedeemed(u: JsonObject, p: Double) { u.put("redeemedPoints", redeemed(u) + p) }

    fun mobileTaken(mobile: String?, exceptId: Long? = null): Boolean =
        !mobile.isNullOrBlank() && users.any { it.long("id") != exceptId && (it.str("mobileNo1") == mobile || it.str("userName") == mobile) }

    fun master(u: JsonObject): JsonObject {
        val m = JsonObject()
        for ((k, v) in u.entrySet()) if (k !in INTERNAL) m.add(k, v.deepCopy())
        val id = id(u)
        val p = parentOf(u)
        m.put("id", id).put("loginId", id).put("userType", type(u))
        if (p != null) m.put("parentId", id(p).toString()).put("intParentId", id(p)).put("parentType", type(p))
        m.put("statusFlag", if (active(u)) "1" else "0").put("deletedFlag", false)
        m.put("userId", u.str("userId") ?: u.str("userName"))
        m.put("points", balance(u).toLong()).put("balance", balance(u))
        m.put("total", fmt(earned(u))).put("redeemed", fmt(redeemed(u))).put("totalPoints", fmt(earned(u)))
        return m
    }

    fun loginRecord(u: JsonObject): JsonObject {
        val p = parentOf(u)
        val apm = ancestorOfType(u, "APM")
        val dis = ancestorOfType(u, "DIS")
        val type = type(u)
        return obj(
            "id" to id(u), "levelId" to LEVELS.indexOf(type).plus(1).toLong(),
            "userName" to u.str("userName"), "name" to u.str("userName"), "password" to u.str("password"),
            "userType" to type, "mobileNo" to u.str("mobileNo1"), "email" to u.str("mailId"),
            "createdOn" to (u.str("createdOn") ?: "2019-01-01 10:00:00"), "lastLoggedOn" to now(),
            "deletedFalg" to false, "attemptStatus" to "0", "flag" to "Y", "validApp" to true,
            "balancePoints" to fmt(balance(u)), "redeemedPoints" to fmt(redeemed(u)), "totalPoints" to fmt(earned(u)),
            "photo" to u.str("photo"), "verion" to version, "aliseId" to u.str("name"),
            "parentId" to p?.let { id(it).toString() }, "intParentId" to (p?.let { id(it) } ?: 0L),
            "apmId" to apm?.let { id(it).toString() }, "apmName" to apm?.str("name"),
            "disId" to dis?.let { id(it).toString() },
            "images" to jarr(images.filter { it.str("userType").let { t -> t == null || t == type } }
                .map { it.deepCopy().put("btDeletedFlag", false) }),
            "userMaster" to master(u)
        )
    }

    fun merge(u: JsonObject, body: JsonObject) {
        for ((k, v) in body.entrySet()) if (k !in PROTECTED && !v.isJsonNull) u.add(k, v.deepCopy())
        u.put("updatedOn", now())
    }

    companion object {
        val LEVELS = listOf("HO", "RO", "AO", "APM", "DIS", "RET", "DLR", "OPR")
        val INTERNAL = setOf("userName", "password", "parent", "active", "earnedPoints", "redeemedPoints", "target")
        val PROTECTED = INTERNAL + setOf(
            "id", "loginId", "userType", "parentId", "intParentId", "parentType", "points", "balance", "total",
            "redeemed", "totalPoints", "statusFlag", "deletedFlag", "fileUploader", "fileuploader",
            "spinnerRpmPosition", "spinnerZonePosition", "spinnerApmPosition"
        )
    }
}

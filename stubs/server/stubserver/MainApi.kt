// Part of the stand-in for the app's REST server (see StubServer.kt).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

internal class MainApi(private val s: Store) {

    fun handle(r: Req): Res? {
        val p = r.segs
        val get = r.method == "GET"
        val post = r.method == "POST"
        return when {
            get && p == listOf("user") -> ok(s.loginRecord(r.user))
            get && p == listOf("user", "relogin") -> ok(s.loginRecord(r.user))
            post && p == listOf("user", "update") -> updateSelf(r)
            post && p == listOf("file") -> upload(r)
            get && p == listOf("transaction") -> transactions(r)
            post && p == listOf("transaction", "coupons") -> verifyCoupons(r)
            get && p == listOf("redeem") -> redemptionHistory(r)
            post && p == listOf("redeem") -> redeem(r)
            get && p == listOf("redeem", "getProductCategory") -> ok(jarr(s.productCategories.map { it.deepCopy() }))
            post && p == listOf("redeem", "getParts") -> products(r)
            post && p == listOf("redeem", "placeOrder") -> placeOrder(r)
            get && p == listOf("orderManagement") -> ok(jarr(s.orders.filter { it.long("userId") == s.id(r.user) || it.long("orderToId") == s.id(r.user) }.reversed()))
            post && p == listOf("orderManagement") -> addOrders(r)
            get && p.size == 3 && p[0] == "orderManagement" && p[1] == "part" -> spareParts(p[2])
            post && p == listOf("user", "shareFeedback") -> shareFeedback(r)
            get && p.size == 3 && p[0] == "user" && p[1] == "feedbackStatus" -> ok(jarr(s.feedback.filter { it.long("userId") == p[2].toLongOrNull() }.reversed()))
            get && p == listOf("library", "category") -> ok(jarr(s.library.mapNotNull { it.str("category") }.distinct().map { JsonPrimitive(it) }))
            post && p == listOf("library", "filter") -> libraryFiles(r)
            get && p == listOf("dashboard") -> ok(dashboard(r.user, null))
            get && p.size == 7 && p[0] == "dashboard" && p[2] == "zone" && p[4] == "rpm" && p[6] == "stockist" -> filteredDashboard(r, p)
            p.size in 1..4 && (p[0] == "mechanic" || p[0] == "retailer") -> people(r, p)
            get -> masters(r, p)
            else -> null
        }
    }

    fun forgotPassword(body: ByteArray): Res {
        val req = try { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject } catch (e: Exception) { JsonObject() }
        val name = req.str("userName")?.trim()
        val u = s.users.firstOrNull { name != null && it.str("userName").equals(name, true) }
            ?: return status("400", "User name not registered")
        val mobile = u.str("mobileNo1") ?: ""
        return status("200", "Your password has been sent to your registered mobile number ******${mobile.takeLast(4)}")
    }

    private fun upload(r: Req): Res {
        val up = Files.parseMultipart(r.body, r.contentType) ?: return status("400", "No file received")
        val name = s.storeUpload(up)
        return ok(obj("code" to "200", "message" to name, "entityUid" to name))
    }

    private fun updateSelf(r: Req): Res {
        s.merge(r.user, r.jsonObject())
        return status("200", "Profile updated successfully", s.id(r.user))
    }

    private fun verifyCoupons(r: Req): Res {
        val list = r.json()?.takeIf { it.isJsonArray }?.asJsonArray ?: return Res(400, null)
        val u = r.user
        val out = JsonArray()
        for (e in list) {
            val c = if (e.isJsonObject) e.asJsonObject.deepCopy() else JsonObject()
            val code = c.str("coupon")?.trim() ?: ""
            val coupon = s.coupons.firstOrNull { it.str("coupon").equals(code, true) }
            c.put("loginUserId", s.id(u)).put("loginUserMobileNo", u.str("mobileNo1")).put("loginUserType", s.type(u))
                .put("selectedUserId", s.id(u)).put("selectedUserMobileNo", u.str("mobileNo1")).put("selectedUserType", s.type(u))
            when {
                coupon == null -> c.put("errorMsg", "Invalid coupon code").put("errorStatus", 1).put("statusType", 0).put("couponPoints", "0").put("promotionPoints", "0")
                coupon.str("usedBy") != null -> c.put("errorMsg", "Coupon already used").put("errorStatus", 2).put("statusType", 0).put("couponPoints", "0").put("promotionPoints", "0")
                else -> {
                    val pts = coupon.dbl("points")
                    val bonus = coupon.dbl("promotionPoints")
                    coupon.put("usedBy", s.id(u)).put("usedOn", now())
                    s.addEarned(u, pts + bonus)
                    s.transactions.add(obj(
                        "id" to s.newId(), "coupon" to coupon.str("coupon"), "retailerId" to s.id(u),
                        "disId" to s.ancestorOfType(u, "DIS")?.let { s.id(it) }, "parentDisId" to s.parentOf(u)?.let { s.id(it).toString() },
                        "points" to pts + bonus, "createdOn" to now(), "statusFlag" to "A",
                        "mode" to if (c.str("scanned") == "Y") "Scan" else "Manual", "partNumber" to coupon.str("partNumber"),
                        "partDesc" to coupon.str("partDesc"), "addedBy" to s.id(u), "mrp" to coupon.long("mrp"),
                        "remarks" to c.str("reportingFrom")
                    ))
                    c.put("errorMsg", null).put("errorStatus", 0).put("statusType", 1)
                        .put("couponPoints", fmt(pts)).put("promotionPoints", fmt(bonus))
                }
            }
            c.put("balancePoints", fmt(s.balance(u))).put("currentPoints", fmt(s.earned(u)))
            out.add(c)
        }
        return ok(out)
    }

    private fun transactions(r: Req): Res {
        val staff = s.type(r.user) !in listOf("RET", "DIS")
        val list = s.transactions.filter { t ->
            val owner = s.user(t.long("retailerId"))
            t.long("retailerId") == s.id(r.user) || (staff && owner != null && s.isUnder(owner, s.id(r.user)))
        }
        return ok(jarr(list.reversed()))
    }

    private fun redemptionHistory(r: Req): Res {
        val staff = s.type(r.user) !in listOf("RET", "DIS")
        val list = s.redemptions.filter { h ->
            val owner = s.user(h.long("retailerId"))
            h.long("retailerId") == s.id(r.user) || (staff && owner != null && s.isUnder(owner, s.id(r.user)))
        }
        return ok(jarr(list.reversed()))
    }

    private fun target(r: Req, selectedId: Long?): JsonObject =
        s.user(selectedId)?.takeIf { s.inScope(r.user, it) } ?: r.user

    private fun addRedemption(u: JsonObject, points: Double, from: String, remarks: String?, by: JsonObject): JsonObject {
        val id = s.newId()
        val h = obj(
            "id" to id, "orderId" to "RD$id", "retailerId" to s.id(u).toString(), "retailerMobileNo" to u.str("mobileNo1"),
            "name" to u.str("name"), "points" to fmt(points), "finalPoint" to points, "orderStatus" to "P",
            "orderDate" to now(), "from" to from, "addedBy" to by.str("userName"), "remarks" to remarks,
            "bankName" to u.str("bankName"), "ifscCode" to u.str("ifscCode"), "bankBranch" to u.str("bankBranch"),
            "bankCityName" to u.str("bankCityName"), "accountNo" to u.str("accountNo")
        )
        s.redemptions.add(h)
        s.addRedeemed(u, points)
        return h
    }

    private fun redeem(r: Req): Res {
        val b = r.jsonObject()
        val u = target(r, b.long("selectedId"))
        val amount = b.str("amount")?.trim()?.toDoubleOrNull()
        val out = obj("selectedId" to s.id(u), "selectedUserName" to u.str("name"), "amount" to b.str("amount"), "type" to b.str("type"))
        when {
            amount == null || amount <= 0 -> out.put("status", 1).put("errorMsg", "Please enter a valid amount")
            amount < 100 -> out.put("status", 1).put("errorMsg", "Minimum redemption is 100 points")
            amount > s.balance(u) -> out.put("status", 1).put("errorMsg", "Insufficient points balance")
            else -> {
                val h = addRedemption(u, amount, b.str("type") ?: "cash", null, r.user)
                out.put("status", 0).put("errorMsg", "Redemption request ${h.str("orderId")} for ${fmt(amount)} points placed successfully")
            }
        }
        return ok(out)
    }

    private fun products(r: Req): Res {
        val b = r.jsonObject()
        val catId = b.long("productCategoryId")
        val catName = b.str("productCategoryName")
        val list = s.products.filter {
            (catId != null && it.long("productCategoryId") == catId) || (catId == null && catName != null && it.str("productCategoryName").equals(catName, true))
        }
        return ok(jarr(list.map { it.deepCopy() }))
    }

    private fun placeOrder(r: Req): Res {
        val b = r.jsonObject()
        val product = s.products.firstOrNull { it.str("productCode") == b.str("productCode") }
        val unit = product?.dbl("productPoints") ?: b.dbl("productPoints")
        val qty = (b.long("quantity") ?: 1L).coerceAtLeast(1L)
        val total = unit * qty
        if (product == null && unit <= 0.0) return status("200", "Product not available", statusCode = 2)
        if (total > s.balance(r.user)) return status("200", "Insufficient points balance", statusCode = 1)
        val name = product?.str("productName") ?: b.str("productName")
        val h = addRedemption(r.user, total, "Parts", "$name x $qty", r.user)
        return status("200", "Order ${h.str("orderId")} placed successfully for ${fmt(total)} points", h.long("id"), 0)
    }

    private fun addOrders(r: Req): Res {
        val body = r.json() ?: return status("400", "No order received")
        val items = if (body.isJsonArray) body.asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject } else listOf(body.asJsonObject)
        if (items.isEmpty()) return status("400", "No order received")
        val apm = s.ancestorOfType(r.user, "APM")
        for (o in items) {
            val c = o.deepCopy()
            c.put("id", s.newId()).put("addedOn", now()).put("addedBy", r.user.str("userName"))
            if (c.long("userId") == null) c.put("userId", s.id(r.user))
            if (c.str("status").isNullOrBlank()) c.put("status", "Pending")
            if (c.long("orderToId") == null && apm != null) c.put("orderToId", s.id(apm)).put("orderTo", apm.str("name"))
            s.orders.add(c)
        }
        return status("200", "Order submitted successfully", s.orders.last().long("id"))
    }

    private fun spareParts(q: String): Res {
        val list = s.parts.filter { it.str("partNo")?.contains(q, true) == true || it.str("partDesc")?.contains(q, true) == true }
        return ok(jarr(list.map { it.deepCopy().put("deleted", false) }))
    }

    private fun shareFeedback(r: Req): Res {
        val b = r.jsonObject()
        if (b.str("feedback").isNullOrBlank() && b.str("feedbackPhoto").isNullOrBlank()) return status("400", "Please enter your feedback")
        val id = s.newId()
        s.feedback.add(obj(
            "id" to id, "userId" to s.id(r.user), "userType" to (b.str("userType") ?: s.type(r.user)),
            "feedbacktype" to b.str("feedbackType"), "strFeedback" to b.str("feedback"), "strPhoto" to b.str("feedbackPhoto"),
            "strStatus" to "Open", "dateAddedOn" to now()
        ))
        return status("200", "Feedback submitted successfully. Token no. $id", id)
    }

    private fun libraryFiles(r: Req): Res {
        val cat = r.jsonObject().str("category")?.trim()
        val list = s.library.filter { cat == null || cat == "*" || cat.isEmpty() || it.str("category").equals(cat, true) }
        return ok(jarr(list.map { it.deepCopy() }))
    }

    private fun summary(type: String?, pts: List<JsonObject>, cnt: List<JsonObject>, target: Long): JsonObject {
        val ids = pts.map { s.id(it) }.toSet()
        return obj(
            "transactionCount" to s.transactions.count { it.long("retailerId") in ids },
            "points" to pts.sumOf { s.earned(it) }, "balancePoints" to pts.sumOf { s.balance(it) },
            "redeemedPoints" to pts.sumOf { s.redeemed(it) },
            "registationsTarget" to target, "registrationsActual" to cnt.size,
            "geoTaggedCount" to cnt.count { it.dbl("latitude") != 0.0 },
            "totalUserCount" to cnt.size, "activeUserCount" to cnt.count { s.active(it) },
            "inActiveUserCount" to cnt.count { !s.active(it) }, "userType" to type
        )
    }

    private fun dashboard(viewer: JsonObject, root: JsonObject?): JsonObject {
        val scope = root ?: viewer
        val target = scope.long("target") ?: 0L
        val sub = s.subtree(s.id(scope))
        val mechs = sub.filter { s.type(it) == "RET" }
        val rets = sub.filter { s.type(it) == "DIS" }
        val (mech, ret) = when (if (root == null) s.type(viewer) else "") {
            "RET" -> summary("RET", listOf(viewer), emptyList(), 0) to summary("DIS", emptyList(), emptyList(), 0)
            "DIS" -> summary("RET", listOf(viewer), mechs, target) to summary("DIS", listOf(viewer), emptyList(), 0)
            else -> summary("RET", mechs, mechs, target) to summary("DIS", rets, rets, target)
        }
        val total = summary(null, mechs + rets, mechs + rets, target)
        return obj(
            "mechanicSummary" to mech, "retailerSummary" to ret, "totalSummary" to total,
            "geoTaggedCount" to mech.long("geoTaggedCount"), "points" to mech.dbl("points"),
            "registationsTarget" to mech.long("registationsTarget"), "registrationsActual" to mech.long("registrationsActual"),
            "transactionCount" to mech.long("transactionCount"), "userType" to s.type(viewer)
        )
    }

    private fun filteredDashboard(r: Req, p: List<String>): Res {
        // dashboard/{zone (RO)}/zone/{rpm (AO)}/rpm/{stockist (APM)}/stockist: an id counts only in its own slot
        val slot = listOf(1, 3, 5).firstOrNull { p[it] != "*" }
        val root = slot?.let { s.user(p[it].toLongOrNull()) }?.takeIf { s.type(it) == mapOf(1 to "RO", 3 to "AO", 5 to "APM")[slot] }
            ?.takeIf { s.inScope(r.user, it) || s.type(r.user) == "HO" }
            ?: return ok(dashboard(r.user, obj("id" to -1L)))
        return ok(dashboard(r.user, root))
    }

    private fun people(r: Req, p: List<String>): Res? {
        val type = if (p[0] == "mechanic") "RET" else "DIS"
        val label = if (type == "RET") "Mechanic" else "Retailer"
        return when {
            r.method == "POST" && p.size == 1 -> addPerson(r, type, label)
            r.method == "PUT" && p.size == 3 && p[2] == "update" -> updatePerson(r, type, label, p[1].toLongOrNull())
            r.method == "GET" && (p.size == 2 || (p.size == 4 && p[2] == "user")) -> {
                val status = p[1].toIntOrNull() ?: return Res(400, null)
                val root = if (p.size == 4) s.user(p[3].toLongOrNull()) ?: return ok(JsonArray()) else r.user
                val list = s.subtree(s.id(root)).filter { s.type(it) == type && s.active(it) == (status == 1) }
                ok(jarr(list.map { s.master(it) }))
            }
            else -> null
        }
    }

    private fun addPerson(r: Req, type: String, label: String): Res {
        val b = r.jsonObject()
        val mobile = b.str("mobileNo1")?.trim()
        if (mobile.isNullOrEmpty() || b.str("name").isNullOrBlank()) return status("400", "Name and mobile number are required")
        if (s.mobileTaken(mobile)) return status("400", "Mobile number $mobile is already registered")
        val parent = (s.user(b.long("intParentId")) ?: s.user(b.long("parentId")))?.takeIf { s.inScope(r.user, it) } ?: r.user
        val id = s.newId()
        val u = obj(
            "id" to id, "userName" to mobile, "password" to (b.str("password")?.takeIf { it.isNotBlank() } ?: mobile),
            "userType" to type, "parent" to s.id(parent), "active" to true, "earnedPoints" to 0, "redeemedPoints" to 0
        )
        s.merge(u, b)
        u.put("userId", mobile).put("createdOn", now()).put("addedBy", s.id(r.user)).put("addedByType", s.type(r.user))
        s.users.add(u)
        return status("200", "$label registered successfully", id)
    }

    private fun updatePerson(r: Req, type: String, label: String, id: Long?): Res {
        val u = s.user(id)?.takeIf { s.type(it) == type && s.inScope(r.user, it) }
            ?: r.user.takeIf { s.type(it) == type }
            ?: return status("400", "$label not found")
        val b = r.jsonObject()
        val mobile = b.str("mobileNo1")?.trim()
        if (mobile != null && s.mobileTaken(mobile, s.id(u))) return status("400", "Mobile number $mobile is already registered")
        b.remove("userId")
        s.merge(u, b)
        return status("200", "$label updated successfully", s.id(u))
    }

    private fun masters(r: Req, p: List<String>): Res? {
        val id = p.getOrNull(2)?.toLongOrNull()
        fun out(list: List<JsonObject>) = ok(jarr(list.map { it.deepCopy().put("deletedFlag", false) }))
        fun staff(t: String, parent: Long?) = ok(jarr(s.users.filter { s.type(it) == t && (parent == null || s.parentOf(it)?.let { q -> s.id(q) } == parent) }
            .filter { parent != null || s.inScope(r.user, it) }.map { s.master(it) }))
        return when {
            p == listOf("state") -> out(s.states)
            p.size == 3 && p[0] == "district" && p[1] == "state" -> out(s.districts.filter { it.long("stateId") == id })
            p.size == 3 && p[0] == "city" && p[1] == "district" -> out(s.cities.filter { it.long("districtId") == id })
            p.size == 3 && p[0] == "village" && p[1] == "city" -> out(s.villages.filter { it.long("cityId") == id })
            p.size == 3 && p[0] == "pincode" && p[1] == "village" -> out(s.pincodes.filter { it.long("villageId") == id })
            p.size == 3 && p[0] == "pincode" && p[1] == "state" -> out(s.pincodes.filter { it.long("stateId") == id })
            p.size == 3 && p[0] == "postOffice" && p[1] == "pincode" -> {
                val pinIds = s.pincodes.filter { it.long("id") == id || it.str("pinCode") == p[2] }.mapNotNull { it.long("id") }
                out(s.postOffices.filter { it.long("pincodeId") in pinIds })
            }
            p == listOf("user", "ro") -> staff("RO", null)
            p.size == 3 && p[0] == "user" && p[1] == "ao" -> staff("AO", id)
            p.size == 3 && p[0] == "user" && p[1] == "apm" -> staff("APM", id)
            else -> null
        }
    }
}

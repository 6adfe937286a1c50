// Part of the stand-in for the app's REST server (see StubServer.kt).
package stubserver

import com.google.gson.JsonObject

internal class CaseApi(private val s: Store) {

    fun handle(r: Req): Res? {
        val p = r.segs
        val get = r.method == "GET"
        return when {
            get && p == listOf("user", "active") -> operators(r, true)
            get && p == listOf("user", "inActive") -> operators(r, false)
            get && p == listOf("case", "dashboard") -> ok(dashboard(r.user))
            r.method == "POST" && p == listOf("case", "user") -> addOperator(r)
            r.method == "PUT" && p == listOf("case", "user") -> updateOperator(r)
            get && p.size == 4 && p[0] == "case" && p[1] == "user" && p[2] == "search" -> search(p[3])
            r.method == "POST" && p == listOf("case", "redemption") -> redeem(r)
            get && p == listOf("case", "redemption") -> ok(jarr(s.caseRedemptions.filter { owned(r.user, it.long("userId")) }.reversed()))
            r.method == "POST" && p == listOf("invoice") -> addInvoice(r)
            r.method == "PUT" && p == listOf("invoice", "approveOrReject") -> approveOrReject(r)
            get && p.size == 2 && p[0] == "invoice" -> invoices(r, p[1])
            else -> null
        }
    }

    private fun caseStatus(code: String, message: String, id: Long? = null) =
        ok(obj("code" to code, "message" to message, "entityId" to id))

    private fun owned(viewer: JsonObject, userId: Long?): Boolean {
        val u = s.user(userId) ?: return false
        return s.inScope(viewer, u)
    }

    private fun visibleInvoices(viewer: JsonObject) =
        s.invoices.filter { owned(viewer, it.long("userId")) || it.long("dealerId") == s.id(viewer) }

    private fun invoices(r: Req, st: String): Res {
        val list = visibleInvoices(r.user).filter { st == "*" || it.str("status").equals(st, true) }
        return ok(jarr(list.reversed()))
    }

    private fun operators(r: Req, active: Boolean) =
        ok(jarr(s.subtree(s.id(r.user)).filter { s.type(it) == "OPR" && s.active(it) == active }.map { s.master(it) }))

    private fun dashboard(viewer: JsonObject): JsonObject {
        val inv = visibleInvoices(viewer)
        val ops = s.subtree(s.id(viewer)).filter { s.type(it) == "OPR" }
        val pointsOf = if (s.type(viewer) == "OPR" || ops.isEmpty()) listOf(viewer) else ops
        return obj(
            "active" to ops.count { s.active(it) }, "inActive" to ops.count { !s.active(it) },
            "invoiceCount" to inv.size,
            "inProcessInvoiceCount" to inv.count { it.str("status") == "IP" },
            "approvedInvoiceCount" to inv.count { it.str("status") == "A" },
            "rejectedInvoiceCount" to inv.count { it.str("status") == "R" },
            "pointsEarned" to pointsOf.sumOf { s.earned(it) }, "pointsRedeem" to pointsOf.sumOf { s.redeemed(it) },
            "pointsBalance" to pointsOf.sumOf { s.balance(it) }, "version" to s.version
        )
    }

    private fun addOperator(r: Req): Res {
        val b = r.jsonObject()
        val mobile = b.str("mobileNo1")?.trim()
        if (mobile.isNullOrEmpty() || b.str("name").isNullOrBlank()) return caseStatus("400", "Name and mobile number are required")
        if (s.mobileTaken(mobile)) return caseStatus("400", "Mobile number $mobile is already registered")
        val id = s.newId()
        val u = obj(
            "id" to id, "userName" to mobile, "password" to (b.str("password")?.takeIf { it.isNotBlank() } ?: mobile),
            "userType" to "OPR", "parent" to s.id(r.user), "active" to true, "earnedPoints" to 0, "redeemedPoints" to 0
        )
        s.merge(u, b)
        u.put("userId", mobile).put("createdOn", now()).put("addedBy", s.id(r.user)).put("addedByType", s.type(r.user))
        s.users.add(u)
        return caseStatus("200", "Operator added successfully", id)
    }

    private fun updateOperator(r: Req): Res {
        val b = r.jsonObject()
        val mobile = b.str("mobileNo1")?.trim()
        if (mobile != null && s.mobileTaken(mobile, s.id(r.user))) return caseStatus("400", "Mobile number $mobile is already registered")
        s.merge(r.user, b)
        return caseStatus("200", "Profile updated successfully", s.id(r.user))
    }

    private fun search(mobile: String): Res =
        if (s.users.any { it.str("mobileNo1") == mobile.trim() }) caseStatus("200", "Operator already registered with mobile number $mobile")
        else caseStatus("400", "No operator registered with mobile number $mobile")

    private fun redeem(r: Req): Res {
        val b = r.jsonObject()
        val u = s.user(b.long("selectedId"))?.takeIf { s.inScope(r.user, it) } ?: r.user
        val amount = b.str("amount")?.trim()?.toDoubleOrNull()
        fun resp(code: Int, msg: String) = ok(obj("errorCode" to code, "errorMsg" to msg, "balance" to fmt(s.balance(u))))
        return when {
            amount == null || amount <= 0 -> resp(400, "Please enter a valid amount")
            amount < 100 -> resp(400, "Minimum redemption is 100 points")
            amount > s.balance(u) -> resp(400, "Insufficient points balance")
            else -> {
                val id = s.newId()
                val from = b.str("from") ?: b.str("type")
                s.caseRedemptions.add(obj(
                    "id" to id, "orderId" to id, "orderedDate" to now(),
                    "paymentMode" to if (from.equals("Paytm", true)) "Paytm" else "Bank Transfer",
                    "status" to "Pending", "userMobileNo" to u.str("mobileNo1"), "userName" to u.str("name"),
                    "points" to amount, "userId" to s.id(u)
                ))
                s.addRedeemed(u, amount)
                resp(200, "Redemption request $id for ${fmt(amount)} points placed successfully")
            }
        }
    }

    private fun addInvoice(r: Req): Res {
        val b = r.jsonObject()
        val op = s.user(b.long("userId"))?.takeIf { s.type(it) == "OPR" && s.inScope(r.user, it) } ?: r.user
        val number = b.str("invoiceNumber")?.trim()
        if (number.isNullOrEmpty()) return caseStatus("400", "Invoice number is required")
        if (s.invoices.any { it.str("invoiceNumber").equals(number, true) && it.long("userId") == s.id(op) })
            return caseStatus("400", "Invoice number $number already exists")
        val id = s.newId()
        val inv = b.deepCopy()
        inv.put("id", id).put("userId", s.id(op)).put("dealerId", s.ancestorOfType(op, "DLR")?.let { s.id(it) })
            .put("createdBy", s.id(r.user)).put("strName", op.str("name")).put("strMobileNo", op.str("mobileNo1"))
            .put("status", "IP").put("deleted", false).put("remarks", null)
        if (inv.str("invoiceDate").isNullOrBlank()) inv.put("invoiceDate", now())
        s.invoices.add(inv)
        return caseStatus("200", "Invoice $number added successfully", id)
    }

    private fun approveOrReject(r: Req): Res {
        val b = r.jsonObject()
        val inv = visibleInvoices(r.user).firstOrNull { it.long("id") == b.long("invoiceId") } ?: return caseStatus("400", "Invoice not found")
        val st = b.str("status")
        if (st != "A" && st != "R") return caseStatus("400", "Invalid status")
        if (inv.str("status") != "IP") return caseStatus("400", "Invoice already processed")
        if (st == "R" && b.str("remarks").isNullOrBlank()) return caseStatus("400", "Remarks are required to reject")
        inv.put("status", st).put("remarks", b.str("remarks")).put("validatedBy", b.long("validatedBy") ?: s.id(r.user))
        if (st == "A") s.user(inv.long("userId"))?.let { s.addEarned(it, inv.dbl("points")) }
        return caseStatus("200", if (st == "A") "Invoice approved successfully" else "Invoice rejected", inv.long("id"))
    }
}

// Stand-in for the tenant OA's partner follow-up records (/small-oa/api/archives-follow/*): saving a
// record (a draft, or submitted for audit; a new one, or an edit of the caller's own), its detail,
// the auditor's verdict, the evaluation and rechecks, the page of a partner's records, the
// signed-in partner's contract, and a partner's members (searched by name or job number). Records
// are kept per tenant as the app sent them; status 0 draft, 1 awaiting audit, 2 passed, 3 rejected.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class FollowRecordStandIn(private val backend: BackendStandIn) {

    private val base = "/small-oa/api/archives-follow/"
    private val gson = Gson()
    private val ids = AtomicInteger(100)

    /** tenant id -> record id -> record fields. */
    val records = ConcurrentHashMap<String, MutableMap<Int, MutableMap<String, Any?>>>()

    /** tenant id -> the partner contract its users see. */
    val contracts = ConcurrentHashMap<String, Map<String, Any?>>()

    /** tenant id -> partner company id -> its members (PartnerMemberData fields). */
    val members = ConcurrentHashMap<String, MutableMap<String, MutableList<Map<String, Any?>>>>()

    private val statusNames = mapOf(0 to "草稿", 1 to "待审核", 2 to "已通过", 3 to "已驳回")

    fun install(): FollowRecordStandIn {
        backend.route("POST", base + "save") { call -> save(call) }
        backend.route("GET", base + "detail") { call ->
            val record = find(call, call.request.requestUrl?.queryParameter("id"))
                ?: return@route backend.fail(404, "跟进记录不存在")
            backend.ok(record)
        }
        backend.route("POST", base + "audit") { call ->
            val record = find(call, call.body.str("id")) ?: return@route backend.fail(404, "跟进记录不存在")
            if (record["status"] != 1 || record["auditUser"] != call.user?.userId) {
                return@route backend.fail(403, "无审核权限")
            }
            val pass = call.body.get("isPass")?.asBoolean == true
            setStatus(record, if (pass) 2 else 3)
            log(record, "opLogs", call, (if (pass) "审核通过 " else "审核驳回 ") + call.body.str("remark").orEmpty())
            message(if (pass) "审核通过" else "已驳回")
        }
        backend.route("POST", base + "evaluate") { call ->
            val record = find(call, call.body.str("visitLogId")) ?: return@route backend.fail(404, "跟进记录不存在")
            if (record["status"] != 2) return@route backend.fail(400, "审核通过后才能评价")
            record["evaluate"] = mapOf(
                "star" to (call.body.get("star")?.asInt ?: 0),
                "comment" to call.body.str("comment"),
                "createUserName" to call.user?.name,
                "createTime" to now(),
            )
            message("评价成功")
        }
        backend.route("POST", base + "recheck") { call ->
            val record = find(call, call.body.str("visitLogId")) ?: return@route backend.fail(404, "跟进记录不存在")
            log(record, "reviews", call, call.body.str("content").orEmpty())
            message("复核成功")
        }
        backend.route("GET", base + "followRecordPage") { call -> page(call) }
        backend.route("GET", base + "contract") { call ->
            val tenant = call.tenant ?: return@route backend.fail(404, "租户不存在")
            backend.ok(contracts[tenant.id] ?: return@route backend.fail(404, "暂无合同"))
        }
        backend.route("GET", base + "partnerMembers") { call ->
            val url = call.request.requestUrl
            val key = url?.queryParameter("jobnumber").orEmpty().trim()
            val all = call.tenant?.id?.let { members[it] }?.get(url?.queryParameter("companyId")).orEmpty()
            backend.ok(all.filter { key.isEmpty() || it["ch999Name"].toString().contains(key) || it["ch999Id"].toString() == key })
        }
        return this
    }

    private fun save(call: BackendStandIn.Call): MockResponse {
        val tenant = call.tenant ?: return backend.fail(404, "租户不存在")
        val user = call.user ?: return backend.fail(401, "请先登录")
        val fields: MutableMap<String, Any?> = gson.fromJson(call.body, Map::class.java)
            .mapKeys { it.key.toString() }.toMutableMap()
        if (fields["title"]?.toString().isNullOrBlank()) return backend.fail(400, "请输入标题")
        val submit = fields.remove("isSubmit") == true
        // An edit names the caller's own record it changes (the app puts its id under a blank key);
        // that record is replaced in place, keeping its log.
        val edited = (fields.remove("") as? Number)?.toInt()?.let { records[tenant.id]?.get(it) }
            ?.takeIf { it["createUserId"] == user.userId }
        edited?.get("opLogs")?.let { fields["opLogs"] = it }
        val id = edited?.get("id") as? Int ?: ids.incrementAndGet()
        val start = fields["visitTimeStart"]?.toString().orEmpty()
        val end = fields["visitTimeEnd"]?.toString().orEmpty()
        fields += mapOf(
            "id" to id,
            "createUserId" to user.userId,
            "createUserName" to user.name,
            "createTime" to now(),
            "visitTimeStr" to if (start.isEmpty()) "" else "$start~$end",
            "companyId" to fields["companyId"]?.toString()?.toIntOrNull(),
        )
        setStatus(fields, if (submit) 1 else 0)
        log(fields, "opLogs", call, if (submit) "提交审核" else "保存草稿")
        records.getOrPut(tenant.id) { ConcurrentHashMap() }[id] = fields
        return message(if (submit) "提交成功" else "保存成功")
    }

    private fun page(call: BackendStandIn.Call): MockResponse {
        val url = call.request.requestUrl
        val partner = url?.queryParameter("partnerId")
        val size = url?.queryParameter("size")?.toIntOrNull() ?: 20
        val current = url?.queryParameter("current")?.toIntOrNull() ?: 1
        val all = call.tenant?.id?.let { records[it] }.orEmpty().values
            .filter { it["companyId"]?.toString() == partner }
            .sortedByDescending { it["id"] as Int }
        val pages = maxOf(1, (all.size + size - 1) / size)
        return backend.ok(
            mapOf(
                "page" to mapOf(
                    "current" to current,
                    "pages" to pages,
                    "total" to all.size,
                    "records" to all.drop((current - 1) * size).take(size),
                )
            )
        )
    }

    private fun find(call: BackendStandIn.Call, id: String?): MutableMap<String, Any?>? =
        id?.toIntOrNull()?.let { n -> call.tenant?.id?.let { records[it] }?.get(n) }

    private fun setStatus(record: MutableMap<String, Any?>, status: Int) {
        record["status"] = status
        record["statusName"] = statusNames[status]
        record["statusColor"] = if (status == 3) "#F21C1C" else "#1E88E5"
    }

    @Suppress("UNCHECKED_CAST")
    private fun log(record: MutableMap<String, Any?>, key: String, call: BackendStandIn.Call, content: String) {
        val list = record.getOrPut(key) { mutableListOf<Any?>() } as MutableList<Any?>
        list += mapOf("content" to content, "createUserName" to call.user?.name, "createTime" to now())
    }

    private fun message(text: String): MockResponse = MockResponse()
        .setHeader("Content-Type", "application/json;charset=utf-8")
        .setBody(gson.toJson(mapOf("code" to 0, "msg" to "success", "userMsg" to text, "data" to null)))

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
}

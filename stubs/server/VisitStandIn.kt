// Stand-in for the tenant OA's visit-clue service (/small-oa/adminApi/app/crmVisitTask/*): each
// tenant's clues with their status; the list's tabs (a count per status), its filter drawer, a
// page of the clues of one status and visit type found by task name, phone or order number, and
// one clue's detail; the labels a visit may carry, and the visits saved on a clue (with the file ids
// of their screenshots); clues waiting (待分配) assigned to a colleague of [contacts], the directory the picker shows; a clue waiting
// for its visit (待回访) marked invalid with its reason (changeInvalid/v1); a clue's visit script, by the script id it names (getScriptById/v1).
package server

import com.google.gson.JsonObject

class VisitStandIn(private val backend: BackendStandIn, private val contacts: ContactsStandIn? = null) {

    class Clue(val id: String, val taskName: String, val mobilePhone: String, var status: Int, val crmType: Int = 1, val orderId: String = "",
               val scriptId: String? = null) {
        val visits = mutableListOf<Visit>()
        /** The colleague it was assigned to. */
        var staff: ContactsStandIn.Staff? = null
        /** Why it was marked invalid. */
        var invalidReason: String? = null
    }

    /** One line of a visit script: its colour type (1 plain, 2 highlighted, 3 warning), its name and what to say. */
    class ScriptLine(val colorType: Int, val name: String, val content: String)

    /** Visit scripts by script id. */
    val scripts = LinkedHashMap<String, List<ScriptLine>>()

    /** A saved visit: answered or not, the intent level and tags, the remark or the reason for no answer, the screenshots' file ids. */
    class Visit(val answer: Boolean, val intentLevel: Int?, val tags: List<String>, val remark: String, val notAnswerTag: String, val fileIds: List<String>)

    /** Intent levels (level to name) with the tags each offers. */
    val levels = linkedMapOf<Int, Pair<String, List<String>>>()

    /** Reasons a customer was not reached. */
    val notAnswerTags = mutableListOf<String>()

    /** Status to its tab name. */
    val statuses = linkedMapOf(1 to "待分配", 2 to "待回访", 3 to "已回访", 5 to "无效")

    /** Clues by tenant id. */
    val clues = LinkedHashMap<String, MutableList<Clue>>()

    fun addClue(tenantId: String, clue: Clue): VisitStandIn {
        clues.getOrPut(tenantId) { mutableListOf() } += clue
        return this
    }

    fun install(): VisitStandIn {
        val base = "/small-oa/adminApi/app/crmVisitTask"
        backend.route("GET", "$base/getHeaderInfo/v1") { call -> backend.ok(mapOf("nowStatus" to 1, "labelList" to tabs(mine(call, crmType(call))))) }
        backend.route("GET", "$base/getSearchParam/v1") {
            backend.ok(mapOf("searchParamList" to listOf(mapOf("key" to "status", "label" to "状态", "type" to 1,
                "selectList" to statuses.map { (value, label) -> mapOf("label" to label, "value" to value, "isSelect" to false) }))))
        }
        backend.route("POST", "$base/searchPage/v1") { call -> backend.ok(page(call)) }
        backend.route("GET", "$base/detail/v1") { call ->
            val id = call.request.requestUrl?.queryParameter("id")
            clues[call.tenant?.id].orEmpty().firstOrNull { it.id == id }?.let { backend.ok(json(it)) } ?: backend.fail(5000, "线索不存在")
        }
        backend.route("GET", "$base/getLabel/v1") {
            backend.ok(mapOf("notAnswerTagList" to notAnswerTags, "levelLabelList" to levels.map { (level, named) ->
                mapOf("level" to level, "levelName" to named.first, "labelList" to named.second.map { mapOf("labelName" to it) }) }))
        }
        backend.route("POST", "$base/saveVisitRecord/v1") { call -> save(call) }
        backend.route("POST", "$base/assignClue/v1") { call -> assign(call) }
        backend.route("POST", "$base/changeInvalid/v1") { call ->
            fun field(key: String) = call.body.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            val clue = clues[call.tenant?.id].orEmpty().firstOrNull { it.id == field("taskDetailId") } ?: return@route backend.fail(5000, "线索不存在")
            if (field("invalidReason").isBlank()) return@route backend.fail(5000, "请输入无效原因")
            clue.status = 5
            clue.invalidReason = field("invalidReason")
            backend.ok(null)
        }
        backend.route("GET", "$base/getScriptById/v1") { call ->
            val lines = scripts[call.request.requestUrl?.queryParameter("scriptId")] ?: return@route backend.fail(5000, "话术不存在")
            backend.ok(mapOf("scriptList" to lines.map { mapOf("colorType" to it.colorType, "name" to it.name, "content" to it.content) }))
        }
        return this
    }

    /** Assigns the waiting clues named in clueIds (comma-joined) to staffId: they go to 待回访 as that colleague's. */
    private fun assign(call: BackendStandIn.Call): okhttp3.mockwebserver.MockResponse {
        fun field(key: String) = call.body.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val staff = contacts?.staff?.get(field("staffId").toIntOrNull()) ?: return backend.fail(5000, "分配人不存在")
        val picked = field("clueIds").split(",").filter { it.isNotBlank() }.map { id ->
            clues[call.tenant?.id].orEmpty().firstOrNull { it.id == id } ?: return backend.fail(5000, "线索不存在")
        }
        if (picked.isEmpty()) return backend.fail(5000, "请选择需要分配的线索")
        picked.forEach { it.status = 2; it.staff = staff }
        return backend.ok(null)
    }

    private fun save(call: BackendStandIn.Call): okhttp3.mockwebserver.MockResponse {
        val body = call.body
        fun field(key: String) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val clue = clues[call.tenant?.id].orEmpty().firstOrNull { it.id == field("taskDetailId") } ?: return backend.fail(5000, "线索不存在")
        val attachments = body.getAsJsonArray("attachmentList")?.map { it.asString } ?: listOf(field("attachment")).filter { it.isNotEmpty() }
        // An uploaded screenshot's address is <upload server>/files/<file id>/<name>.
        val fileIds = attachments.mapNotNull { url -> url.substringAfter("/files/", "").substringBefore('/').takeIf { backend.files.containsKey(it) } }
        if (fileIds.isEmpty()) return backend.fail(5000, "请添加回访截图")
        val answer = body.get("answer")?.asBoolean ?: true
        clue.visits += Visit(answer, field("intentLevel").toIntOrNull(), body.getAsJsonArray("tags")?.map { it.asString }.orEmpty(),
            field("remark"), field("notAnswerTags"), fileIds)
        return backend.ok(null)
    }

    private fun crmType(call: BackendStandIn.Call) = call.request.requestUrl?.queryParameter("crmType")?.toIntOrNull() ?: 1

    private fun mine(call: BackendStandIn.Call, crmType: Int) = clues[call.tenant?.id].orEmpty().filter { it.crmType == crmType }

    private fun tabs(list: List<Clue>) = statuses.map { (status, name) -> mapOf("status" to status, "statusStr" to name, "count" to list.count { it.status == status }) }

    private fun page(call: BackendStandIn.Call): Map<String, Any> {
        val body: JsonObject = call.body
        fun field(key: String) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val all = mine(call, field("crmType").toIntOrNull() ?: 1)
        val found = all.filter { clue ->
            (field("status").isEmpty() || clue.status.toString() in field("status").split(",")) &&
                field("taskName").let { it.isEmpty() || it in clue.taskName } &&
                field("mobilePhone").let { it.isEmpty() || it in clue.mobilePhone } &&
                field("orderId").let { it.isEmpty() || it == clue.orderId }
        }
        val current = field("current").toIntOrNull() ?: 1
        val size = field("size").toIntOrNull() ?: 20
        return mapOf("nowStatus" to (field("status").toIntOrNull() ?: 1), "labelList" to tabs(all), "total" to found.size, "size" to size,
            "records" to found.drop((current - 1) * size).take(size).map(::json))
    }

    private fun json(clue: Clue) = mapOf("id" to clue.id, "taskName" to clue.taskName, "mobilePhone" to clue.mobilePhone, "status" to clue.status,
        "statusStr" to statuses[clue.status], "orderId" to clue.orderId, "visitCount" to clue.visits.size.toString(),
        "staffId" to clue.staff?.id?.toString(), "staffName" to clue.staff?.name,
        // a clue waiting for its visit may be marked invalid
        "showChangeInvalid" to (clue.status == 2), "invalidReason" to clue.invalidReason, "scriptId" to clue.scriptId,
        "recordList" to clue.visits.map { mapOf("answer" to it.answer, "intentLevel" to it.intentLevel?.toString(), "intentLevelStr" to levels[it.intentLevel]?.first,
            "remark" to it.remark, "tagsList" to it.tags, "attachmentList" to it.fileIds.map { id -> "${backend.baseUrl}/files/$id" }) })
}

// Stand-in for the tenant OA's work-order service (/small-oa/api/work-order/*, workorderinfo/*):
// each tenant's work orders, a page of them by the page and size the app asks for, filtered by a
// keyword in the title or number, newest first; and whether the signed-in staff may raise orders
// (the staff ids given the right); the business types and priorities a new order takes, and a
// raised order (workorderinfo/jiuJi/save) kept under the sender's tenant with the next number;
// an order's detail (work-order/getById) with the operations its status allows, and an operation
// (work-order/appOperation) that moves it on (处理: pending -> in hand, 完结: in hand -> done) and
// logs the sender's remarks; a process step (workorderinfo/jiuJi/addWorkOrderLog) logged on the order
// as the sender, with the files it carries (each given an id), its status unchanged; the platforms an order may belong to;
// an order's files by the day of the step that carried them (GET workorderinfo/allFile/v1?workInfoId=) and renaming
// one of its files (POST workorderinfo/fileRename/v1, {name, fileId}; an unknown file or an empty name: refused).
package server

import com.google.gson.JsonObject

class WorkOrderStandIn(private val backend: BackendStandIn) {

    class Order(val id: String, val title: String, val createUser: String, val createTime: String, var statusName: String, var handler: String = "",
                val problemTypeName: String = "", val priorityLevelName: String = "普通", val problemDesc: String = "", val phone: String = "") {
        /** 0 pending, 1 in hand, 3 done. */
        var status = 0
        val logs = mutableListOf<Map<String, Any>>()
    }

    /** The operation each status allows (type to name) and the status it leads to. */
    private val operations = mapOf(0 to Triple(2, "处理", 1), 1 to Triple(3, "完结", 3))
    private val statusNames = mapOf(1 to "处理中", 3 to "已完结")

    /** Platforms (with their children) an order may belong to. */
    val platforms = listOf(mapOf("id" to 1, "label" to "移动端", "value" to "1", "children" to listOf(mapOf("id" to 11, "label" to "安卓", "value" to "11", "children" to emptyList<Any>()))))

    /** Business types and priorities (value to label) a new order may take. */
    val problemTypes = linkedMapOf("1" to "系统故障", "2" to "功能建议")
    val priorityLevels = linkedMapOf("0" to "紧急", "1" to "普通")

    /** Work orders by tenant id, in the order raised. */
    val orders = LinkedHashMap<String, MutableList<Order>>()

    /** Staff ids that may raise work orders. */
    val mayAdd = mutableSetOf<String>()

    fun addOrder(tenantId: String, order: Order): WorkOrderStandIn {
        orders.getOrPut(tenantId) { mutableListOf() } += order
        return this
    }

    fun install(): WorkOrderStandIn {
        backend.route("POST", "/small-oa/api/work-order/getPage") { call -> backend.ok(page(call.body, orders[call.tenant?.id].orEmpty())) }
        backend.route("GET", "/small-oa/api/workorderinfo/hasAddPermission/v1") { call -> backend.ok(call.user?.userId in mayAdd) }
        backend.route("GET", "/small-oa/api/work-order/getEnums") { backend.ok(mapOf("problemTypeEnum" to enums(problemTypes), "priorityLevelEnum" to enums(priorityLevels))) }
        backend.route("POST", "/small-oa/api/workorderinfo/jiuJi/save") { call -> save(call) }
        backend.route("GET", "/small-oa/api/work-order/getById") { call ->
            find(call, call.request.requestUrl?.queryParameter("id"))?.let { backend.ok(detail(it)) } ?: backend.fail(5000, "工单不存在")
        }
        backend.route("GET", "/small-oa/api/workorderinfo/jiuJi/getPlatform") { backend.ok(platforms) }
        backend.route("POST", "/small-oa/api/work-order/appOperation") { call -> operate(call) }
        backend.route("POST", "/small-oa/api/workorderinfo/jiuJi/addWorkOrderLog") { call -> addStep(call) }
        backend.route("GET", "/small-oa/api/workorderinfo/allFile/v1") { call ->
            val order = find(call, call.request.requestUrl?.queryParameter("workInfoId")) ?: return@route backend.fail(5000, "工单不存在")
            backend.ok(mapOf("workOrderFiles" to order.logs.filter { files(it).size() > 0 }.groupBy { it["createTime"].toString().take(10) }
                .map { (date, logs) -> mapOf("date" to date, "files" to logs.flatMap { files(it) }) }))
        }
        backend.route("POST", "/small-oa/api/workorderinfo/fileRename/v1") { call ->
            val name = call.body.get("name")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
            val id = call.body.get("fileId")?.takeIf { it.isJsonPrimitive }?.asString
            val file = orders[call.tenant?.id].orEmpty().flatMap { it.logs }.flatMap { files(it) }
                .firstOrNull { it.isJsonObject && it.asJsonObject.get("id")?.asString == id } ?: return@route backend.fail(5000, "附件不存在")
            if (name.isEmpty()) return@route backend.fail(5000, "文件名不能为空")
            file.asJsonObject.addProperty("fileName", name)
            backend.ok(null)
        }
        return this
    }

    private fun find(call: BackendStandIn.Call, id: String?) = orders[call.tenant?.id].orEmpty().firstOrNull { it.id == id }

    private fun detail(order: Order) = json(order) + mapOf(
        "id" to order.id.toInt(), "status" to order.status, "isAdmin" to false, "createUserId" to 0, "createUserZhiWu" to "",
        "appOperations" to listOfNotNull(operations[order.status]).map { mapOf("operationType" to it.first, "operationTypeName" to it.second, "selected" to false) },
        "workOrderLogs" to order.logs,
    )

    /** Runs the operation the order's status allows, as the sender, and logs the remarks. */
    private fun operate(call: BackendStandIn.Call): okhttp3.mockwebserver.MockResponse {
        val order = find(call, call.body.get("workOrderId")?.asString) ?: return backend.fail(5000, "工单不存在")
        val (type, name, next) = operations[order.status] ?: return backend.fail(5000, "工单已完结")
        if (call.body.get("operationType")?.asInt != type) return backend.fail(5000, "当前状态不能进行该操作")
        val remarks = call.body.get("remarks")?.asString.orEmpty()
        // the log last: a reader that sees it sees the order's new status too
        order.status = next
        order.statusName = statusNames.getValue(next)
        if (type == 2) order.handler = call.user?.name.orEmpty()
        order.logs += mapOf("content" to "$name：$remarks", "createTime" to now(), "createUser" to call.user?.name.orEmpty(), "status" to next, "workOrderId" to order.id.toInt())
        return backend.ok(null)
    }

    /** Logs the sender's process step on the order, with the uploaded files it names. */
    private fun addStep(call: BackendStandIn.Call): okhttp3.mockwebserver.MockResponse {
        val order = find(call, call.body.get("workOrderId")?.asString) ?: return backend.fail(5000, "工单不存在")
        val content = call.body.get("content")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        if (content.isBlank()) return backend.fail(5000, "进程内容不能为空")
        order.logs += mapOf("content" to content, "createTime" to now(), "createUser" to call.user?.name.orEmpty(), "status" to order.status,
            "workOrderId" to order.id.toInt(), "files" to (call.body.get("files")?.takeIf { it.isJsonArray }?.asJsonArray?.deepCopy() ?: com.google.gson.JsonArray())
                .onEach { if (it.isJsonObject) it.asJsonObject.addProperty("id", fileIds.getAndIncrement()) })
        return backend.ok(null)
    }

    private val fileIds = java.util.concurrent.atomic.AtomicInteger(1)

    /** The files a logged step carries. */
    private fun files(log: Map<String, Any>) = log["files"] as? com.google.gson.JsonArray ?: com.google.gson.JsonArray()

    private fun now() = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(java.util.Date())

    private fun enums(values: Map<String, String>) = values.map { (value, label) -> mapOf("label" to label, "value" to value, "selected" to false) }

    private fun save(call: BackendStandIn.Call): okhttp3.mockwebserver.MockResponse {
        val tenant = call.tenant ?: return backend.fail(401, "未登录")
        fun field(key: String) = call.body.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val type = problemTypes[field("problemType")] ?: return backend.fail(5000, "业务类别不存在")
        val priority = priorityLevels[field("priorityLevel")] ?: return backend.fail(5000, "优先级不存在")
        if (field("problemTitle").isEmpty()) return backend.fail(5000, "工单标题不能为空")
        val list = orders.getOrPut(tenant.id) { mutableListOf() }
        val id = ((list.maxOfOrNull { it.id.toIntOrNull() ?: 0 } ?: 0) + 1).toString()
        list += Order(id, field("problemTitle"), call.user?.name.orEmpty(), now(), "待处理", "", type, priority, field("problemDesc"), field("phone"))
        return backend.ok(id)
    }

    private fun page(body: JsonObject, all: List<Order>): Map<String, Any> {
        val current = body.get("current")?.asInt ?: 1
        val size = body.get("size")?.asInt ?: 10
        val keyword = body.get("keyword")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val found = all.reversed().filter { keyword.isEmpty() || keyword in it.title || keyword in it.id }
        val pages = (found.size + size - 1) / size
        return mapOf(
            "current" to current, "size" to size, "total" to found.size, "pages" to pages,
            "records" to found.drop((current - 1) * size).take(size).map(::json),
        )
    }

    private fun json(order: Order) = mapOf(
        "id" to order.id, "problemTitle" to order.title, "createUser" to order.createUser, "createTime" to order.createTime,
        "statusName" to order.statusName, "ch999Name" to order.handler, "priorityLevelName" to order.priorityLevelName, "notFollowedUpHour" to "0",
        "xtenantName" to "", "problemTypeName" to order.problemTypeName, "problemDesc" to order.problemDesc, "phone" to order.phone, "attachments" to emptyList<Any>(), "workOrderLogs" to emptyList<Any>(),
    )
}

// Stand-in for the tenant OA's work-order service (/small-oa/api/work-order/*, workorderinfo/*):
// each tenant's work orders, a page of them by the page and size the app asks for, filtered by a
// keyword in the title or number, newest first; and whether the signed-in staff may raise orders
// (the staff ids given the right); the business types and priorities a new order takes, and a
// raised order (workorderinfo/jiuJi/save) kept under the sender's tenant with the next number.
package server

import com.google.gson.JsonObject

class WorkOrderStandIn(private val backend: BackendStandIn) {

    class Order(val id: String, val title: String, val createUser: String, val createTime: String, val statusName: String, val handler: String = "",
                val problemTypeName: String = "", val priorityLevelName: String = "普通", val problemDesc: String = "", val phone: String = "")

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
        return this
    }

    private fun enums(values: Map<String, String>) = values.map { (value, label) -> mapOf("label" to label, "value" to value, "selected" to false) }

    private fun save(call: BackendStandIn.Call): okhttp3.mockwebserver.MockResponse {
        val tenant = call.tenant ?: return backend.fail(401, "未登录")
        fun field(key: String) = call.body.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val type = problemTypes[field("problemType")] ?: return backend.fail(5000, "业务类别不存在")
        val priority = priorityLevels[field("priorityLevel")] ?: return backend.fail(5000, "优先级不存在")
        if (field("problemTitle").isEmpty()) return backend.fail(5000, "工单标题不能为空")
        val list = orders.getOrPut(tenant.id) { mutableListOf() }
        val id = ((list.maxOfOrNull { it.id.toIntOrNull() ?: 0 } ?: 0) + 1).toString()
        val now = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(java.util.Date())
        list += Order(id, field("problemTitle"), call.user?.name.orEmpty(), now, "待处理", "", type, priority, field("problemDesc"), field("phone"))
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

// Stand-in for the tenant OA's work-order service (/small-oa/api/work-order/*, workorderinfo/*):
// each tenant's work orders, a page of them by the page and size the app asks for, filtered by a
// keyword in the title or number, newest first; and whether the signed-in staff may raise orders
// (the staff ids given the right).
package server

import com.google.gson.JsonObject

class WorkOrderStandIn(private val backend: BackendStandIn) {

    class Order(val id: String, val title: String, val createUser: String, val createTime: String, val statusName: String, val handler: String = "")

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
        return this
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
        "statusName" to order.statusName, "ch999Name" to order.handler, "priorityLevelName" to "普通", "notFollowedUpHour" to "0",
        "xtenantName" to "", "attachments" to emptyList<Any>(), "workOrderLogs" to emptyList<Any>(),
    )
}

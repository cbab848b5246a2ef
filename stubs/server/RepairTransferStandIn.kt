// Stand-in for the tenant OA's repair-order transfer endpoints (维修单转出/转入,
// /small-oa/app/api/afterService/): the page of a store's repair orders sent out or on their way
// in, looking a scanned order up for sending or receiving, sending orders to another store and
// confirming their arrival. Keeps each order's stores and state; answers are worked out from them.
// Installed on a BackendStandIn like InventoryStandIn; names the stores from the tenant's CompanyStoreStandIn.
package server

import java.util.concurrent.ConcurrentHashMap

class RepairTransferStandIn(private val backend: BackendStandIn, private val stores: CompanyStoreStandIn) {

    class Order(val id: String, val imei: String, val productName: String, val color: String, var areaId: String, var areaName: String) {
        var fromAreaId: String? = null
        var fromArea: String? = null
        var toAreaId: String? = null
        var toArea: String? = null
        /** 0 in the store, 1 sent and on the way, 2 received */
        var state = 0
    }

    val orders = ConcurrentHashMap<String, Order>()

    fun addOrder(order: Order) {
        orders[order.id] = order
    }

    fun install(): RepairTransferStandIn {
        backend.route("POST", "$API/getTransferList/v1") { call ->
            val out = call.body.get("queryType")?.asInt == 1
            val area = call.body.get(if (out) "fromAreaId" else "toAreaId")?.takeIf { it.isJsonPrimitive }?.asString
            val list = orders.values.filter { it.state == 1 && (if (out) it.fromAreaId else it.toAreaId) == area }.sortedBy { it.id }
            val size = call.body.get("size")?.asInt ?: 10
            val current = call.body.get("current")?.asInt ?: 1
            backend.ok(
                mapOf(
                    "records" to list.drop((current - 1) * size).take(size).map {
                        mapOf(
                            "id" to it.id, "afterServicesId" to it.id, "imei" to it.imei, "productName" to it.productName,
                            "productColor" to it.color, "fromArea" to it.fromArea, "toArea" to it.toArea, "createTime" to "",
                        )
                    },
                    "total" to list.size, "size" to size, "current" to current,
                )
            )
        }
        backend.route("POST", "$API/getAfterServices/v1") { call ->
            val code = call.body.get("afterServicesId")?.asString
            val order = orders.values.firstOrNull { it.id == code || it.imei == code } ?: return@route backend.fail(5000, "维修单不存在")
            val wanted = if (call.body.get("operationType")?.asInt == 1) 0 else 1
            if (order.state != wanted) return@route backend.fail(5000, if (wanted == 0) "维修单已转出" else "维修单未转出")
            backend.ok(detail(order))
        }
        backend.route("POST", "$API/batchAdd/v1") { call ->
            val items = call.body.getAsJsonArray("dtoList")?.map { it.asJsonObject }.orEmpty()
            val sent = items.map { item -> orders[item.get("afterServicesId")?.asString] ?: return@route backend.fail(5000, "维修单不存在") }
            if (sent.any { it.state != 0 }) return@route backend.fail(5000, "维修单已转出")
            // the receiving store is named from the tenant's store directory, as the sending one is by the order
            val toNames = items.map { stores.nameOf(call.tenant?.id, it.get("toAreaId")?.asString) ?: return@route backend.fail(5000, "转入门店不存在") }
            items.zip(sent).forEachIndexed { i, (item, order) ->
                order.fromAreaId = order.areaId
                order.fromArea = order.areaName
                order.toAreaId = item.get("toAreaId")?.takeIf { it.isJsonPrimitive }?.asString
                order.toArea = toNames[i]
                order.state = 1
            }
            backend.ok("已转出${sent.size}单")
        }
        backend.route("POST", "$API/batchConfirm/v1") { call ->
            val ids = call.body.getAsJsonArray("afterServicesIds")?.map { it.asString }.orEmpty()
            val received = ids.map { orders[it] ?: return@route backend.fail(5000, "维修单不存在") }
            if (received.any { it.state != 1 }) return@route backend.fail(5000, "维修单未转出")
            received.forEach {
                it.areaId = it.toAreaId.orEmpty()
                it.areaName = it.toArea.orEmpty()
                it.state = 2
            }
            backend.ok("已接收${received.size}单")
        }
        return this
    }

    private fun detail(order: Order): Map<String, Any?> = mapOf(
        "id" to order.id, "imei" to order.imei, "productName" to order.productName, "productColor" to order.color,
        "nowAreaId" to order.areaId, "nowArea" to order.areaName, "fromAreaId" to order.fromAreaId,
        "fromArea" to order.fromArea, "toAreaId" to order.toAreaId, "toArea" to order.toArea,
    )

    companion object {
        const val API = "/small-oa/app/api/afterService"
    }
}

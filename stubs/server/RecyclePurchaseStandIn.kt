// Stand-in for the tenant OA's receipt of recycled goods (回收采购入库): an order's details by id, and the
// serial check before a serial is taken in. Keeps the orders, the serials recovered per sku (waiting
// for stock-in) and the serials already in stock; the check answers from them for the sku the app
// sends. Installed on a BackendStandIn like InventoryStandIn.
package server

import java.util.concurrent.ConcurrentHashMap

class RecyclePurchaseStandIn(private val backend: BackendStandIn) {

    class Item(val detailId: String, val skuId: String, val name: String, val count: Int, val unCount: Int)

    class Order(val areaId: String, val region: String, val title: String, val channel: String, val items: List<Item>)

    /** By order id (the id the screen gets). */
    val orders = ConcurrentHashMap<String, Order>()
    /** Serial -> sku id of recovered goods not yet in stock. */
    val recovered = ConcurrentHashMap<String, String>()
    /** Serials already in stock. */
    val inStock: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun install(): RecyclePurchaseStandIn {
        backend.route("GET", "/small-oa/mkc/purchase/recycle/get-details/v1/*") { call ->
            val id = call.request.requestUrl!!.pathSegments.last()
            val o = orders[id] ?: return@route backend.fail(5000, "采购单不存在")
            backend.ok(mapOf(
                "region" to o.region, "areaId" to o.areaId, "orderId" to id, "title" to o.title, "channel" to o.channel,
                "list" to o.items.map { mapOf("name" to it.name, "detailId" to it.detailId, "count" to it.count, "unCount" to it.unCount, "skuId" to it.skuId) },
            ))
        }
        backend.route("POST", "/small-oa/api/in-stock/check-imei/v2") { call ->
            val ppid = call.body.get("ppid")?.asString
            val found = call.body.getAsJsonArray("imei")?.map { it.asString }.orEmpty().mapNotNull { imei ->
                when {
                    imei in inStock -> mapOf("imei" to imei, "exist" to true)
                    recovered[imei] == ppid -> mapOf("imei" to imei, "exist" to false)
                    else -> null
                }
            }
            backend.ok(found)
        }
        return this
    }
}

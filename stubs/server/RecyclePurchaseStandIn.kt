// Stand-in for the tenant OA's receipt of recycled goods (回收采购入库): an order's details by id, the
// serial check before a serial is taken in, and the stock-in (/small-oa/app/api/mkc/purchase/entry/v1) of the
// scanned serials: each must be recovered for its row's sku, the row's count not yet received is lowered and
// the receipt lists the rows; an order id this one lacks goes on to the stand-in already on that path
// (PurchaseStandIn). Keeps the orders, the serials recovered per sku (waiting
// for stock-in) and the serials already in stock; the check answers from them for the sku the app
// sends. Installed on a BackendStandIn like InventoryStandIn.
package server

import java.util.concurrent.ConcurrentHashMap

class RecyclePurchaseStandIn(private val backend: BackendStandIn) {

    class Item(val detailId: String, val skuId: String, val name: String, val count: Int, @Volatile var unCount: Int)

    class Order(val areaId: String, val region: String, val title: String, val channel: String, val items: List<Item>, val desc: String = "")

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
                "region" to o.region, "areaId" to o.areaId, "orderId" to id, "title" to o.title, "channel" to o.channel, "orderDesc" to o.desc,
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
        val other = backend.routeOf("POST", PurchaseStandIn.ENTRY)
        backend.route("POST", PurchaseStandIn.ENTRY) { call ->
            val id = call.body.get("purchaseId")?.asString
            val o = orders[id] ?: return@route other?.invoke(call) ?: backend.fail(5000, "采购单不存在")
            val lines = call.body.getAsJsonArray("product")?.map { it.asJsonObject }.orEmpty().map { line ->
                val item = o.items.firstOrNull { it.detailId == line.get("purchaseDetailId")?.asString }
                    ?: return@route backend.fail(5000, "采购单中没有该商品")
                item to line.getAsJsonArray("imeiList").map { it.asJsonObject.get("imei").asString }
            }
            if (lines.isEmpty()) return@route backend.fail(5000, "请先录入系列号")
            lines.forEach { (item, imeis) ->
                if (imeis.size > item.unCount) return@route backend.fail(5000, "超过待入库数量: ${item.name}")
                imeis.firstOrNull { recovered[it] != item.skuId }?.let { return@route backend.fail(5000, "序列号不可入库: $it") }
            }
            lines.forEach { (item, imeis) ->
                imeis.forEach { recovered.remove(it); inStock += it }
                item.unCount -= imeis.size
            }
            backend.ok(mapOf("title" to o.title, "region" to o.region, "idName" to id, "channel" to o.channel,
                "goodsList" to lines.map { (item, imeis) ->
                    mapOf("name" to item.name, "serialNumber" to imeis.joinToString(","), "procurement" to item.count.toString(),
                        "storage" to (item.count - item.unCount).toString(), "noStorage" to item.unCount.toString())
                }))
        }
        return this
    }
}

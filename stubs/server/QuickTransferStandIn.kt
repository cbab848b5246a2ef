// Stand-in for the tenant OA's quick transfers (快捷调拨) and recycled-goods transfers (回收调拨):
// looking a scanned code up in a store's stock (/small-oa/app/api/mkc/scan-product/v2 for new
// goods, /small-oa/recover/recover-stock/scan/v1 for recycled units), committing a quick transfer
// that moves the scanned counts from one store to another (/mkc/transfer/commit/v1,
// /recover/recover-stock-transfer/app/quickly-transfer/v1), and the recycled-goods transfer orders
// (/small-oa/recover/recover-stock-transfer/: their filters, a store's page of orders, an order's
// detail, a scanned code looked up in an order, shipping it with the scanned units and receiving it). Keeps each store's stock and each order; every
// answer is worked out from them. Installed on a BackendStandIn like InventoryStandIn; an order's stores are
// shown by the names of the tenant's CompanyStoreStandIn.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.ConcurrentHashMap

class QuickTransferStandIn(private val backend: BackendStandIn, private val stores: CompanyStoreStandIn) {

    /** Stock of one product in a store; [imei] is set for a single serial-numbered unit. */
    class Stock(val ppid: String, val name: String, val skuName: String, val barCode: String, var count: Int, val imei: String? = null, val mkcId: String = "") {
        val isMobile get() = imei != null
    }

    /** A committed quick transfer: ppid (or imei for a unit) -> count moved. */
    class QuickTransfer(val id: String, val title: String, val fromArea: String, val toArea: String, val lines: Map<String, Int>)

    /** A recycled-goods transfer order between two stores, of serial-numbered units. */
    class RecycleOrder(val id: String, val fromArea: String, val toArea: String, val units: List<Stock>) {
        /** 0 waiting to ship, 1 shipped */
        @Volatile var status = 0
    }

    /** area code -> new goods in stock there */
    val stock = ConcurrentHashMap<String, MutableList<Stock>>()

    /** area code -> recycled units in stock there */
    val recycled = ConcurrentHashMap<String, MutableList<Stock>>()

    val quickTransfers: MutableList<QuickTransfer> = java.util.Collections.synchronizedList(mutableListOf())
    val recycleOrders = ConcurrentHashMap<String, RecycleOrder>()

    fun add(area: String, item: Stock) {
        stock.getOrPut(area) { java.util.Collections.synchronizedList(mutableListOf()) } += item
    }

    fun addRecycled(area: String, item: Stock) {
        recycled.getOrPut(area) { java.util.Collections.synchronizedList(mutableListOf()) } += item
    }

    fun install(): QuickTransferStandIn {
        backend.route("POST", "/small-oa/app/api/mkc/scan-product/v2") { call ->
            val code = call.body.str("scanCode").orEmpty()
            val item = stock[call.body.str("areaId")].orEmpty()
                .firstOrNull { it.imei == code || (!it.isMobile && (it.barCode == code || it.ppid == code)) }
                ?.takeIf { it.count > 0 } ?: return@route backend.fail(5000, "本门店无该商品库存: $code")
            backend.ok(bean(item, call.body.str("areaId")))
        }
        backend.route("POST", "/small-oa/recover/recover-stock/scan/v1") { call ->
            val code = call.body.str("imei").orEmpty()
            val unit = recycled[call.body.str("areaId")].orEmpty().firstOrNull { it.imei == code || it.mkcId == code }
                ?: return@route backend.fail(5000, "本门店无该回收商品: $code")
            backend.ok(bean(unit, call.body.str("areaId")))
        }
        backend.route("POST", "/small-oa/app/api/mkc/transfer/commit/v1") { commit(it, stock, "product") }
        backend.route("POST", "/small-oa/recover/recover-stock-transfer/app/quickly-transfer/v1") { commit(it, recycled, "details") }
        backend.route("POST", "$RECOVER/app/transfer/filter/v1") { backend.ok(mapOf("parameter" to emptyList<Any>())) }
        backend.route("POST", "$RECOVER/app/query/list/v1") { call ->
            val area = call.body.str("areaId")
            val outgoing = call.body.str("transferType") != "2"
            val size = call.body.str("size")?.toIntOrNull() ?: 10
            val current = call.body.str("current")?.toIntOrNull() ?: 1
            val matching = recycleOrders.values.sortedBy { it.id }
                .filter { (if (outgoing) it.fromArea else it.toArea) == area && it.status == (if (outgoing) 0 else 1) }
            fun lv(label: String, value: String) = mapOf("label" to label, "value" to value)
            backend.ok(mapOf("records" to matching.drop((current - 1) * size).take(size).map {
                mapOf("orderId" to lv("调拨单号", it.id), "outRegion" to lv("调出", storeName(call, it.fromArea)), "toRegion" to lv("调入", storeName(call, it.toArea)),
                    "number" to lv("数量", it.units.size.toString()), "button" to lv(if (outgoing) "发货" else "收货", it.id))
            }, "total" to matching.size, "size" to size, "current" to current, "pages" to (matching.size + size - 1) / size))
        }
        backend.route("POST", "$RECOVER/app/detail/v1") { call ->
            val order = recycleOrders[call.body.str("id")] ?: return@route backend.fail(5000, "调拨单不存在")
            fun lv(label: String, value: String) = mapOf("label" to label, "value" to value)
            backend.ok(mapOf("orderId" to order.id, "outRegion" to storeName(call, order.fromArea), "toRegion" to storeName(call, order.toArea),
                "goodsList" to order.units.map {
                    mapOf("contrastId" to it.ppid, "mkcId" to lv("库存编号", it.mkcId), "name" to it.name, "number" to 1,
                        "serialId" to lv("串号", it.imei.orEmpty()), "title" to lv("商品", it.name), "barCode" to lv("条码", it.barCode),
                        "isMobile" to true, "stockCategory" to 0)
                }))
        }
        backend.route("POST", "$RECOVER/send/v2") { call ->
            val order = recycleOrders[call.body.str("transferId")] ?: return@route backend.fail(5000, "调拨单不存在")
            if (order.status != 0) return@route backend.fail(5000, "调拨单已发货")
            val sent = runCatching { JsonParser.parseString(call.body.str("mkcIds")).asJsonArray.map { it.asString } }.getOrDefault(emptyList())
            if (sent.sorted() != order.units.map { it.mkcId }.sorted()) return@route backend.fail(5000, "扫描商品与调拨单不符")
            order.status = 1
            reply(mapOf("appPageUrl" to null), "已发货${sent.size}件")
        }
        backend.route("POST", "$RECOVER/send/scan/v1") { scanUnit(it) }
        backend.route("POST", "$RECOVER/receive/scan/v1") { scanUnit(it) }
        backend.route("POST", "$RECOVER/receive/v1") { call ->
            val order = recycleOrders[call.body.str("transferId")] ?: return@route backend.fail(5000, "调拨单不存在")
            if (order.status != 1) return@route backend.fail(5000, "调拨单未发货")
            val ids = call.body.get("mkcIds")
            val got = runCatching { (if (ids.isJsonArray) ids.asJsonArray else JsonParser.parseString(ids.asString).asJsonArray).map { it.asString } }.getOrDefault(emptyList())
            if (got.sorted() != order.units.map { it.mkcId }.sorted()) return@route backend.fail(5000, "扫描商品与调拨单不符")
            order.status = 2
            order.units.forEach { addRecycled(order.toArea, it) }
            reply(order.id, "已收货${got.size}件")
        }
        return this
    }

    /** A code the screen could not match in the order it holds: the order's unit of that serial or stock number, else refused. */
    private fun scanUnit(call: BackendStandIn.Call): MockResponse {
        val order = recycleOrders[call.body.str("transferId")] ?: return backend.fail(5000, "调拨单不存在")
        val code = call.body.str("imei").orEmpty()
        val unit = order.units.firstOrNull { it.imei == code || it.mkcId == code.removePrefix("M") }
            ?: return backend.fail(5000, "该商品不在调拨单中: $code")
        return backend.ok(bean(unit, order.fromArea))
    }

    /** The name of the tenant's store [id] (an order keeps its stores by id). */
    private fun storeName(call: BackendStandIn.Call, id: String) = stores.nameOf(call.tenant?.id, id).orEmpty()

    private fun bean(item: Stock, area: String?) = mapOf(
        "areaId" to area, "count" to 1, "imei" to item.imei.orEmpty(), "inStockCount" to item.count, "isMobile" to item.isMobile,
        "mkcId" to item.mkcId, "name" to item.name, "orderDetailId" to "", "ppid" to item.ppid, "skuName" to item.skuName,
        "stockCount" to item.count, "barCode" to item.barCode, "productName" to item.name, "stockCategory" to 0, "stockCategoryName" to "",
        "productProperty" to if (item.isMobile) "大件" else "小件",
    )

    /** Moves each sent line's count from the source store to the target; refused as a whole when one line exceeds the stock. */
    private fun commit(call: BackendStandIn.Call, stores: ConcurrentHashMap<String, MutableList<Stock>>, key: String): MockResponse {
        val from = call.body.str("fromAreaId") ?: return backend.fail(5000, "调出门店不能为空")
        val to = call.body.str("toAreaId")?.takeIf { it.isNotEmpty() && it != from } ?: return backend.fail(5000, "调入门店不能为空")
        val title = call.body.str("title")?.takeIf { it.isNotBlank() } ?: return backend.fail(5000, "标题不能为空")
        val lines = (call.body.get(key) as? JsonArray)?.map { it.asJsonObject }.orEmpty()
        if (lines.isEmpty()) return backend.fail(5000, "请添加调拨商品")
        val source = stores[from].orEmpty()
        val moves = lines.map { line ->
            val imei = line.str("imei").orEmpty()
            val item = source.firstOrNull { if (it.isMobile) it.imei == imei else it.ppid == line.str("ppid") }
                ?: return backend.fail(5000, "调出门店无该商品库存: ${line.str("name")}")
            val count = line.str("count")?.toIntOrNull() ?: 0
            if (count < 1 || count > item.count) return backend.fail(5000, "${item.name}库存不足")
            item to count
        }
        synchronized(stores) {
            moves.forEach { (item, count) ->
                item.count -= count
                val target = stores.getOrPut(to) { java.util.Collections.synchronizedList(mutableListOf()) }
                target.firstOrNull { it.ppid == item.ppid && it.imei == item.imei }?.let { it.count += count }
                    ?: target.add(Stock(item.ppid, item.name, item.skuName, item.barCode, count, item.imei, item.mkcId))
            }
        }
        val id = "KJ${1000 + quickTransfers.size + 1}"
        quickTransfers += QuickTransfer(id, title, from, to, moves.associate { (item, count) -> (item.imei ?: item.ppid) to count })
        return reply(id, "调拨成功，调拨单号$id")
    }

    private fun reply(data: Any?, message: String): MockResponse = MockResponse()
        .setHeader("Content-Type", "application/json;charset=utf-8")
        .setBody(Gson().toJson(mapOf("code" to 0, "msg" to message, "userMsg" to message, "data" to data)))

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        const val RECOVER = "/small-oa/recover/recover-stock-transfer"
    }
}

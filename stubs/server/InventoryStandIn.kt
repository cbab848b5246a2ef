// Stand-in for the tenant OA's inventory endpoints: stock transfers (调拨, the filters of an area's
// transfers; TransferStandIn keeps the orders and serves their page), stock-check (库存盘点, /small-oa/mkc/stock/check/:
// the check status of an area, starting a check, the page of non-serial goods with their counted
// quantities, a count submitted for one item) and a stock item's log (商品日志: the log of one
// mkcId and the notes added to it). Keeps each area's goods, counts and logs; every answer is
// worked out from what was submitted. Installed on a BackendStandIn like ContactsStandIn.
package server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.ConcurrentHashMap

class InventoryStandIn(private val backend: BackendStandIn) {

    class SmallItem(val ppid: String, val name: String, val skuName: String, val barCode: String) {
        /** Counted quantity per user telephone. */
        val counts = ConcurrentHashMap<String, Int>()
    }

    /** area code -> goods of that area's store, in the order added */
    val smallItems = ConcurrentHashMap<String, MutableList<SmallItem>>()

    /** area code -> check status (0 none, 1 serial goods, 2 non-serial goods, 3 both) */
    val checkStatus = ConcurrentHashMap<String, Int>()

    class LogEntry(val comment: String, val userId: String, val userName: String, val time: String, val type: Int)

    /** A stock item (mkcId) of a large product (type 1) or a recycled one (type 2), with its log. */
    class StockItem(val mkcId: String, val type: Int, val productName: String, val ppid: String) {
        val logs: MutableList<LogEntry> = java.util.Collections.synchronizedList(mutableListOf())
    }

    val stockItems = ConcurrentHashMap<String, StockItem>()

    fun addStockItem(mkcId: String, type: Int, productName: String, ppid: String) {
        stockItems[mkcId] = StockItem(mkcId, type, productName, ppid)
    }

    fun addSmallItem(area: String, ppid: String, name: String, skuName: String, barCode: String) {
        smallItems.getOrPut(area) { java.util.Collections.synchronizedList(mutableListOf()) } += SmallItem(ppid, name, skuName, barCode)
    }

    fun install(): InventoryStandIn {
        backend.route("POST", "/small-oa/app/api/mkc/transfer/filter/v1") { backend.ok(mapOf("parameter" to emptyList<Any>())) }
        backend.route("GET", "/small-oa/mkc/stock/check/selectCheckStatus/v1") { call ->
            val area = call.request.getHeader("areaId").orEmpty()
            backend.ok(mapOf("status" to (checkStatus[area] ?: 0), "areaId" to area))
        }
        backend.route("POST", "/small-oa/mkc/stock/check/startCheck/v1") { call ->
            val area = call.body.str("id") ?: return@route backend.fail(5000, "缺少门店")
            val type = call.body.str("type")?.toIntOrNull() ?: return@route backend.fail(5000, "缺少盘点类型")
            checkStatus[area] = (checkStatus[area] ?: 0) or type
            backend.ok(null)
        }
        backend.route("POST", "/small-oa/mkc/stock/check/selectSmall-app/v2") { smallPage(it) }
        backend.route("POST", "/small-oa/mkc/stock/check/checkSmall/v2") { smallCount(it) }
        backend.route("GET", "/small-oa/app/api/mkc/log/v1") { call ->
            val url = call.request.requestUrl
            val item = stockItems[url?.queryParameter("mkcId")]
                ?.takeIf { it.type.toString() == (url?.queryParameter("type") ?: "1") }
                ?: return@route backend.fail(5000, "库存不存在")
            backend.ok(mapOf("mkcId" to item.mkcId, "productName" to item.productName, "ppid" to item.ppid,
                "logs" to item.logs.reversed().map {
                    mapOf("comment" to it.comment, "inUserId" to it.userId, "inUserName" to it.userName, "createTime" to it.time, "type" to it.type)
                }))
        }
        backend.route("POST", "/small-oa/mkc/product-big-stock-log/add-bigProduct-log/v1") { addLog(it, "productBigStockId", 1) }
        backend.route("POST", "/small-oa/recover/recover-stock-log/add/v1") { addLog(it, "mkcId", 2) }
        return this
    }

    /** Appends the body's comment to the log of the item it names; an empty note is refused. */
    private fun addLog(call: BackendStandIn.Call, key: String, type: Int): MockResponse {
        val item = stockItems[call.body.str(key)]?.takeIf { it.type == type } ?: return backend.fail(5000, "库存不存在")
        val comment = call.body.str("comment")?.trim().orEmpty()
        if (comment.isEmpty()) return backend.fail(5000, "请输入日志内容")
        val user = call.user
        item.logs += LogEntry(comment, user?.userId.orEmpty(), user?.name.orEmpty(), java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '), 0)
        return backend.ok(null)
    }

    private fun owner(call: BackendStandIn.Call) = call.user?.telephone.orEmpty()

    private fun smallBean(item: SmallItem, user: String) = mapOf(
        "name" to item.name, "ppid" to item.ppid, "skuName" to item.skuName, "barCode" to item.barCode,
        "checkCount" to item.counts.values.sum(), "currentUserCheckCount" to (item.counts[user] ?: 0),
        "scanCount" to (item.counts[user] ?: 0), "permission" to true,
    )

    /** A page of the area's goods (body: areaId, current, size, key matching name/ppid/barcode). */
    private fun smallPage(call: BackendStandIn.Call): MockResponse {
        // SmallStockCheckHelper sends areaId as a list of area codes
        val areaJson = call.body.get("areaId")
        val area = (if (areaJson?.isJsonArray == true) areaJson.asJsonArray.firstOrNull()?.asString else call.body.str("areaId"))
            ?: call.request.getHeader("areaId").orEmpty()
        val key = call.body.str("key").orEmpty()
        val current = call.body.str("current")?.toIntOrNull() ?: 1
        val size = call.body.str("size")?.toIntOrNull() ?: 10
        val matching = smallItems[area].orEmpty().filter {
            key.isEmpty() || it.name.contains(key) || it.ppid == key || it.barCode == key
        }
        val records = matching.drop((current - 1) * size).take(size).map { smallBean(it, owner(call)) }
        val pages = (matching.size + size - 1) / size
        return backend.ok(mapOf("records" to records, "total" to matching.size, "size" to size, "current" to current, "pages" to pages))
    }

    /** Counts one item: cumulative adds to the user's count, otherwise replaces it. */
    private fun smallCount(call: BackendStandIn.Call): MockResponse {
        val area = call.body.str("areaId").orEmpty()
        if (((checkStatus[area] ?: 0) and 2) == 0) return backend.fail(5000, "非序列号商品盘点未开启")
        val ppid = call.body.str("ppid")
        val item = smallItems[area].orEmpty().firstOrNull { it.ppid == ppid || it.barCode == ppid }
            ?: return backend.fail(5000, "商品不在本门店库存中: $ppid")
        val count = call.body.str("count")?.toIntOrNull() ?: return backend.fail(5000, "缺少数量")
        if (count < 0) return backend.fail(5000, "数量不能小于0")
        val user = owner(call)
        item.counts[user] = if (call.body.str("cumulative") == "true") (item.counts[user] ?: 0) + count else count
        return backend.ok(smallBean(item, user))
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        /** Area "1" (the demo user's 总部) with three non-serial goods. */
        fun withDemoData(backend: BackendStandIn): InventoryStandIn = InventoryStandIn(backend).apply {
            addSmallItem("1", "1001", "数据线 Type-C", "1米 白色", "6900000000011")
            addSmallItem("1", "1002", "钢化膜", "6.1寸", "6900000000028")
            addSmallItem("1", "1003", "充电头 20W", "白色", "6900000000035")
            addStockItem("50001", 1, "iPhone 15 128G 黑色", "2001")
            install()
        }
    }
}

// Stand-in for the tenant OA's small-goods stock check (小件盘点, /small-oa/mkc/stock/check/): a store's
// check status, the goods counted so far, a scanned or edited count, and ending the check. Keeps each
// store's goods with their counts and whether a check runs; a count is taken only while the store's
// check runs and for goods the store holds. The serial-goods check (大件盘点) likewise: the store's serial
// units with whether each is counted, the menu of checks to start, a scanned serial counted only while
// the store's serial check runs and only for a unit it holds. Installed on a BackendStandIn like InventoryStandIn.
package server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

class StockCheckStandIn(private val backend: BackendStandIn) {

    class Goods(val ppid: String, val name: String, val barCode: String) {
        @Volatile var checkCount = 0
    }

    /** A serial-numbered unit in stock. */
    class Serial(val mkcId: String, val name: String, val serial: String) {
        @Volatile var checked = false
    }

    class Store(val goods: List<Goods>, val units: List<Serial> = emptyList()) {
        /** 0 none, 1 large, 2 small, 3 both: as the app reads selectCheckStatus */
        @Volatile var status = 0
    }

    /** By area id (the store's id that the app sends as areaId). */
    val stores = ConcurrentHashMap<String, Store>()

    fun install(): StockCheckStandIn {
        backend.route("GET", "$CHECK/selectCheckStatus/v1") { call ->
            val store = stores[call.request.requestUrl?.queryParameter("areaId") ?: call.request.getHeader("areaId").orEmpty()] ?: return@route backend.fail(5000, "门店不存在")
            backend.ok(mapOf("status" to store.status, "tip" to "", "lightWord" to "", "windowContent" to ""))
        }
        backend.route("POST", "$CHECK/selectSmall-app/v2") { call ->
            val store = stores[call.body.getAsJsonArray("areaId")?.firstOrNull()?.asString] ?: return@route backend.fail(5000, "门店不存在")
            val records = store.goods.filter { it.checkCount > 0 }.map { bean(it, null) }
            backend.ok(mapOf("records" to records, "total" to records.size, "current" to 1, "pages" to 1, "permission" to true))
        }
        backend.route("POST", "$CHECK/checkSmall/v2") { call ->
            val store = stores[call.body.str("areaId")] ?: return@route backend.fail(5000, "门店不存在")
            if (store.status != 2 && store.status != 3) return@route backend.fail(5000, "门店未开始小件盘点")
            val code = call.body.str("ppid").orEmpty()
            val goods = store.goods.firstOrNull { it.ppid == code || it.barCode == code }
                ?: return@route backend.fail(5000, "门店库存中没有该商品: $code")
            val count = call.body.str("count")?.toIntOrNull() ?: 0
            goods.checkCount = if (call.body.str("cumulative") == "true") goods.checkCount + count else count
            backend.ok(bean(goods, bean(goods, null)))
        }
        backend.route("GET", "$CHECK/getMenu-app/v2") { backend.ok(mapOf("menus" to listOf(mapOf("icon" to "", "title" to "全部盘点", "type" to 1)))) }
        backend.route("GET", "$CHECK/inputPermission/v1") { backend.ok(mapOf("inputPermission" to true, "snRecognizePermission" to false)) }
        backend.route("GET", "/small-oa/mkc/product-stock-detail/getEnum4App/v1") { backend.ok(emptyMap<String, Any>()) }
        backend.route("POST", "/small-oa/mkc/product-stock-detail/big-product-stock-page-app/v2") { call ->
            val store = stores[call.body.getAsJsonArray("areaId")?.firstOrNull()?.asString] ?: return@route backend.fail(5000, "门店不存在")
            val records = store.units.map { unit(it) }
            backend.ok(mapOf("records" to records, "total" to records.size, "current" to 1, "pages" to 1))
        }
        backend.route("POST", "$CHECK/checkMobile-app/v1") { call ->
            val store = stores[call.body.str("areaId")] ?: return@route backend.fail(5000, "门店不存在")
            if (store.status != 1 && store.status != 3) return@route backend.fail(5000, "门店未开始大件盘点")
            val code = call.body.str("imei").orEmpty()
            val unit = store.units.firstOrNull { it.serial == code || it.mkcId == code }
                ?: return@route backend.fail(5000, "门店库存中没有该串号: $code")
            unit.checked = true
            backend.ok(unit(unit))
        }
        backend.route("POST", "$CHECK/endCheck/v1") { call ->
            val store = stores[call.body.str("id")] ?: return@route backend.fail(5000, "门店不存在")
            if (call.body.str("typeFlag") != "small" || (store.status != 2 && store.status != 3)) return@route backend.fail(5000, "没有进行中的盘点")
            store.status -= 2
            backend.ok(null)
        }
        return this
    }

    private fun bean(g: Goods, checkResult: Any?) = mapOf(
        "name" to g.name, "ppid" to g.ppid, "skuName" to g.name, "barCode" to g.barCode, "checkCount" to g.checkCount,
        "currentUserCheckCount" to g.checkCount, "permission" to true, "checkResult" to checkResult,
    )

    private fun unit(u: Serial) = mapOf(
        "big" to "1", "mkcId" to u.mkcId, "contrastId" to u.mkcId, "name" to u.name, "serialNumber" to u.serial,
        "serialNumberList" to listOf(u.serial), "isCheck" to if (u.checked) "已盘点" else "未盘点", "isCheckStatus" to if (u.checked) "1" else "0",
        "stockState" to "0", "stockStateName" to "在库", "bigStockLogId" to "",
    )

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        const val CHECK = "/small-oa/mkc/stock/check"
    }
}

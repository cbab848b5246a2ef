// Stand-in for the tenant OA's small-goods stock check (小件盘点, /small-oa/mkc/stock/check/): a store's
// check status, the goods counted so far, a scanned or edited count, and ending the check. Keeps each
// store's goods with their counts and whether a check runs; a count is taken only while the store's
// check runs and for goods the store holds. The serial-goods check (大件盘点) likewise: the store's serial
// units with whether each is counted, the menu of checks to start, a scanned serial counted only while
// the store's serial check runs and only for a unit it holds. The menus of both checks (the tenant's
// [largeMenus] and [smallMenus]) and the product types a check by type picks from ([productTypes]); the
// check before a serial check starts (it passes while none of the store's units is counted, else asks
// to overwrite or add to the counts); starting a check of a menu's type (overwriting clears the counts);
// the photo of a counted serial kept on its unit. The search types both checks' search rows offer
// ([searchTypes], in the filter enum) and the goods search their type "4" (goods by name) suggests from: the
// goods the stores hold whose name holds the typed key. The recycled-goods check (回收盘点,
// /small-oa/app/api/recover-stock/): the store's recycled units, started, listed with whether each is
// counted, a scanned serial or stock id ("m" and the id) counted while it runs, and ended.
// Installed on a BackendStandIn like InventoryStandIn.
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
        /** The photo of its count, as the app saved it. */
        @Volatile var photoUrl: String? = null
    }

    /** A recycled unit in stock. */
    class Recycled(val mkcId: String, val name: String, val color: String, val imei: String) {
        @Volatile var checkUser: String? = null
        @Volatile var checkTime: String? = null
    }

    class Store(val goods: List<Goods>, val units: List<Serial> = emptyList(), val recycled: List<Recycled> = emptyList()) {
        /** 0 none, 1 large, 2 small, 3 both: as the app reads selectCheckStatus */
        @Volatile var status = 0
        @Volatile var recycleRunning = false
    }

    /** A check the menu offers: its title and type (1 all serial goods, 5 serial goods by product type, 2 all small goods, ...). */
    class Menu(val title: String, val type: Int)

    /** By area id (the store's id that the app sends as areaId). */
    val stores = ConcurrentHashMap<String, Store>()

    val largeMenus: MutableList<Menu> = java.util.Collections.synchronizedList(mutableListOf())
    val smallMenus: MutableList<Menu> = java.util.Collections.synchronizedList(mutableListOf())

    /** The search row's types of both checks, label -> value ("4" searches goods by name). */
    val searchTypes: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

    /** label -> value */
    val productTypes: MutableList<Pair<String, Int>> = java.util.Collections.synchronizedList(mutableListOf())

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
        backend.route("GET", "$CHECK/getMenu-app/v2") { backend.ok(mapOf("menus" to largeMenus.map { mapOf("icon" to "", "title" to it.title, "type" to it.type) })) }
        backend.route("GET", "$CHECK/getMenu-app/v1") { backend.ok(mapOf("menus" to smallMenus.map { mapOf("icon" to "", "title" to it.title, "type" to it.type) })) }
        backend.route("GET", "$CHECK/product-type/v1") { backend.ok(mapOf("productType" to productTypes.map { mapOf("label" to it.first, "value" to it.second) })) }
        backend.route("POST", "$CHECK/preCheck/v2") { call ->
            val store = stores[call.body.str("id")] ?: return@route backend.fail(5000, "门店不存在")
            val counted = store.units.count { it.checked }
            backend.ok(mapOf("pass" to (counted == 0), "msg" to if (counted == 0) "" else "门店已有${counted}台已盘点，覆盖盘点将清除已盘记录"))
        }
        backend.route("POST", "$CHECK/startCheck/v1") { call ->
            val store = stores[call.body.str("id")] ?: return@route backend.fail(5000, "门店不存在")
            val type = call.body.str("type")?.toIntOrNull() ?: return@route backend.fail(5000, "缺少盘点类型")
            val small = type in listOf(2, 3, 4)
            if (call.body.str("overwrite") == "true") {
                if (small) store.goods.forEach { it.checkCount = 0 } else store.units.forEach { it.checked = false; it.photoUrl = null }
            }
            store.status = store.status or (if (small) 2 else 1)
            backend.ok(null)
        }
        backend.route("POST", "$CHECK/save-check-photo-app/v1") { call ->
            val store = stores[call.body.str("areaId")] ?: return@route backend.fail(5000, "门店不存在")
            val unit = store.units.firstOrNull { it.serial == call.body.str("imei") && it.checked }
                ?: return@route backend.fail(5000, "该串号未盘点: ${call.body.str("imei").orEmpty()}")
            unit.photoUrl = call.body.str("photoUrl")?.takeIf { it.isNotEmpty() } ?: return@route backend.fail(5000, "缺少盘点照片")
            backend.ok(null)
        }
        backend.route("GET", "$CHECK/inputPermission/v1") { backend.ok(mapOf("inputPermission" to true, "snRecognizePermission" to false)) }
        backend.route("GET", "/small-oa/mkc/product-stock-detail/getEnum4App/v1") {
            val types = searchTypes.map { mapOf("label" to it.first, "value" to it.second) }
            backend.ok(mapOf("stockCheckSearchType" to types, "stockCheckSearchType2" to types))
        }
        backend.route("POST", "/small-oa/order/product/search/v2") { call ->
            val key = call.body.str("searchKey")?.trim().takeUnless { it.isNullOrEmpty() } ?: return@route backend.fail(5000, "缺少搜索关键字")
            val goods = stores.values.flatMap { it.goods }.filter { it.name.contains(key, ignoreCase = true) }.distinctBy { it.ppid }
            backend.ok(goods.map { mapOf("productId" to it.ppid, "productName" to it.name) })
        }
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
            val bit = when (call.body.str("typeFlag")) { "small" -> 2; "big" -> 1; else -> 0 }
            if (bit == 0 || (store.status and bit) == 0) return@route backend.fail(5000, "没有进行中的盘点")
            store.status -= bit
            backend.ok(null)
        }
        backend.route("GET", "$RECYCLE/selectCheckStatus/v1") { call ->
            val store = stores[call.request.requestUrl?.queryParameter("areaId") ?: call.request.getHeader("areaId").orEmpty()] ?: return@route backend.fail(5000, "门店不存在")
            backend.ok(mapOf("status" to if (store.recycleRunning) 1 else 0, "tip" to "", "lightWord" to "", "windowContent" to ""))
        }
        backend.route("POST", "$RECYCLE/check/start/v1") { call ->
            val store = stores[call.body.str("areaId")] ?: return@route backend.fail(5000, "门店不存在")
            store.recycled.forEach { it.checkUser = null; it.checkTime = null }
            store.recycleRunning = true
            backend.ok(null)
        }
        backend.route("POST", "$RECYCLE/check/search/v1") { call ->
            val store = stores[call.body.str("areaId")] ?: return@route backend.fail(5000, "门店不存在")
            val key = call.body.str("keyword").orEmpty()
            val records = store.recycled.filter { key.isEmpty() || it.name.contains(key) || it.imei == key || it.mkcId == key }.map { recycled(it, call.body.str("areaId")!!) }
            backend.ok(mapOf("records" to records, "total" to records.size, "current" to 1, "pages" to 1))
        }
        backend.route("POST", "$RECYCLE/checkStock/v1") { call ->
            val area = call.body.str("areaId").orEmpty()
            val store = stores[area] ?: return@route backend.fail(5000, "门店不存在")
            if (!store.recycleRunning) return@route backend.fail(5000, "门店未开始回收盘点")
            val mkcId = call.body.str("mkcId")
            val code = mkcId ?: call.body.str("imei").orEmpty()
            val unit = store.recycled.firstOrNull { if (mkcId != null) mkcId.drop(1) == it.mkcId else it.imei == code }
                ?: return@route backend.fail(5000, "门店回收库存中没有该商品: $code")
            unit.checkUser = call.user?.name.orEmpty()
            unit.checkTime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')
            backend.ok(recycled(unit, area))
        }
        backend.route("POST", "$RECYCLE/check/end/v1") { call ->
            val store = stores[call.body.str("areaId")] ?: return@route backend.fail(5000, "门店不存在")
            if (!store.recycleRunning) return@route backend.fail(5000, "没有进行中的回收盘点")
            store.recycleRunning = false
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

    private fun recycled(u: Recycled, area: String) = mapOf(
        "area" to "", "areaId" to area, "checkTime" to u.checkTime.orEmpty(), "checkUser" to u.checkUser.orEmpty(), "featureId" to "",
        "imei" to u.imei, "isCheck" to (u.checkTime != null), "mkcId" to u.mkcId, "price" to "", "productColor" to u.color, "productId" to "",
        "productName" to u.name, "recoverId" to "", "stockState" to 2, "stockStateName" to "在库", "stockCategory" to 1, "stockCategoryName" to "正常",
    )

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        const val CHECK = "/small-oa/mkc/stock/check"
        const val RECYCLE = "/small-oa/app/api/recover-stock"
    }
}

// Stand-in for the tenant OA's consignment of recycled goods (拍机堂代购, /small-oa/recover/): goods
// found by keyword (the kw parameter) or by a scanned code (stock id or serial), a picked item
// verified by its stock id, and the consignment of a list of stock ids, answered with the link of
// the consignment record. Keeps the recycled goods and the consignments; consigned goods are
// found no more. The back-label's 拍机堂 tab (pjtTag): goods that carry a 拍机堂 goods number are
// found by stock id, serial or that number, and a print job of goods numbers is kept and answered
// with the link of its print page. Installed on a BackendStandIn like InventoryStandIn.
package server

import okhttp3.mockwebserver.MockResponse
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class PjtStandIn(private val backend: BackendStandIn) {

    /** [goodsNo] and [orderNo]: the 拍机堂 goods number and order of goods that came through 拍机堂, which its back label carries. */
    class Goods(val stockId: String, val productName: String, val color: String, val imei: String, val areaName: String, val areaCode: String,
                val goodsNo: String? = null, val orderNo: String? = null) {
        @Volatile var consigned = false
    }

    /** By stock id. */
    val goods = ConcurrentHashMap<String, Goods>()

    /** The stock ids of each consignment, in the order made. */
    val consignments: MutableList<List<String>> = Collections.synchronizedList(mutableListOf())

    /** The goods numbers of each back-label print job, in the order sent. */
    val tagPrints: MutableList<List<String>> = Collections.synchronizedList(mutableListOf())

    fun add(g: Goods): Goods = g.also { goods[it.stockId] = it }

    fun install(): PjtStandIn {
        backend.route("GET", "$STOCK/pjtGoodsSearch/v1") { call ->
            val kw = call.arg("kw").orEmpty()
            backend.ok(open().filter { kw.isNotEmpty() && (it.productName.contains(kw, true) || it.imei == kw || it.stockId == kw) }.map(::bean))
        }
        backend.route("POST", "$STOCK/pjtGoodsScan/v1") { call ->
            val code = call.body.get("code")?.asString.orEmpty()
            open().firstOrNull { it.stockId == code || it.imei == code }?.let { backend.ok(bean(it)) }
                ?: backend.fail(5000, "未找到可代购的商品：$code")
        }
        backend.route("GET", "$STOCK/pjtGoodsVerify/v1") { call ->
            val id = call.arg("stockId")
            if (open().any { it.stockId == id }) backend.ok(null) else backend.fail(5000, "商品${id ?: ""}不可代购")
        }
        backend.route("POST", "/small-oa/recover/opt/pjt-record/consignment/v1") { consign(it) }
        backend.route("POST", "$STOCK/pjtTag/scan/v1") { call ->
            val number = call.body.get("number")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            val g = goods.values.firstOrNull { it.goodsNo != null && number in listOf(it.stockId, it.imei, it.goodsNo) }
                ?: return@route backend.fail(5000, "未找到拍机堂商品：$number")
            backend.ok(mapOf(
                "goodsNo" to g.goodsNo, "orderNo" to g.orderNo, "stockId" to g.stockId, "imei" to g.imei, "productName" to "${g.productName} ${g.color}",
                "areaCode" to g.areaCode, "statusName" to if (g.consigned) "已代购" else "在库",
            ))
        }
        backend.route("POST", "$STOCK/pjtTag/printRedirectLink/v1") { call ->
            val numbers = call.body.get("goodsNoList")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
            if (numbers.isEmpty()) return@route backend.fail(5000, "请选择要打印的商品")
            numbers.firstOrNull { n -> goods.values.none { it.goodsNo == n } }?.let { return@route backend.fail(5000, "商品不存在：$it") }
            tagPrints += numbers
            val url = call.request.requestUrl!!
            backend.ok(mapOf("link" to "${url.scheme}://${url.host}:${url.port}/m/pjt-tag/print/${tagPrints.size}"))
        }
        return this
    }

    /** The app's request builder puts these "header" values on the query; either is read. */
    private fun BackendStandIn.Call.arg(key: String) = request.requestUrl?.queryParameter(key) ?: request.getHeader(key)

    private fun open() = goods.values.filter { !it.consigned }.sortedBy { it.stockId }

    private fun bean(g: Goods) = mapOf(
        "productName" to g.productName, "productColor" to g.color, "stockId" to g.stockId, "imei" to g.imei,
        "recycleAreaName" to g.areaName, "recycleAreaCode" to g.areaCode,
    )

    /** All or nothing: an unknown or consigned stock id refuses the whole list. */
    private fun consign(call: BackendStandIn.Call): MockResponse {
        val ids = call.body.get("stockIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        if (ids.isEmpty()) return backend.fail(5000, "请选择商品")
        ids.firstOrNull { id -> goods[id]?.consigned != false }?.let { return backend.fail(5000, "商品${it}不可代购") }
        ids.forEach { goods.getValue(it).consigned = true }
        consignments += ids
        val url = call.request.requestUrl!!
        return backend.ok("${url.scheme}://${url.host}:${url.port}/m/pjt-record/${consignments.size}")
    }

    companion object {
        const val STOCK = "/small-oa/recover/recover-stock"
    }
}

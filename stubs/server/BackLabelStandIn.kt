// Stand-in for the tenant OA's back-label (stock tag) printing of stock goods (背标打印,
// /small-oa/mkc/product-stock-detail/): a scanned code (stock id, serial or bar code) is looked up
// among the goods of the store the app sends. Keeps the goods per store; answers are worked out
// from them. A print job (stock ids of mobile items, sku ids of others) is kept and answered
// with the link of its print page. Installed on a BackendStandIn like InventoryStandIn.
package server

import java.util.concurrent.ConcurrentHashMap

class BackLabelStandIn(private val backend: BackendStandIn) {

    /** A mobile item ([isMobile]) prints by its stock id, other goods by their sku. */
    class Goods(val storeId: String, val mkcId: String, val productName: String, val skuName: String, val skuId: String, val isMobile: Boolean, val imei: String? = null, val barCode: String? = null)

    /** By stock id. */
    val goods = ConcurrentHashMap<String, Goods>()

    /** Each print job's ids ("mkcId:…" or "skuId:…"), in the order sent. */
    val printed: MutableList<List<String>> = java.util.Collections.synchronizedList(mutableListOf())

    fun install(): BackLabelStandIn {
        backend.route("POST", "$MKC/stock-tag/print-redirect-link/v1") { call ->
            val ids = call.body.get("printDataList")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { e ->
                e.asJsonObject.entrySet().firstOrNull()?.let { "${it.key}:${it.value.asString}" }
            }.orEmpty()
            if (ids.isEmpty()) return@route backend.fail(5000, "请选择要打印的商品")
            ids.firstOrNull { id -> goods.values.none { id == "mkcId:${it.mkcId}" || id == "skuId:${it.skuId}" } }
                ?.let { return@route backend.fail(5000, "商品不存在：$it") }
            printed += ids
            val url = call.request.requestUrl!!
            backend.ok(mapOf("link" to "${url.scheme}://${url.host}:${url.port}/m/stock-tag/print/${printed.size}"))
        }
        backend.route("POST", "$MKC/app/scan-search/v1") { call ->
            val number = call.body.get("number")?.asString.orEmpty()
            val store = call.body.get("areaId")?.takeIf { it.isJsonPrimitive }?.asString
            val g = goods.values.firstOrNull { it.storeId == store && number in listOf(it.mkcId, it.imei, it.barCode) }
                ?: return@route backend.fail(5000, "本门店没有商品 $number")
            backend.ok(
                mapOf(
                    "areaCode" to g.storeId, "mkcId" to g.mkcId, "productName" to g.productName, "skuName" to g.skuName,
                    "skuId" to g.skuId, "statusName" to "库存", "isMobile" to g.isMobile, "barCode" to g.barCode,
                    "imeiList" to listOfNotNull(g.imei?.let { mapOf("label" to "串号", "value" to it) }),
                )
            )
        }
        return this
    }

    companion object {
        const val MKC = "/small-oa/mkc/product-stock-detail"
    }
}

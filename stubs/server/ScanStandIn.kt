// Stand-in for the tenant OA's lookups behind the universal scan page: a scanned code
// (POST /small-oa/api/order/url-by-barcode/v2, {"barcode"}) answers the pages of the products
// that carry that barcode or serial number, an unknown code an empty list; a code scanned into a
// transfer order (POST /small-oa/mkc/stock/scan-product/v1, {"keyword"}) answers the stock lines
// with that barcode or ppid, with their stock count. A serial number scanned for an order line a
// push asked for (POST /small-oa/order/scan/bind/app/v1, {orderId, orderDetailId, imei}) is bound to
// that line of [orderLines] ("orderId/orderDetailId" -> its serial, null while none); an unknown
// line, an empty or an already bound one is refused.
package server

class ScanStandIn(private val backend: BackendStandIn) {

    class Product(val barcode: String, val name: String, val url: String)

    class Stock(val ppid: String, val barcode: String, val name: String, val sku: String, val count: Int)

    val products: MutableList<Product> = java.util.Collections.synchronizedList(mutableListOf())
    val stock: MutableList<Stock> = java.util.Collections.synchronizedList(mutableListOf())
    val orderLines: MutableMap<String, String?> = java.util.Collections.synchronizedMap(mutableMapOf())

    fun install(): ScanStandIn {
        backend.route("POST", "/small-oa/api/order/url-by-barcode/v2") { call ->
            val code = call.body.get("barcode")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
            if (code.isEmpty()) return@route backend.fail(5000, "请扫描条码")
            val found = synchronized(products) { products.filter { it.barcode == code } }
            backend.ok(mapOf("list" to found.map { mapOf("name" to it.name, "content" to it.barcode, "url" to it.url, "copy" to false) }))
        }
        backend.route("POST", "/small-oa/mkc/stock/scan-product/v1") { call ->
            val key = call.body.get("keyword")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
            val found = synchronized(stock) { stock.filter { it.barcode == key || it.ppid == key } }
            if (found.isEmpty()) return@route backend.fail(5000, "未找到商品")
            backend.ok(found.map { mapOf("ppid" to it.ppid, "name" to it.name, "skuName" to it.sku,
                "stockCount" to it.count.toString(), "isMobile" to false) })
        }
        backend.route("POST", "/small-oa/order/scan/bind/app/v1") { call ->
            fun str(key: String) = call.body.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
            val line = "${str("orderId")}/${str("orderDetailId")}"
            val imei = str("imei")
            synchronized(orderLines) {
                if (!orderLines.containsKey(line)) return@route backend.fail(5000, "订单不存在")
                if (imei.isEmpty()) return@route backend.fail(5000, "请扫描串号")
                if (orderLines[line] != null) return@route backend.fail(5000, "该商品已绑定串号")
                orderLines[line] = imei
            }
            backend.ok(true)
        }
        return this
    }
}

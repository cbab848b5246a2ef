// Stand-in for the tenant OA's lookups behind the universal scan page: a scanned code
// (POST /small-oa/api/order/url-by-barcode/v2, {"barcode"}) answers the pages of the products
// that carry that barcode or serial number, an unknown code an empty list; a code scanned into a
// transfer order (POST /small-oa/mkc/stock/scan-product/v1, {"keyword"}) answers the stock lines
// with that barcode or ppid, with their stock count.
package server

class ScanStandIn(private val backend: BackendStandIn) {

    class Product(val barcode: String, val name: String, val url: String)

    class Stock(val ppid: String, val barcode: String, val name: String, val sku: String, val count: Int)

    val products: MutableList<Product> = java.util.Collections.synchronizedList(mutableListOf())
    val stock: MutableList<Stock> = java.util.Collections.synchronizedList(mutableListOf())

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
        return this
    }
}

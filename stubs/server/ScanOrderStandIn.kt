// Stand-in for the tenant OA's scan-to-order calls behind the scan page's product cart (the home scan's
// product links, a web page's scan-add-products request): the goods the shop sells ([products]) found by
// a scanned product link (".../product/<ppid>") or ppid (POST /small-oa/order/scan/product/search/v1,
// {searchKey}: productVoList, empty when none), and by bar code or ppid for a purchase order (POST
// /small-oa/api/product/mall/search/scan-product/v1, {keyword}); a member's identification code
// ([codes]: code -> the member's mobile) resolved to the member (GET
// /small-oa/identification-code/get-user/v1?code=; unknown: refused); the cart submitted as a
// new order of a member (POST /small-oa/order/scan/submit/v2, {order{userId, areaId}, details}) kept
// among the members' orders of [memberSearch] (sold by the signed-in user) with its lines in [lines],
// or added to an order it holds (POST /small-oa/order/scan/add/v2, {orderId, details}); an unknown
// member, order or product, or no details: refused. Both answer the order's page. Units sold to
// distribution customers ([distributed]) found by serial or bar code for a return or exchange (POST
// /small-oa/distribution/returnExchange/scan/productSearch/v1, {searchKey, specialUserId}).
package server

import com.google.gson.JsonObject

class ScanOrderStandIn(private val backend: BackendStandIn, private val customers: CustomerStandIn,
                       private val memberSearch: MemberSearchStandIn) {

    class Product(val ppid: String, val name: String, val color: String, val price: String, val stock: Int, val barCode: String = "")

    class Line(val ppid: String, val name: String, val count: Int)

    class SoldUnit(val orderId: String, val specialUserId: String, val mkcId: String, val imeiOrBarCode: String, val name: String, val sku: String)

    val products: MutableList<Product> = java.util.Collections.synchronizedList(mutableListOf())
    val codes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    /** order id -> the lines scanned into it */
    val lines: MutableMap<String, MutableList<Line>> = java.util.concurrent.ConcurrentHashMap()
    val distributed: MutableList<SoldUnit> = java.util.Collections.synchronizedList(mutableListOf())

    fun install(): ScanOrderStandIn {
        backend.route("POST", "/small-oa/order/scan/product/search/v1") { call ->
            val key = call.body.str("searchKey")?.trim().orEmpty()
            if (key.isEmpty()) return@route backend.fail(5000, "请扫描商品")
            val ppid = if ("/product/" in key) key.substringAfter("/product/").takeWhile { it.isLetterOrDigit() } else key
            val found = synchronized(products) { products.filter { it.ppid == ppid } }
            backend.ok(mapOf("productVoList" to found.map {
                mapOf("ppid" to it.ppid, "productName" to it.name, "productColor" to it.color, "sellPrice" to it.price,
                    "inStockCount" to it.stock, "isMobile" to false, "displayProduct" to false, "virtualProduct" to 0)
            }))
        }
        backend.route("POST", "/small-oa/api/product/mall/search/scan-product/v1") { call ->
            val key = call.body.str("keyword")?.trim().orEmpty()
            if (key.isEmpty()) return@route backend.fail(5000, "请扫描商品")
            val found = synchronized(products) { products.filter { it.ppid == key || (it.barCode.isNotEmpty() && it.barCode == key) } }
            backend.ok(found.map {
                mapOf("productId" to it.ppid, "ppid" to it.ppid, "productName" to it.name, "productColor" to it.color,
                    "isMobile" to false, "barCode" to it.barCode, "stockCount" to it.stock)
            })
        }
        backend.route("GET", "/small-oa/identification-code/get-user/v1") { call ->
            val mobile = codes[call.request.requestUrl?.queryParameter("code").orEmpty()] ?: return@route backend.fail(5000, "会员识别码无效")
            val member = synchronized(customers.members) { customers.members.firstOrNull { it.mobile == mobile } }
                ?: return@route backend.fail(5000, "会员识别码无效")
            backend.ok(mapOf("userId" to member.userId.toString(), "phoneNumber" to member.mobile))
        }
        backend.route("POST", "/small-oa/order/scan/submit/v2") { call ->
            val order = call.body.getAsJsonObject("order") ?: return@route backend.fail(5000, "请选择会员")
            val userId = order.str("userId").orEmpty()
            val member = synchronized(customers.members) { customers.members.firstOrNull { it.userId.toString() == userId } }
                ?: return@route backend.fail(5000, "会员不存在")
            val scanned = details(call.body) ?: return@route backend.fail(5000, "请扫描添加商品")
            val id = synchronized(memberSearch.orders) {
                val id = ((memberSearch.orders.maxOfOrNull { it.id.toIntOrNull() ?: 0 } ?: 0) + 1).toString()
                memberSearch.orders += MemberSearchStandIn.Order(member.mobile, id, order.str("areaId").orEmpty(),
                    scanned.joinToString("、") { it.name }, "待付款",
                    java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                    seller = call.user?.telephone.orEmpty())
                id
            }
            lines[id] = scanned.toMutableList()
            backend.ok(mapOf("url" to page(call, id)))
        }
        backend.route("POST", "/small-oa/order/scan/add/v2") { call ->
            val id = call.body.str("orderId")?.trim().orEmpty()
            if (memberSearch.orders.none { it.id == id }) return@route backend.fail(5000, "订单不存在")
            val scanned = details(call.body) ?: return@route backend.fail(5000, "请扫描添加商品")
            lines.getOrPut(id) { java.util.Collections.synchronizedList(mutableListOf()) } += scanned
            backend.ok(mapOf("url" to page(call, id)))
        }
        backend.route("POST", "/small-oa/distribution/returnExchange/scan/productSearch/v1") { call ->
            val key = call.body.str("searchKey")?.trim().orEmpty()
            if (key.isEmpty()) return@route backend.fail(5000, "请扫描商品")
            val special = call.body.str("specialUserId").orEmpty()
            val found = synchronized(distributed) { distributed.filter { it.imeiOrBarCode == key && (special.isEmpty() || it.specialUserId == special) } }
            backend.ok(mapOf("current" to 1, "size" to found.size, "total" to found.size, "pages" to 1, "records" to found.map {
                mapOf("productName" to it.name, "skuName" to it.sku, "mkcId" to it.mkcId, "imeiOrBarCode" to it.imeiOrBarCode,
                    "orderId" to it.orderId, "isMobile" to true, "specialUserId" to it.specialUserId)
            }))
        }
        return this
    }

    private fun page(call: BackendStandIn.Call, id: String) = "${backend.moaUrl(call.tenant?.id.orEmpty())}/m/order/detail?id=$id"

    /** The scanned lines, each a product the shop sells with its count; null when there are none or one is unknown. */
    private fun details(body: JsonObject): List<Line>? {
        val sent = body.getAsJsonArray("details")?.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject }.orEmpty()
        if (sent.isEmpty()) return null
        return sent.map { d ->
            val product = synchronized(products) { products.firstOrNull { it.ppid == d.str("ppid") } } ?: return null
            Line(product.ppid, product.name, d.get("counts")?.takeIf { it.isJsonPrimitive }?.asInt?.coerceAtLeast(1) ?: 1)
        }
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
}

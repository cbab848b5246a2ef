// Stand-in for the tenant OA's after-sales film purchases behind "my film"
// (GET /small-oa/order/after-services-buy/list-by-type/app/v1): the purchases it holds per tenant,
// filtered by the asked user and area (an empty area means all) and paged by current and size;
// a purchase of a named product is served as linked to it (needLinkProduct 1: the row shows the
// product), with the price it was bought at; it holds no services bought with a film, so each row's
// service list is empty.
// Receiving after-sales goods on the scan page (its QR ...after-sale-receive-goods?staffId=, then the unit's
// serial: GET /small-oa/after-sale/receive-imei/v1?imei=&staffId=): a unit of [awaitingReceipt] is received
// by that staff member ([received]: serial -> staff id); an unknown serial is refused.
package server

import java.util.concurrent.ConcurrentHashMap

class AfterSalesStandIn(private val backend: BackendStandIn) {

    class Purchase(val userId: String, val areaId: String, val subId: String, val productName: String, val buyDate: String, val price: String = "")

    /** tenant id -> purchases, newest last. */
    val purchases = ConcurrentHashMap<String, MutableList<Purchase>>()

    /** Serials of the after-sales units sent in and not yet received. */
    val awaitingReceipt: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** serial -> the staff member who received it */
    val received = ConcurrentHashMap<String, String>()

    fun install(): AfterSalesStandIn {
        backend.route("GET", "/small-oa/after-sale/receive-imei/v1") { call ->
            val url = call.request.requestUrl!!
            val imei = url.queryParameter("imei").orEmpty()
            if (!awaitingReceipt.remove(imei)) return@route backend.fail(5000, "未找到待收货的售后机：$imei")
            received[imei] = url.queryParameter("staffId") ?: call.user?.userId.orEmpty()
            backend.ok(mapOf("link" to null))
        }
        backend.route("GET", "/small-oa/order/after-services-buy/list-by-type/app/v1") { call ->
            val url = call.request.requestUrl!!
            val userId = url.queryParameter("userId").orEmpty()
            val area = url.queryParameter("areaId").orEmpty()
            val size = url.queryParameter("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val current = url.queryParameter("current")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val mine = call.tenant?.id?.let { purchases[it] }.orEmpty()
                .filter { it.userId == userId && (area.isEmpty() || it.areaId == area) }
                .asReversed()
            backend.ok(
                mapOf(
                    "current" to current,
                    "size" to size,
                    "total" to mine.size,
                    "pages" to (mine.size + size - 1) / size,
                    "records" to mine.drop((current - 1) * size).take(size).map {
                        mapOf("subId" to it.subId, "productName" to it.productName, "needLinkProduct" to (if (it.productName.isEmpty()) 0 else 1),
                            "price" to it.price, "buyDate" to it.buyDate, "serverItemList" to emptyList<Any>())
                    },
                )
            )
        }
        return this
    }
}

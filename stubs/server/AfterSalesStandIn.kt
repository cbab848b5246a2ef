// Stand-in for the tenant OA's after-sales film purchases behind "my film"
// (GET /small-oa/order/after-services-buy/list-by-type/app/v1): the purchases it holds per tenant,
// filtered by the asked user and area (an empty area means all) and paged by current and size;
// a purchase of a named product is served as linked to it (needLinkProduct 1: the row shows the
// product), with the price it was bought at, and the year services bought with it (Purchase.services:
// uses, expiry; one with uses left and not expired is active and offers 去使用, which opens the tenant's
// service page). Before that page the app checks the service (POST
// /small-oa/after-sale/use-year-service/check-add-after-service/v2?servicesBuyId=): an unknown one, one
// used up or expired is refused; else the answer names the purchase's order.
// Receiving after-sales goods on the scan page (its QR ...after-sale-receive-goods?staffId=, then the unit's
// serial: GET /small-oa/after-sale/receive-imei/v1?imei=&staffId=): a unit of [awaitingReceipt] is received
// by that staff member ([received]: serial -> staff id); an unknown serial is refused.
package server

import java.util.concurrent.ConcurrentHashMap

class AfterSalesStandIn(private val backend: BackendStandIn) {

    class Purchase(val userId: String, val areaId: String, val subId: String, val productName: String, val buyDate: String, val price: String = "",
                   val services: List<Service> = emptyList())

    /** A year service bought with a film: [total] uses until [expireDate] (yyyy-MM-dd), [used] of them taken, [deduction] its exchange value. */
    class Service(val id: String, val name: String, val total: Int, val expireDate: String, var used: Int = 0, val deduction: String = "0.00") {
        fun active() = used < total && expireDate >= java.time.LocalDate.now().toString()
    }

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
                            "price" to it.price, "buyDate" to it.buyDate, "serverItemList" to it.services.map { service -> serviceItem(call, service) })
                    },
                )
            )
        }
        backend.route("POST", "/small-oa/after-sale/use-year-service/check-add-after-service/v2") { call ->
            val id = call.request.requestUrl?.queryParameter("servicesBuyId").orEmpty()
            val purchase = call.tenant?.id?.let { purchases[it] }.orEmpty().firstOrNull { p -> p.services.any { it.id == id } }
                ?: return@route backend.fail(5000, "服务不存在")
            val service = purchase.services.first { it.id == id }
            if (service.used >= service.total) return@route backend.fail(5000, "服务次数已用完")
            if (!service.active()) return@route backend.fail(5000, "服务已过期")
            backend.ok(mapOf("orderId" to purchase.subId))
        }
        return this
    }

    private fun serviceItem(call: BackendStandIn.Call, service: Service): Map<String, Any?> {
        val active = service.active()
        val use = mapOf("btnText" to "去使用", "btnTextColor" to "#FFFFFF", "btnBgColor" to "#FF7F00",
            "url" to "${backend.moaUrl(call.tenant?.id.orEmpty())}/m/after-service/use?servicesBuyId=${service.id}")
        return mapOf("servicesBuyId" to service.id, "serviceName" to service.name, "status" to (if (active) 1 else 0),
            "usedCount" to service.used.toString(), "totalCount" to service.total.toString(), "exchangeDeductionPrice" to service.deduction,
            "expireDate" to service.expireDate, "btnTextList" to if (active) listOf(use) else emptyList())
    }
}

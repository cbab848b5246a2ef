// Stand-in for the tenant OA's stock transfer endpoints (调拨, /small-oa/app/api/mkc/transfer/ and
// /small-oa/mkc/stock/receive/): a store's page of orders to ship or to receive, a transfer order's
// detail for the shipping or the receiving store, looking up a scanned code in an order, shipping
// an order with the scanned counts and receiving it, in full by its scans or at once (一键收货, one-key/v1). Keeps each order's goods
// and status, and the express data it was shipped with; a ship or receive is accepted only when the counts sent match the order.
// Also the delivery companies the ship screen's 快递方式 picks from (/small-oa/api/delivery-company/list/v1). Installed on a
// BackendStandIn like InventoryStandIn; an order's stores (area codes) are shown by the names of the tenant's CompanyStoreStandIn.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.ConcurrentHashMap

class TransferStandIn(private val backend: BackendStandIn, private val stores: CompanyStoreStandIn) {

    /** One line of an order: [serial] is set for a serial-numbered (mobile) unit. */
    class Goods(val detailId: String, val ppid: String, val name: String, val barCode: String, val count: Int, val serial: String? = null)

    /** An order from one area code to another. */
    class Order(val id: String, val fromArea: String, val toArea: String, val goods: List<Goods>) {
        /** 0 waiting to ship, 1 shipped, 2 received */
        @Volatile var status = 0
        @Volatile var expressNo: String? = null
        /** The express data sent with the shipping: the delivery company's id, its sub-type and the insured amount. */
        @Volatile var deliverCompany: String? = null
        @Volatile var expressChildType: String? = null
        @Volatile var insurancePrice: String? = null
    }

    /** A delivery company (快递方式) with its sub-types ([children]); [supportInsurance] when it takes an insured amount. */
    class Company(val id: String, val name: String, val supportInsurance: Boolean = false, val children: List<Company> = emptyList())

    val orders = ConcurrentHashMap<String, Order>()
    val companies = mutableListOf<Company>()

    fun addOrder(order: Order) {
        orders[order.id] = order
    }

    fun install(): TransferStandIn {
        backend.route("POST", "$MKC/transfer/page/v1") { page(it) }
        backend.route("POST", "$MKC/transfer/detail/v1") { call ->
            val order = orders[call.body.str("id")] ?: return@route backend.fail(5000, "调拨单不存在")
            val receiving = call.body.str("transferType") == "2"
            if (receiving && order.status != 1) return@route backend.fail(5000, "调拨单未发货")
            if (!receiving && order.status != 0) return@route backend.fail(5000, "调拨单已发货")
            backend.ok(
                mapOf(
                    "orderId" to order.id, "outRegion" to storeName(call, order.fromArea), "toRegion" to storeName(call, order.toArea),
                    "title" to "共${order.goods.sumOf { it.count }}件", "showOnceReceiveButton" to receiving,
                    "goodsList" to order.goods.map { g ->
                        mapOf(
                            "detailId" to g.detailId, "contrastId" to g.ppid, "isMobile" to (g.serial != null),
                            "name" to g.name, "number" to g.count.toString(), "barCode" to value("条码", g.barCode),
                            "serialId" to g.serial?.let { value("串号", it) }, // no stock id (mkcId) is held
                        )
                    },
                )
            )
        }
        backend.route("POST", "$MKC/transfer/out-stock/scan/v1") { scan(it) }
        backend.route("POST", "$MKC/transfer/in-stock/scan/v1") { scan(it) }
        backend.route("POST", "$MKC/transfer/send/v2") { call ->
            val order = orders[call.body.str("transferId")] ?: return@route backend.fail(5000, "调拨单不存在")
            if (order.status != 0) return@route backend.fail(5000, "调拨单已发货")
            counted(order, call.body.str("products"))?.let { return@route backend.fail(5000, it) }
            val address = call.body.getAsJsonObject("address")
            val company = address?.str("deliverCompany")
            if (company != null && companies.none { it.id == company }) return@route backend.fail(5000, "快递公司不存在")
            order.expressNo = address?.str("expressNo")
            order.deliverCompany = company
            order.expressChildType = address?.str("expressChildType")
            order.insurancePrice = address?.str("insurancePrice")
            order.status = 1
            backend.ok(mapOf("appPageUrl" to null))
        }
        backend.route("POST", "/small-oa/mkc/stock/receive/v1") { call ->
            val order = orders[call.body.str("transferId")] ?: return@route backend.fail(5000, "调拨单不存在")
            if (order.status != 1) return@route backend.fail(5000, "调拨单未发货")
            counted(order, call.body.str("transferProducts"))?.let { return@route backend.fail(5000, it) }
            order.status = 2
            backend.ok(null)
        }
        backend.route("POST", "/small-oa/mkc/stock/receive/one-key/v1") { call ->
            val order = orders[call.body.str("transferId")] ?: return@route backend.fail(5000, "调拨单不存在")
            if (order.status != 1) return@route backend.fail(5000, "调拨单未发货")
            order.status = 2
            backend.ok(null)
        }
        backend.route("GET", "/small-oa/api/delivery-company/list/v1") { backend.ok(companies.map { company(it) }) }
        return this
    }

    private fun company(c: Company): Map<String, Any> =
        mapOf("deliveryCompanyId" to c.id, "deliveryCompanyName" to c.name, "supportInsurance" to c.supportInsurance, "children" to c.children.map { company(it) })

    private fun value(label: String, value: String) = mapOf("label" to label, "value" to value)

    private fun storeName(call: BackendStandIn.Call, id: String) = stores.nameOf(call.tenant?.id, id).orEmpty()

    /** A page of the orders the body's area is to ship (transferType 1, not yet shipped) or to receive (2, shipped), key matching the order id. */
    private fun page(call: BackendStandIn.Call): MockResponse {
        val area = call.body.str("areaId")
        stores.nameOf(call.tenant?.id, area) ?: return backend.fail(5000, "门店不存在")
        val outgoing = call.body.str("transferType") != "2"
        val key = call.body.str("key").orEmpty()
        val current = call.body.str("current")?.toIntOrNull() ?: 1
        val size = call.body.str("size")?.toIntOrNull() ?: 10
        val matching = orders.values.sortedBy { it.id }
            .filter { (if (outgoing) it.fromArea else it.toArea) == area && it.status == (if (outgoing) 0 else 1) && it.id.contains(key) }
        val records = matching.drop((current - 1) * size).take(size).map {
            mapOf("orderId" to value("调拨单号", it.id), "outRegion" to value("调出", storeName(call, it.fromArea)), "toRegion" to value("调入", storeName(call, it.toArea)),
                "number" to value("数量", it.goods.sumOf { g -> g.count }.toString()), "button" to value(if (outgoing) "发货" else "收货", it.id))
        }
        return backend.ok(mapOf("records" to records, "total" to matching.size, "size" to size, "current" to current, "pages" to (matching.size + size - 1) / size))
    }

    /** A scanned code: a unit of the order by serial, or its goods by barcode or ppid. */
    private fun scan(call: BackendStandIn.Call): MockResponse {
        val order = orders[call.body.str("transferId")] ?: return backend.fail(5000, "调拨单不存在")
        val code = call.body.str("imei").orEmpty()
        val goods = order.goods.firstOrNull { it.serial == code || it.barCode == code || it.ppid == code }
            ?: return backend.fail(5000, "该商品不在调拨单中: $code")
        return backend.ok(
            mapOf(
                "counts" to 1, "isMobile" to (goods.serial != null), "mkcId" to null, "ppid" to goods.ppid,
                "productName" to goods.name, "imei" to goods.serial.orEmpty(),
            )
        )
    }

    /** Null when the products sent (a JSON array as text) count every line of the order in full. */
    private fun counted(order: Order, products: String?): String? {
        val sent = runCatching { JsonParser.parseString(products).asJsonArray }.getOrNull() ?: JsonArray()
        val byPpid = HashMap<String, Int>()
        sent.map { it.asJsonObject }.forEach { p ->
            val ppid = p.str("ppid").orEmpty()
            byPpid[ppid] = (byPpid[ppid] ?: 0) + (p.str("counts")?.toIntOrNull() ?: 0)
        }
        val wanted = order.goods.groupBy { it.ppid }.mapValues { (_, g) -> g.sumOf { it.count } }
        return if (wanted == byPpid.filterValues { it > 0 }) null else "扫描数量与调拨单不符"
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        const val MKC = "/small-oa/app/api/mkc"
    }
}

// Stand-in for the tenant OA's purchase receipt (采购入库): a store's page of orders (the key matching the
// order id), the check that an order is free to receive, an order's details for the store, the
// serial check (v4) before a serial is taken in and the stock-in (entry/v1, shared with
// RecyclePurchaseStandIn: an order id this one lacks goes on to the other) of the scanned serials and
// counts. Keeps the orders per store, what each row has received and the serials already in stock;
// the check answers, code by code, whether the serial is in stock. The purchase exchange (采购换货入库,
// /mkc/purchase-exchange/): an exchange order's details for the store, its serial rows with the serials
// saved for them, and the save of the serials typed or scanned for its rows (a row of no exchange order is
// refused); a later detail reads them back. Installed on a BackendStandIn like InventoryStandIn.
package server

import java.util.concurrent.ConcurrentHashMap

class PurchaseStandIn(private val backend: BackendStandIn) {

    /** A goods row; serial goods are received by serial, the others by count. */
    class Goods(val detailId: String, val skuId: String, val name: String, val number: Int, val serial: Boolean, val barCode: String = "") {
        @Volatile var received = 0
        /** On an exchange order: the serial entries saved for it, each its codes by key (imei, imei2, …; imei4 the SN). */
        @Volatile var exchanged: List<Map<String, String>> = emptyList()
    }

    class Order(val areaId: String, val title: String, val region: String, val channel: String, val goods: List<Goods>, val submitTime: String = "")

    /** By order id (the id the screen gets). */
    val orders = ConcurrentHashMap<String, Order>()
    /** Exchange orders by id, their row ids distinct among them (the save names only rows). */
    val exchanges = ConcurrentHashMap<String, Order>()
    /** Serials already in stock. */
    val inStock: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun install(): PurchaseStandIn {
        backend.route("POST", "/small-oa/app/api/mkc/purchase/page/v1") { call ->
            val key = call.body.get("id")?.asString.orEmpty()
            val size = call.body.get("size")?.asInt ?: 10
            val current = call.body.get("current")?.asInt ?: 1
            val matching = orders.entries.sortedBy { it.key }
                .filter { (id, o) -> o.areaId == call.body.get("areaId")?.asString && id.contains(key) }
            backend.ok(mapOf("records" to matching.drop((current - 1) * size).take(size).map { (id, o) ->
                mapOf("title" to o.title, "channel" to o.channel, "number" to "${o.goods.sumOf { it.number }}件", "submitTime" to o.submitTime,
                    "orderId" to mapOf("label" to "采购单号：", "value" to id), "button" to mapOf("label" to "入库", "value" to id))
            }, "total" to matching.size, "size" to size, "current" to current, "pages" to (matching.size + size - 1) / size))
        }
        backend.route("GET", "/small-oa/app/api/mkc/purchase/check-inout-lock/v1") { call ->
            // the app's setQuery adds a parameter: the order id comes as the query's purchaseId
            if (orders[call.request.requestUrl?.queryParameter("purchaseId")] == null) backend.fail(5000, "采购单不存在") else backend.ok(true)
        }
        backend.route("POST", "/small-oa/app/api/mkc/purchase/detail/v1") { call ->
            val id = call.body.get("id")?.asString.orEmpty()
            val o = orders[id]?.takeIf { it.areaId == call.body.get("areaId")?.asString }
                ?: return@route backend.fail(5000, "本门店没有采购单 $id")
            fun rows(serial: Boolean) = o.goods.filter { it.serial == serial }.map {
                mapOf("purchaseDetailId" to it.detailId, "skuId" to it.skuId, "name" to it.name, "number" to (it.number - it.received).toString(), "barCode" to it.barCode)
            }
            backend.ok(mapOf(
                "orderId" to id.toLongOrNull(), "idName" to "CG$id", "title" to o.title, "region" to o.region, "channel" to o.channel,
                "bgoodsList" to rows(true), "sgoodsList" to rows(false),
            ))
        }
        backend.route("POST", "/small-oa/api/in-stock/check-imei/v4") { call ->
            val codes = call.body.getAsJsonArray("imeiList")?.mapNotNull { it.asJsonObject.get("imei")?.asString }.orEmpty()
            backend.ok(codes.map { mapOf("imei" to it, "exist" to (it in inStock)) })
        }
        backend.route("POST", "/small-oa/app/api/mkc/purchase-exchange/detail/v1") { call ->
            val id = call.body.get("id")?.asString.orEmpty()
            val o = exchanges[id]?.takeIf { it.areaId == call.body.get("areaId")?.asString }
                ?: return@route backend.fail(5000, "本门店没有换货单 $id")
            fun rows(serial: Boolean) = o.goods.filter { it.serial == serial }.map {
                mapOf("purchaseDetailId" to it.detailId, "skuId" to it.skuId, "name" to it.name, "number" to it.number.toString(), "barCode" to it.barCode,
                    "scanImeiResult" to it.exchanged.map { codes -> mapOf("imeiList" to codes.values.toList(), "needSN" to ("imei4" in codes)) })
            }
            backend.ok(mapOf(
                "orderId" to id.toLongOrNull(), "idName" to id, "title" to o.title, "region" to o.region, "channel" to o.channel,
                "bgoodsList" to rows(true), "sgoodsList" to rows(false),
            ))
        }
        backend.route("POST", "/small-oa/app/api/mkc/purchase-exchange/imei-save/v1") { call ->
            val products = call.body.getAsJsonArray("products")?.map { it.asJsonObject }.orEmpty()
            if (products.isEmpty()) return@route backend.fail(5000, "请先录入序列号")
            val saved = products.map { p ->
                val goods = exchanges.values.flatMap { it.goods }.firstOrNull { it.serial && it.detailId == p.get("id")?.asString }
                    ?: return@route backend.fail(5000, "换货单中没有该商品")
                // each entry's codes in key order: imei, imei2, … and the SN (imei4) last
                goods to p.getAsJsonArray("imeiList")?.map { e -> e.asJsonObject.entrySet().associate { (k, v) -> k to v.asString }.toSortedMap() }.orEmpty()
            }
            saved.forEach { (goods, entries) -> goods.exchanged = entries }
            backend.ok(null)
        }
        val other = backend.routeOf("POST", ENTRY)
        backend.route("POST", ENTRY) { call ->
            val id = call.body.get("purchaseId")?.asString
            val o = orders[id] ?: return@route other?.invoke(call) ?: backend.fail(5000, "采购单不存在")
            // serial rows count their serials, the others the count sent
            val lines = call.body.getAsJsonArray("product")?.map { it.asJsonObject }.orEmpty().map { line ->
                val goods = o.goods.firstOrNull { it.detailId == line.get("purchaseDetailId")?.asString }
                    ?: return@route backend.fail(5000, "采购单中没有该商品")
                val imeis = line.getAsJsonArray("imeiList")?.map { it.asJsonObject.get("imei").asString }.orEmpty()
                Triple(goods, imeis, if (goods.serial) imeis.size else line.get("counts")?.asInt ?: 0)
            }.filter { it.third > 0 }
            if (lines.isEmpty()) return@route backend.fail(5000, "请先扫描商品")
            lines.forEach { (goods, imeis, n) ->
                if (n > goods.number - goods.received) return@route backend.fail(5000, "超过待入库数量: ${goods.name}")
                imeis.firstOrNull { it in inStock }?.let { return@route backend.fail(5000, "序列号已在库: $it") }
            }
            lines.forEach { (goods, imeis, n) -> inStock += imeis; goods.received += n }
            backend.ok(mapOf("title" to o.title, "region" to o.region, "idName" to "CG$id", "channel" to o.channel,
                "goodsList" to lines.map { (goods, imeis) ->
                    mapOf("name" to goods.name, "serialNumber" to imeis.joinToString(","), "procurement" to goods.number.toString(),
                        "storage" to goods.received.toString(), "noStorage" to (goods.number - goods.received).toString())
                }))
        }
        return this
    }

    companion object {
        /** The stock-in, of purchase and recycle orders alike. */
        const val ENTRY = "/small-oa/app/api/mkc/purchase/entry/v1"
    }
}

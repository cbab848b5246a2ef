// Stand-in for the tenant OA's sealed-bag shelving of recycled goods (封口袋上架): a goods number's
// delivery order at the store, binding a sealed bag to the goods and unbinding it. Keeps the goods
// per store and the bag each goods is bound to; a bag holds one goods. Installed on a BackendStandIn
// like InventoryStandIn.
package server

import java.util.concurrent.ConcurrentHashMap

class ShelfStandIn(private val backend: BackendStandIn) {

    class Goods(val storeId: String, val deliveryNum: String, val productName: String, val mkcId: String? = null)

    /** By goods number. */
    val goods = ConcurrentHashMap<String, Goods>()
    /** Goods number -> bound bag number. */
    val bags = ConcurrentHashMap<String, String>()

    private fun param(call: BackendStandIn.Call, key: String): String? =
        call.body.get(key)?.asString ?: call.request.requestUrl?.queryParameter(key) ?: call.request.getHeader(key)

    fun install(): ShelfStandIn {
        backend.route("GET", "/small-oa/recover/pop/pjt-bag/getByGoodsNo/v1") { call ->
            val no = param(call, "goodsNo").orEmpty()
            val g = goods[no]?.takeIf { it.storeId == param(call, "storeId") }
                ?: return@route backend.fail(5000, "本门店没有商品 $no")
            backend.ok(mapOf("goodsNo" to no, "bagNo" to bags[no], "deliveryNum" to g.deliveryNum, "productName" to g.productName, "mkcId" to g.mkcId))
        }
        backend.route("POST", "/small-oa/recover/pop/pjt-bag/bind/bag/v1") { call ->
            val no = param(call, "goodsNo").orEmpty()
            val bag = param(call, "bagNo").orEmpty()
            when {
                goods[no]?.storeId != param(call, "storeId") -> backend.fail(5000, "本门店没有商品 $no")
                bags[no] != null -> backend.fail(1, "商品 $no 已绑定封口袋 ${bags[no]}")
                bag.isEmpty() || bags.containsValue(bag) -> backend.fail(5001, "封口袋 $bag 已被使用")
                else -> {
                    bags[no] = bag
                    backend.ok(true)
                }
            }
        }
        backend.route("POST", "/small-oa/recover/pop/pjt-bag/unbind/bag/v1") { call ->
            val no = param(call, "goodsNo").orEmpty()
            if (bags[no] == null || bags[no] != param(call, "bagNo")) return@route backend.fail(5002, "商品 $no 未绑定该封口袋")
            bags.remove(no)
            backend.ok(true)
        }
        return this
    }
}

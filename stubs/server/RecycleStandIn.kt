// Stand-in for the tenant OA's recycle (trade-in) service behind a scanned evaluation: the
// evaluation by id (GET /small-oa/recover/getEvaInfoById/v1), the member by mobile number
// (GET /small-oa/customer/detail/v1, from the members of [customers], its fields also under customerBasicInfo as the
// scan cart reads them; none: refused as 未注册), submitting a recycle order
// for a member, registering the member when new, or against a sales order (POST
// /small-oa/api/recover/submitAppRecoverOrder/v1) and linking an existing recycle order
// (POST /small-oa/api/recover/appLinkOrder/v1), and the photos of a recycle order (POST
// /small-oa/recover/update-product-img-batch/v2: the page's query fields with recoverOrderId and list[{fid, fileUrl}],
// each a file the upload server holds). Answers come from the evaluations, orders and files it holds.
package server

import com.google.gson.JsonObject

class RecycleStandIn(private val backend: BackendStandIn, private val customers: CustomerStandIn) {

    class Evaluation(val id: String, val goodName: String, val color: String, val price: String)
    class Order(val id: String, val evaId: String, val mobile: String?, val saleOrderId: String?, val areaId: String?)

    val evaluations: MutableList<Evaluation> = java.util.Collections.synchronizedList(mutableListOf())
    val orders: MutableList<Order> = java.util.Collections.synchronizedList(mutableListOf())
    /** recycle order id -> the uploaded photos' file ids, in slot order. */
    val photos = java.util.concurrent.ConcurrentHashMap<String, List<String>>()

    fun install(): RecycleStandIn {
        backend.route("GET", "/small-oa/recover/getEvaInfoById/v1") { call ->
            val id = call.request.requestUrl!!.queryParameter("id").orEmpty()
            val eva = synchronized(evaluations) { evaluations.firstOrNull { it.id == id } }
                ?: return@route backend.fail(5000, "评估记录不存在")
            backend.ok(mapOf("eveResultId" to eva.id, "goodName" to eva.goodName, "productColor" to eva.color,
                "resultPrice" to eva.price, "isExpired" to false, "itemList" to emptyList<Any>()))
        }
        backend.route("GET", "/small-oa/customer/detail/v1") { call ->
            val mobile = call.request.requestUrl!!.queryParameter("phoneNumber").orEmpty()
            val m = synchronized(customers.members) { customers.members.firstOrNull { it.mobile == mobile } }
            if (m == null) backend.fail(5000, "会员未注册")
            else backend.ok(mapOf("id" to m.userId.toString(), "realName" to m.userName, "userName" to m.userName,
                "userMobile" to m.mobile, "userLevelName" to "普通会员", "userSex" to m.male).let {
                    it + ("customerBasicInfo" to it) })
        }
        backend.route("POST", "/small-oa/api/recover/submitAppRecoverOrder/v1") { call -> submit(call.body) }
        backend.route("POST", "/small-oa/api/recover/appLinkOrder/v1") { call ->
            val id = call.body.str("recoverOrderId").orEmpty()
            val eva = call.body.str("evaId").orEmpty()
            synchronized(orders) {
                val i = orders.indexOfFirst { it.id == id }
                if (i < 0) return@route backend.fail(5000, "回收单不存在")
                orders[i] = Order(id, eva, orders[i].mobile, orders[i].saleOrderId, call.body.str("areaId"))
            }
            backend.ok(id)
        }
        backend.route("POST", "/small-oa/recover/update-product-img-batch/v2") { call ->
            val id = call.body.str("recoverOrderId").orEmpty()
            if (synchronized(orders) { orders.none { it.id == id } }) return@route backend.fail(5000, "回收单不存在")
            val fids = call.body.getAsJsonArray("list")?.map { it.asJsonObject.get("fid")?.asString.orEmpty() }.orEmpty()
            if (fids.isEmpty() || fids.any { !backend.files.containsKey(it) }) return@route backend.fail(5000, "图片未上传")
            photos[id] = fids
            backend.ok(id)
        }
        return this
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun submit(body: JsonObject) = synchronized(orders) {
        val eva = body.str("evaId").orEmpty()
        if (synchronized(evaluations) { evaluations.none { it.id == eva } }) return@synchronized backend.fail(5000, "评估记录不存在")
        val sale = body.str("newOrderId")
        val mobile = body.str("phone")
        if (sale == null) {
            if (mobile.isNullOrEmpty()) return@synchronized backend.fail(5000, "请输入会员手机号")
            synchronized(customers.members) {
                if (customers.members.none { it.mobile == mobile }) {
                    val id = (customers.members.maxOfOrNull { it.userId } ?: 10000) + 1
                    customers.members += CustomerStandIn.Member(id, body.str("userName")?.takeIf { it.isNotEmpty() } ?: mobile, mobile)
                }
            }
        }
        val id = "R" + (orders.size + 1)
        orders += Order(id, eva, mobile, sale, body.str("areaId"))
        backend.ok(id)
    }
}

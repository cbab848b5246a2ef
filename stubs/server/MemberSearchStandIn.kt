// Stand-in for the tenant OA's home search (POST /small-oa/app/api/common/searchSomething/v2,
// body {userMobile, searchStatus}): a keyword that is a member's mobile number, or part of a
// member's name, answers that member's card (dataType 6: the member and the add-order button for
// them, a link to the tenant's order form); anything else is refused (for a mobile number:
// "未找到电话…", which the app reads to offer registering it; else "暂无数据", after which the app offers
// a serial search for six characters or more).
// Members come from [customers].
// The card then asks for the member's benefits (GET get-user-rights/v1?phoneNumber=: the points
// they hold) and orders (GET get-user-order/v1, phoneNumber: their orders, newest first); a member
// holding diamonds has their count on the card.
// A member whose identification code the shop does not hold ([withoutCode]) gets an add-order
// link with isIdentificationCodeAdd=0; the app then posts the reason (POST
// /small-oa/identification-code/save-reason/v1: userId, reason, type), kept in [reasons].
// My recent orders (POST common/order/latest/v1): the signed-in seller's orders (Order.seller, a
// phone), newest first, ten at most, each with its member's name and a link to the order.
// The card's order row opens the member's order list: the order types with their statuses (GET
// order/order-type/enums/v1; every held order is a new-phone order, 已完成 finished, else in
// progress) and a page of the member's orders (POST order/user-order/v1: userId, orderType,
// status, inProgress, fromTime/toTime as yyyy-MM-dd, current, size), newest first.
// Words typed into the search (POST common/search-by-keywords/v1, {keywords}) suggest the members whose
// name holds them: each suggestion (type 0) names the member and carries their mobile, which the app then searches.
// The serial search (POST common/imei-fuzzy-query/v1, {userMobile: the fragment typed, searchStatus}): the orders
// whose unit's serial (Order.imei) holds the fragment, as order rows.
package server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class MemberSearchStandIn(private val backend: BackendStandIn, private val customers: CustomerStandIn) {

    class Order(val mobile: String, val id: String, val area: String, val product: String, val status: String, val time: String,
                val seller: String = "", val imei: String = "")

    val orders = CopyOnWriteArrayList<Order>()
    /** member mobile -> points held */
    val points = ConcurrentHashMap<String, Int>()
    /** member mobile -> diamonds held (the card shows the count) */
    val diamonds = ConcurrentHashMap<String, Int>()
    /** mobiles of members added to orders without their identification code */
    val withoutCode: MutableSet<String> = ConcurrentHashMap.newKeySet()

    class Reason(val userId: String, val reason: String, val type: Int)

    val reasons = CopyOnWriteArrayList<Reason>()

    fun install(): MemberSearchStandIn {
        backend.route("POST", "$API/searchSomething/v2") { call -> search(call) }
        backend.route("POST", "$API/imei-fuzzy-query/v1") { call ->
            val fragment = call.body.get("userMobile")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
            if (fragment.isEmpty()) return@route backend.fail(5000, "请输入序列号")
            val members = synchronized(customers.members) { customers.members.toList() }
            val tenant = call.tenant?.id ?: call.user?.tenants?.firstOrNull().orEmpty()
            backend.ok(mapOf("moreOrderLink" to null, "extraSearchTitle" to null, "list" to orders.filter { it.imei.isNotEmpty() && fragment in it.imei }.map { o ->
                mapOf("area" to o.area, "sub_check" to o.status, "sub_date" to o.time, "sub_id" to (o.id.toIntOrNull() ?: 0), "sub_mobile" to o.mobile,
                    "sub_to" to (members.firstOrNull { it.mobile == o.mobile }?.userName ?: o.mobile), "type" to o.product, "imei" to o.imei,
                    "url" to "${backend.moaUrl(tenant)}/m/order/detail?id=${o.id}", "businessType" to NEW_PHONE,
                    "tagColor" to "#FF7F00", "tagBackgroundColor" to "#FFF3E0")
            }))
        }
        backend.route("POST", "$API/search-by-keywords/v1") { call ->
            val words = call.body.get("keywords")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
            if (words.isEmpty()) return@route backend.fail(5000, "请输入关键字")
            val found = synchronized(customers.members) { customers.members.filter { words in it.userName } }
            backend.ok(mapOf("associateList" to found.map { mapOf("key" to it.userName, "value" to it.mobile, "linkUrl" to null, "type" to 0) }))
        }
        backend.route("GET", "$API/get-user-rights/v1") { call ->
            val mobile = member(call)?.mobile ?: return@route backend.fail(5000, "未找到该会员")
            val held = points[mobile] ?: 0
            backend.ok(mapOf("cartCount" to 0, "collectionCount" to 0, "viewsCount" to 0, "benefitsInterests" to mapOf(
                "title" to "会员权益", "points" to mapOf("value" to "$held", "discountTitle" to "可抵", "discount" to "¥${held / 100}"))))
        }
        backend.route("GET", "$API/get-user-order/v1") { call ->
            val member = member(call) ?: return@route backend.fail(5000, "未找到该会员")
            val own = orders.filter { it.mobile == member.mobile }.sortedByDescending { it.time }
            backend.ok(mapOf("order" to mapOf("count" to own.size, "link" to "/order/list?userId=${member.userId}",
                "list" to own.take(3).map { mapOf("id" to it.id, "area" to it.area, "name" to it.product, "status" to it.status,
                    "statusColor" to "#FF7F00", "time" to it.time, "type" to "1") })))
        }
        backend.route("POST", "$API/order/latest/v1") { call ->
            val seller = call.user?.telephone ?: return@route backend.fail(401, "请先登录")
            val members = synchronized(customers.members) { customers.members.toList() }
            backend.ok(mapOf("link" to null, "list" to orders.filter { it.seller == seller }.sortedByDescending { it.time }.take(10).map { o ->
                mapOf("id" to (o.id.toIntOrNull() ?: 0), "area" to o.area, "state" to o.status, "type" to o.product,
                    "user" to (members.firstOrNull { it.mobile == o.mobile }?.userName ?: o.mobile),
                    "route" to "${backend.moaUrl(call.tenant?.id.orEmpty())}/m/order/detail?id=${o.id}",
                    "tagColor" to "#FF7F00", "tagBackgroundColor" to "#FFF3E0")
            }))
        }
        backend.route("GET", "$ORDER/order-type/enums/v1") {
            backend.ok(listOf(mapOf("label" to "新机订单", "value" to NEW_PHONE, "status" to listOf(
                mapOf("label" to "进行中", "value" to 0), mapOf("label" to "已完成", "value" to 1)))))
        }
        backend.route("POST", "$ORDER/user-order/v1") { call -> userOrders(call) }
        backend.route("POST", "/small-oa/identification-code/save-reason/v1") { call ->
            val userId = call.body.get("userId")?.asString.orEmpty()
            val known = synchronized(customers.members) { customers.members.any { it.userId.toString() == userId } }
            val reason = call.body.get("reason")?.asString.orEmpty()
            if (!known || reason.isBlank()) return@route backend.fail(5000, "未找到该会员或原因为空")
            reasons += Reason(userId, reason, call.body.get("type")?.asInt ?: 0)
            backend.ok(true)
        }
        return this
    }

    /** The member the app names by phoneNumber (a query parameter, or a header). */
    private fun member(call: BackendStandIn.Call): CustomerStandIn.Member? {
        val mobile = call.request.requestUrl?.queryParameter("phoneNumber") ?: call.request.getHeader("phoneNumber")
        return synchronized(customers.members) { customers.members.firstOrNull { it.mobile == mobile } }
    }

    private fun search(call: BackendStandIn.Call): okhttp3.mockwebserver.MockResponse {
        val keyword = call.body.get("userMobile")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty().trim()
        val members = synchronized(customers.members) { customers.members.toList() }
        val member = members.firstOrNull { it.mobile == keyword }
            ?: members.firstOrNull { keyword.isNotEmpty() && keyword in it.userName }
            // data present but empty: the app then shows the answer's userMsg
            ?: return backend.fail(5000, if (keyword.matches(Regex("1\\d{10}"))) "未找到电话为${keyword}的会员" else "暂无数据", emptyMap<String, Any>())
        val user = mapOf(
            "id" to member.userId.toString(), "name" to member.userName, "avatar" to "", "mobile" to member.mobile,
            "userSex" to if (member.male) "1" else "0", "isBirthDay" to false, "viewsCount" to 0,
            "diamondStr" to diamonds[member.mobile]?.toString(),
        )
        val withCode = member.mobile !in withoutCode
        val addOrder = mapOf("image" to "", "title" to "加单", "isIdentificationCodeAdd" to withCode,
            "link" to "${backend.moaUrl(call.tenant?.id.orEmpty())}/m/order/add?userId=${member.userId}&isIdentificationCodeAdd=${if (withCode) 1 else 0}")
        return backend.ok(mapOf("dataType" to 6, "data" to mapOf("user" to user, "buttons" to listOf(addOrder))))
    }

    private fun userOrders(call: BackendStandIn.Call): okhttp3.mockwebserver.MockResponse {
        val body = call.body
        fun int(key: String, default: Int) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asInt ?: default
        fun text(key: String) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val userId = text("userId")
        val member = synchronized(customers.members) { customers.members.firstOrNull { it.userId.toString() == userId } }
            ?: return backend.fail(5000, "未找到该会员")
        val type = int("orderType", -1)
        val status = int("status", -1)
        val inProgress = body.get("inProgress")?.asBoolean == true
        val from = text("fromTime")
        val to = text("toTime")
        val own = orders.filter { it.mobile == member.mobile }.map { it to if (it.status == "已完成") 1 else 0 }
            .filter { (order, done) ->
                (type == -1 || type == NEW_PHONE) && (status == -1 || status == done) && (!inProgress || done == 0) &&
                    (from.isEmpty() || order.time.take(10) >= from) && (to.isEmpty() || order.time.take(10) <= to)
            }
            .sortedByDescending { it.first.time }
        val size = int("size", 10).coerceAtLeast(1)
        val pages = maxOf(1, (own.size + size - 1) / size)
        val current = int("current", 1)
        val records = own.drop((current - 1) * size).take(size).map { (o, done) ->
            mapOf("areaName" to o.area, "counts" to 1, "createTime" to o.time, "inUserName" to "", "link" to "",
                "orderId" to o.id, "orderType" to NEW_PHONE, "orderTypeName" to "新机订单", "price" to "", "productColor" to "",
                "productName" to o.product, "status" to done, "statusColor" to if (done == 1) "#999999" else "#FF7F00",
                "statusName" to o.status)
        }
        return backend.ok(mapOf("current" to current, "pages" to pages, "size" to size, "total" to own.size,
            "records" to records, "statistics" to emptyList<Any>(), "hitCount" to false, "optimizeCountSql" to true, "searchCount" to true))
    }

    companion object {
        private const val API = "/small-oa/app/api/common"
        private const val ORDER = "/small-oa/app/api/order"
        private const val NEW_PHONE = 1
    }
}

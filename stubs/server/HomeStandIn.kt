// Stand-in for the tenant OA's home-page figures behind the home floors: the sales overview
// (POST /small-oa/app/api/main-page/data-overview/v1, by area and date range), the sellers' and
// the hot phones' monthly rankings (POST .../main-page/shoppers-top/v2 and
// .../hot-sale-phone-top/v2, monthType 1 this month, 2 last month, sorted by the asked column; the served floor's link, its 更多)
// and the golden-idea entry (GET /small-oa/evaluate/complaint-suggestion/getAppCalnoNoConfig/v1).
// Every answer is worked out from the sales recorded in [sales] and what the request asks for.
// Personal floor settings: GET /small-oa/statistics/config/relate/queryPersonConfig/v1 answers the
// signed-in user's floors ([floors]) by group ([floorGroups]: type -> title), the chosen ones in
// configList (the defaults until the user saves) and the others in restList; POST
// .../savePersonConfig/v1 keeps the ids the configList groups hold, each in its own group, for that
// user in [chosenFloors] (a fixed floor can't be left out). The home floors (main-page/floor/v8) are those
// the user's settings choose: a served floor a setting names by its associated id is left out unless chosen.
// The attendance floors (associated "attendance", the older card, and "attendanceNew") are answered
// with the uncached floors (main-page/no-cache/v8) from the signed-in user's clock-in and clock-out of
// today that [AttendanceStandIn] keeps ([showAttendance]).
// The sales floor's area label (GET /small-oa/app/api/stat/area/v1) answers the areas the sales in
// [sales] were made in, each by the areaId the overview filters on.
package server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class HomeStandIn(private val backend: BackendStandIn) {

    class Sale(val areaId: String, val area: String, val staff: String, val product: String, val count: Int, val amount: Double, val date: LocalDate)

    /** Every sale the figures are computed from. */
    val sales: MutableList<Sale> = java.util.Collections.synchronizedList(mutableListOf())

    /** The golden-idea page; null hides the entry. */
    var calnoNoLink: String? = null

    /** A floor of the settings; [associated] names the served home floor it stands for. */
    class Floor(val id: Int, val title: String, val type: Int, val fixed: Boolean = false, val byDefault: Boolean = false, val associated: String? = null)

    val floorGroups = java.util.LinkedHashMap<Int, String>()
    val floors: MutableList<Floor> = java.util.Collections.synchronizedList(mutableListOf())
    /** user phone -> the floor ids they chose */
    val chosenFloors = java.util.concurrent.ConcurrentHashMap<String, Set<Int>>()

    /** The floor ids the user chose; the defaults until they save. */
    private fun chosen(phone: String, all: List<Floor>) = chosenFloors[phone] ?: all.filter { it.byDefault || it.fixed }.map { it.id }.toSet()

    fun install(): HomeStandIn {
        backend.showsFloor = { call, associated ->
            val all = synchronized(floors) { floors.toList() }
            val floor = all.firstOrNull { it.associated != null && it.associated == associated }
            val user = call.user
            floor == null || user == null || floor.id in chosen(user.telephone, all)
        }
        backend.route("GET", "/small-oa/statistics/config/relate/queryPersonConfig/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val all = synchronized(floors) { floors.toList() }
            val chosen = chosen(user.telephone, all)
            fun row(f: Floor) = mapOf("title" to f.title, "id" to f.id, "fixed" to f.fixed, "sortable" to !f.fixed,
                "isFirst" to false, "isLast" to false, "category" to f.type, "type" to f.type)
            backend.ok(mapOf(
                "configList" to floorGroups.map { (type, title) ->
                    mapOf("title" to title, "type" to type, "groupList" to all.filter { it.type == type && it.id in chosen }.map(::row))
                },
                "restList" to all.filter { it.id !in chosen }.map(::row),
            ))
        }
        backend.route("POST", "/small-oa/statistics/config/relate/savePersonConfig/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val all = synchronized(floors) { floors.toList() }.associateBy { it.id }
            val picked = call.body.getAsJsonArray("configList")?.flatMap { g ->
                val type = g.asJsonObject.get("type").asInt
                g.asJsonObject.getAsJsonArray("groupList")?.map { it.asJsonObject.get("id").asInt to type }.orEmpty()
            }.orEmpty()
            if (picked.any { (id, type) -> all[id]?.type != type }) return@route backend.fail(5000, "楼层不属于该分组")
            val ids = picked.map { it.first }.toSet()
            if (all.values.any { it.fixed && it.id !in ids }) return@route backend.fail(5000, "固定楼层不能移除")
            chosenFloors[user.telephone] = ids
            backend.ok(true)
        }
        backend.route("POST", "/small-oa/app/api/main-page/data-overview/v1") { backend.ok(overview(it.body)) }
        backend.route("POST", "/small-oa/app/api/main-page/shoppers-top/v2") {
            backend.ok(rank(it.body, "salesStaffRank", "销售排行", "姓名") { s -> s.staff })
        }
        backend.route("POST", "/small-oa/app/api/main-page/hot-sale-phone-top/v2") {
            backend.ok(rank(it.body, "hotSellMobile", "热销机型", "机型") { s -> s.product })
        }
        backend.route("GET", "/small-oa/app/api/stat/area/v1") {
            val areas = synchronized(sales) { sales.toList() }.distinctBy { it.areaId }
            backend.ok(mapOf("code" to "", "name" to "全区", "list" to areas.map { mapOf("code" to it.areaId, "name" to it.area, "value" to it.areaId) }))
        }
        backend.route("GET", "/small-oa/evaluate/complaint-suggestion/getAppCalnoNoConfig/v1") {
            backend.ok(mapOf("showTag" to (calnoNoLink != null), "icon" to "", "link" to calnoNoLink))
        }
        return this
    }

    fun showAttendance(attendance: AttendanceStandIn): HomeStandIn {
        fun today(call: BackendStandIn.Call) =
            call.user?.let { attendance.records[it.userId]?.get(LocalDate.now().toString()) }
        backend.noCacheFloors["attendance"] = { call ->
            val today = today(call)
            mapOf("flag" to true, "custom" to mapOf("startTime" to today?.clockIn, "endTime" to today?.clockOut))
        }
        backend.noCacheFloors["attendanceNew"] = { call ->
            val today = today(call)
            val sides = listOf(Triple("上班 09:00", true, today?.clockIn), Triple("下班 18:00", false, today?.clockOut))
            mapOf("flag" to true, "custom" to mapOf("list" to sides.map { (desc, inWork, time) ->
                val color = if (time == null) "#999999" else "#2DC84D"
                mapOf("clockDesc" to desc, "clockInWork" to inWork, "clockTime" to time, "clockStatus" to 0,
                    "clockTimeColor" to color, "clockTagColor" to color, "clockInEffectColor" to color,
                    "clockLabel" to if (time == null) "未打卡" else "已打卡", "clockLabelColor" to color)
            }))
        }
        return this
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun money(v: Double) = String.format("%.2f", v)

    /** Sales of the asked areas (areaIds, else areaId, else all: an empty areaId too) between startTime and endTime, both days included. */
    private fun overview(body: JsonObject): Map<String, Any?> {
        val areaIds = body.getAsJsonArray("areaIds")?.map { it.asString }?.takeIf { it.isNotEmpty() }
            ?: body.str("areaId")?.takeIf { it.isNotEmpty() }?.let { listOf(it) }
        val today = LocalDate.now()
        val start = body.str("startTime")?.let { LocalDate.parse(it.take(10)) } ?: today.withDayOfMonth(1)
        val end = body.str("endTime")?.let { LocalDate.parse(it.take(10)) } ?: today
        val inAreas = synchronized(sales) { sales.toList() }.filter { areaIds == null || it.areaId in areaIds }
        val current = inAreas.filter { !it.date.isBefore(start) && !it.date.isAfter(end) }
        // The window of the same length just before, for the growth ratios.
        val days = end.toEpochDay() - start.toEpochDay() + 1
        val previous = inAreas.filter { !it.date.isBefore(start.minusDays(days)) && it.date.isBefore(start) }
        fun growth(now: Double, before: Double) =
            if (before == 0.0) "0%" else String.format("%.1f%%", (now - before) * 100 / before)
        val amount = current.sumOf { it.amount }
        val count = current.sumOf { it.count }.toDouble()
        val basic = listOf(
            mapOf("name" to "销售额", "value" to money(amount), "growthRatio" to growth(amount, previous.sumOf { it.amount })),
            mapOf("name" to "销量", "value" to count.toInt().toString(), "growthRatio" to growth(count, previous.sumOf { it.count }.toDouble())),
            mapOf("name" to "客单价", "value" to money(if (count == 0.0) 0.0 else amount / count), "growthRatio" to "0%"),
        )
        val categories = current.groupBy { it.area }.map { (area, list) ->
            mapOf(
                "title" to area, "icon" to "", "total" to money(list.sumOf { it.amount }),
                "item" to listOf(
                    mapOf("name" to "销量", "value" to list.sumOf { it.count }.toString()),
                    mapOf("name" to "销售额", "value" to money(list.sumOf { it.amount })),
                ),
            )
        }
        return mapOf(
            "isBackEndManager" to true, "basicList" to basic, "categoryList" to categories,
            "lastUpdateTime" to current.maxOfOrNull { it.date }?.format(DateTimeFormatter.ISO_LOCAL_DATE),
        )
    }

    /**
     * One month's totals per [key] (monthType 1 this month, 2 last month), sorted by sortField
     * ("count" or "amount", by amount when absent), desc 0 ascending and anything else descending.
     */
    private fun rank(body: JsonObject, floorId: String, title: String, nameHeader: String, key: (Sale) -> String): Map<String, Any?> {
        val monthType = body.get("monthType")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
        val month = LocalDate.now().withDayOfMonth(1).minusMonths((monthType - 1).toLong())
        val sortField = body.str("sortField")?.takeIf { it.isNotEmpty() } ?: "amount"
        val desc = body.get("desc")?.takeIf { it.isJsonPrimitive }?.asInt ?: -1
        val rows = synchronized(sales) { sales.toList() }
            .filter { it.date.year == month.year && it.date.month == month.month }
            .groupBy(key)
            .map { (name, list) -> Triple(name, list, Pair(list.sumOf { it.count }.toDouble(), list.sumOf { it.amount })) }
            .let { all ->
                val sorted = all.sortedBy { if (sortField == "count") it.third.first else it.third.second }
                if (desc == 0) sorted else sorted.reversed()
            }
        // The sorted column carries the asked order; the other one none (-1).
        fun order(field: String) = if (field == sortField) (if (desc == 0) 0 else 1) else -1
        val header = listOf(
            mapOf("key" to null, "value" to nameHeader, "order" to -1),
            mapOf("key" to "count", "value" to "销量", "order" to order("count")),
            mapOf("key" to "amount", "value" to "销售额", "order" to order("amount")),
        )
        val items = rows.map { (name, list, totals) ->
            mapOf(
                "name" to name, "productName" to name, "area" to list.first().area, "header" to "",
                "values" to listOf(
                    mapOf("key" to "count", "value" to totals.first.toInt().toString(), "order" to -1),
                    mapOf("key" to "amount", "value" to money(totals.second), "order" to -1),
                ),
            )
        }
        val monthTitle = "${month.year}年${month.monthValue}月"
        return mapOf(
            "associated" to floorId, "flag" to true, "title" to title, "date" to monthTitle, "link" to backend.floors.firstOrNull { it["associated"] == floorId }?.get("link"),
            "custom" to mapOf(
                "header" to header,
                "monthList" to listOf(mapOf("title" to monthTitle, "date" to monthTitle, "items" to items)),
            ),
        )
    }
}

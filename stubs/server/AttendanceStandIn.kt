// Stand-in for the tenant OA's attendance service (AppConfig.moaUrl + /small-oa/attendance/...):
// the clock-in areas of a tenant, each a point with a radius. The app posts the device's
// position (WGS-84 latitude/longitude); the answers give the area it belongs to and how far the
// position lies outside the area's circle (0 inside), worked out from what was posted.
// It also keeps each user's clock records: the day calendar (attendance-clock/calendar/day/v2)
// is worked out from them against the 09:00-18:00 shift (late, early, missing), and a correction
// posted by the app (attendance-statistics/attendance/modify/v2) is kept and shown from then on.
// Today's clock-in/out of the signed-in user (sys/check-card-record/app/today-attendance/v1) comes from the same records.
// The older monthly list (sys/check-card-record/app/get-my-attendance/v1) shows them a month a page, each clock with the
// position it was posted from and the address the app sent with it (the QR clock-in sends none: StoreStandIn resolves it).
// A face enrolment (attendance-clock/face/enroll/v1) keeps the uploaded photo's file id for the user.
// The face check of a clock-in (attendance-clock/face/compare/v1, the captured photo's file id or a liveness token): it
// passes when the upload server holds the photo of the user's enrolled face (no package here compares faces), else it is
// not passed with what the fail card shows; a clock-in under a rule that checks faces needs a passed check since the last.
// The new clock-in screen: my attendance (the user's clock group, else the tenant's first area; today's shift and
// records), the posted position's address and whether it lies in an area, the tenant's clock-in
// settings (photo, watermark camera, face check; whether the user's face is enrolled), and a clock-in
// kept as today's clock-in, or clock-out once clocked in (a normal clock-in only inside an area).
// Clock reminders: each user's start/end reminder (minutes before the shift starts / after it ends, 0 none), kept when saved
// and offered from fixed choices; the face card shows when the tenant checks faces, enrolled or not from the kept faces.
// A clock-in by QR: the scanned code names an area by its key (pre-check), and the clock-in there must lie inside that area.
// The server's clock (attendance-clock/system-time/v1), which the watermark camera stamps its photos with.
// Which clock-in flow a tenant uses (attendance-clock/isNewAttendance/v1): the new one unless it is in [oldAttendance].
// The month tab (attendance-statistics/calendar/month/v1) counts a month's attended, late, early and missing days from the records.
// The classes (shifts) a user may work: my attendance offers them when there are several and shows the user's class of today,
// which the class switch (attendance-clock/switch/class/v1) sets.
// The older QR clock-in asks first whether the user may clock now (sys/check-card-record/app/verify-check-card/v1): straight
// away before today's clock-in, after a confirmation once clocked in, not at all where the tenant has no clock-in area.
// The liveness check of a clock-in gets its token (attendance-clock/face/getVerifyToken/v1, one a user, kept) and the app
// reports each check's outcome (attendance-clock/face/report/v2, kept by user).
package server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

class AttendanceStandIn(private val backend: BackendStandIn) {

    class Area(
        val id: String,
        val groupName: String,
        val address: String,
        val latitude: Double,
        val longitude: Double,
        val rangeMeters: Int,
        /** The group's own clock-in settings; null: the tenant's. */
        val settings: ClockSettings? = null,
    )

    /** Each tenant's clock-in areas, keyed by tenant id. */
    val areas = LinkedHashMap<String, MutableList<Area>>()

    fun addArea(tenantId: String, area: Area) {
        areas.getOrPut(tenantId) { mutableListOf() } += area
    }

    /** One user's clock-in and clock-out of a day ("HH:mm", null when not clocked) and the corrections made. */
    class DayRecord(val date: String, var clockIn: String?, var clockOut: String?) {
        /** File id of the photo sent with the last clock-in or clock-out (held on the upload server), if any. */
        var photo: String? = null

        /** Where each side ("in"/"out") was clocked: the posted position, and the address the app sent with it (none by QR). */
        val places = LinkedHashMap<String, ClockPlace>()

        /** modifyType and reason of a correction, by side ("in"/"out"). */
        val corrections = LinkedHashMap<String, Pair<String, String?>>()
    }

    /** The position a clock-in or clock-out was posted from and the address the app sent with it, if any. */
    class ClockPlace(val latitude: Double, val longitude: Double, val address: String?)

    /** Clock records by user id, then by date (yyyy-MM-dd). */
    val records = LinkedHashMap<String, MutableMap<String, DayRecord>>()

    fun addRecord(userId: String, record: DayRecord) {
        records.getOrPut(userId) { LinkedHashMap() }[record.date] = record
    }

    /** A tenant's clock-in settings: photo clock-in, watermark camera, face check (0 none, 1 photo compare, 2 liveness). */
    class ClockSettings(var pictureClock: Boolean = false, var useWaterMarkCamera: Boolean = false, var verifyType: Int = 0,
        /** The group's clock type (1 by position, 2 by scanning the area's QR code) and whether it allows field clock-ins. */
        var clockType: Int = 1, var outerClock: Boolean = false)

    /** Clock-in settings by tenant id (defaults when absent). */
    val clockSettings = LinkedHashMap<String, ClockSettings>()

    /** Enrolled faces: user id -> file id of the uploaded photo. */
    val faces = LinkedHashMap<String, String>()

    /** Each user's clock group, user id -> area id; a user not listed is in the tenant's first area. */
    val members = LinkedHashMap<String, String>()

    /** Ids of the users whose face check passed since their last clock-in. */
    private val faceChecked = mutableSetOf<String>()

    /** Clock reminders by user id: minutes before the shift starts and after it ends (0 none). */
    val reminders = LinkedHashMap<String, Pair<Int, Int>>()

    /** Ids of the tenants still on the old clock-in flow. */
    val oldAttendance = mutableSetOf<String>()

    /** A class (shift): its id, name and hours ("HH:mm"). */
    class WorkClass(val id: String, val name: String, val start: String, val end: String)

    /** The classes offered; the first is a user's class until they switch. */
    val classes = mutableListOf(WorkClass("1", "09:00-18:00", "09:00", "18:00"))

    /** Each user's class of today by id, as last switched. */
    val todayClasses = LinkedHashMap<String, String>()

    /** The liveness token issued to each user. */
    val faceTokens = LinkedHashMap<String, String>()

    /** The liveness check reports by user id, in arrival order. */
    val livenessReports = LinkedHashMap<String, MutableList<String>>()

    fun install(): AttendanceStandIn {
        backend.route("GET", "/small-oa/attendance/attendance-clock/isNewAttendance/v1") { call ->
            val tenant = call.tenant ?: return@route backend.fail(404, "租户不存在")
            backend.ok(mapOf("isNewAttendance" to (tenant.id !in oldAttendance)))
        }
        backend.route("GET", "$BASE/system-time/v1") {
            backend.ok(mapOf("serverTime" to LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))))
        }
        backend.route("GET", "/small-oa/attendance/attendance-clock-remind-setting/get-by-user/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val (start, end) = reminders[user.userId] ?: (0 to 0)
            fun choices(word: String) = REMIND_MINUTES.map { mapOf("label" to if (it == 0) "不提醒" else "$word${it}分钟", "value" to it) }
            val settings = settingsOf(call)
            backend.ok(mapOf("userId" to user.userId, "title" to "打卡提醒", "clockStartRemindTitle" to "上班提醒",
                "clockStartRemindTime" to start, "clockStartTimeList" to choices("上班前"),
                "clockEndRemindTitle" to "下班提醒", "clockEndRemindTime" to end, "clockEndTimeList" to choices("下班后"),
                "face" to mapOf("enable" to (settings.verifyType != 0), "faceRecorded" to faces.containsKey(user.userId), "privacyUrl" to null)))
        }
        backend.route("POST", "/small-oa/attendance/attendance-clock-remind-setting/save/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val (start, end) = listOf("clockStartRemindTime", "clockEndRemindTime")
                .map { call.body.get(it)?.takeIf { v -> v.isJsonPrimitive }?.asInt?.takeIf { v -> v in REMIND_MINUTES } ?: return@route backend.fail(5000, "提醒时间无效") }
            reminders[user.userId] = start to end
            backend.ok(true)
        }
        backend.route("POST", "$BASE/face/enroll/v1") { call ->
            // The app's request builder sends "faceFid" as a request parameter (its setQuery adds a parameter).
            val fid = (call.request.getHeader("faceFid") ?: call.request.requestUrl?.queryParameter("faceFid")
                ?: call.body.get("faceFid")?.takeIf { it.isJsonPrimitive }?.asString)?.takeIf { backend.files.containsKey(it) }
                ?: return@route backend.fail(5000, "人脸照片不存在")
            faces[call.user?.userId ?: return@route backend.fail(401, "未登录")] = fid
            backend.ok(true)
        }
        backend.route("GET", "/small-oa/sys/check-card-record/app/today-attendance/v1") { call ->
            // The older "my attendance" card: the signed-in user's clock-in and clock-out of today.
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val today = records[user.userId]?.get(LocalDate.now().toString())
            backend.ok(mapOf("staffId" to user.userId, "staffName" to user.name, "desc" to "09:00-18:00",
                "startTime" to today?.clockIn, "endTime" to today?.clockOut))
        }
        backend.route("GET", "/small-oa/sys/check-card-record/app/get-my-attendance/v1") { call ->
            // The older monthly list: a staff member's clock records, a page per month (this month first), a row per day.
            val userId = call.request.requestUrl?.queryParameter("staffId")?.takeIf { it.isNotEmpty() } ?: call.user?.userId
            val userRecords = records[userId].orEmpty()
            val months = (userRecords.keys.map { YearMonth.from(LocalDate.parse(it)) } + YearMonth.now()).distinct().sortedDescending()
            backend.ok(mapOf("list" to months.map { month ->
                mapOf("title" to "${month.year}年${month.monthValue}月", "date" to month.toString(),
                    "records" to (1..month.lengthOfMonth()).map { month.atDay(it) }.map { date ->
                        val record = userRecords[date.toString()]
                        val (start, end) = record?.places?.get("in") to record?.places?.get("out")
                        mapOf("number" to date.dayOfMonth.toString(), "week" to WEEK_DAYS[date.dayOfWeek.value - 1],
                            "startTime" to (record?.clockIn ?: "--"), "endTime" to (record?.clockOut ?: "--"),
                            "isWeekend" to (date.dayOfWeek.value >= 6),
                            "startLongitude" to start?.longitude?.toString(), "startLatitude" to start?.latitude?.toString(),
                            "startAddress" to start?.address, "endLongitude" to end?.longitude?.toString(),
                            "endLatitude" to end?.latitude?.toString(), "endAddress" to end?.address)
                    })
            }))
        }
        backend.route("GET", "/small-oa/attendance/attendance-clock/calendar/day/v2") { call ->
            val userId = call.request.requestUrl?.queryParameter("staffId")?.takeIf { it.isNotEmpty() } ?: call.user?.userId
            backend.ok(dayCalendar(records[userId].orEmpty(), LocalDate.now()))
        }
        backend.route("GET", "/small-oa/attendance/attendance-statistics/calendar/month/v1") { call ->
            val url = call.request.requestUrl
            val userId = url?.queryParameter("staffId")?.takeIf { it.isNotEmpty() } ?: call.user?.userId
            val month = url?.queryParameter("month")?.let { runCatching { YearMonth.parse(it) }.getOrNull() } ?: YearMonth.now()
            backend.ok(monthStatistics(records[userId].orEmpty(), month))
        }
        backend.route("POST", "/small-oa/attendance/attendance-statistics/attendance/modify/v2") { call ->
            val (userId, date, side) = (call.body.get("id")?.takeIf { it.isJsonPrimitive }?.asString ?: "").split('|').let {
                if (it.size == 3) Triple(it[0], it[1], it[2]) else return@route backend.fail(5000, "考勤记录不存在")
            }
            val record = records[userId]?.get(date) ?: return@route backend.fail(5000, "考勤记录不存在")
            val type = call.body.get("modifyType")?.takeIf { it.isJsonPrimitive }?.asString
                ?: return@route backend.fail(5000, "请选择修改类型")
            record.corrections[side] = type to call.body.get("reason")?.takeIf { it.isJsonPrimitive }?.asString
            backend.ok(null)
        }
        backend.route("POST", "$BASE/getAddressInfo/v1") { call ->
            val position = position(call.body) ?: return@route backend.fail(5000, "缺少定位")
            val tenantAreas = areasOf(call)
            val area = tenantAreas.minByOrNull { distanceOutside(it, position) }
                ?: return@route backend.fail(5000, "未设置考勤地点")
            backend.ok(
                mapOf(
                    "groupName" to area.groupName,
                    "areaId" to area.id,
                    "latitude" to area.latitude.toString(),
                    "longitude" to area.longitude.toString(),
                    "clockRange" to area.rangeMeters.toString(),
                    "areaAddress" to area.address,
                    "currentAddress" to describe(position),
                    "distance" to distanceOutside(area, position),
                    "tips" to "请在${area.rangeMeters}米范围内打卡",
                )
            )
        }
        backend.route("GET", "$BASE/myAttendance/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val area = areasOf(call).firstOrNull()
            val today = records[user.userId]?.get(LocalDate.now().toString())
            val settings = settingsOf(call)
            val workClass = classOf(user.userId)
            backend.ok(mapOf(
                "allowChangeTodayClass" to (classes.size > 1), "clockDesc" to area?.let { "请在${it.rangeMeters}米范围内打卡" },
                "clockTimeDesc" to if (today?.clockIn == null) "上班打卡" else "下班打卡",
                "classes" to classes.map { mapOf("id" to it.id, "name" to it.name) },
                "clockList" to listOf("上班 ${workClass.start}" to "in", "下班 ${workClass.end}" to "out").map { (desc, side) ->
                    val result = today?.let { side(it, side) }
                    val effect = result?.get("time")?.let { result["result"] as String }
                    mapOf("clockDesc" to desc, "clockInWork" to (side == "in"), "clockTime" to result?.get("time"),
                        "clockStatus" to if (effect == null) 0 else 1, "clockInEffect" to effect,
                        "clockInEffectColor" to if (effect == null || effect == NORMAL) "#2DC84D" else "#FF5050")
                },
                "group" to area?.let {
                    mapOf("id" to it.id, "name" to it.groupName, "clockType" to settings.clockType, "outerClock" to settings.outerClock, "clockRange" to it.rangeMeters, "checkRange" to true,
                        "pictureClock" to settings.pictureClock, "useWaterMarkCamera" to settings.useWaterMarkCamera)
                },
                "todayClass" to mapOf("id" to workClass.id, "name" to workClass.name),
                "user" to mapOf("id" to user.userId, "userName" to user.name, "noClockIn" to false),
            ))
        }
        backend.route("POST", "$BASE/switch/class/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val id = call.body.get("classId")?.takeIf { it.isJsonPrimitive }?.asString ?: return@route backend.fail(5000, "请选择班次")
            if (classes.none { it.id == id }) return@route backend.fail(5000, "班次不存在")
            todayClasses[user.userId] = id
            backend.ok(true)
        }
        // The older QR clock-in: 1 clock now, 2 confirm a clock-out, any other type only shows the content.
        backend.route("POST", "/small-oa/sys/check-card-record/app/verify-check-card/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            if (areasOf(call).isEmpty()) return@route backend.ok(mapOf("type" to 0, "content" to "未设置考勤地点，无法打卡"))
            val today = records[user.userId]?.get(LocalDate.now().toString())
            backend.ok(if (today?.clockIn == null) mapOf("type" to 1, "content" to null)
                else mapOf("type" to 2, "content" to "今天已于${today.clockIn}打过上班卡，确定打下班卡吗？"))
        }
        backend.route("GET", "$BASE/face/getVerifyToken/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val token = faceTokens.getOrPut(user.userId) { java.util.UUID.randomUUID().toString() }
            backend.ok(mapOf("faceToken" to token))
        }
        backend.route("POST", "$BASE/face/report/v2") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val msg = call.body.get("msg")?.takeIf { it.isJsonPrimitive }?.asString ?: return@route backend.fail(5000, "缺少检测结果")
            livenessReports.getOrPut(user.userId) { mutableListOf() } += msg
            backend.ok(true)
        }
        backend.route("POST", "$BASE/getAddressByLongitude/v2") { call ->
            val position = position(call.body) ?: return@route backend.fail(5000, "缺少定位")
            val inRange = areas[call.tenant?.id].orEmpty().any { distanceOutside(it, position) == 0L }
            backend.ok(mapOf("address" to describe(position), "isRange" to inRange, "matchWifi" to false))
        }
        backend.route("GET", "$BASE/clockConfig/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val settings = settingsOf(call)
            backend.ok(mapOf("pictureClock" to settings.pictureClock, "useWaterMarkCamera" to settings.useWaterMarkCamera,
                "verifyType" to settings.verifyType, "faceRegistered" to faces.containsKey(user.userId)))
        }
        backend.route("POST", "$BASE/face/compare/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            fun posted(key: String) = call.body.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() }
            val captured = posted("faceFid")?.takeIf { backend.files.containsKey(it) }
            if (captured == null && posted("verifyToken") == null) return@route backend.fail(5000, "未获取到人脸信息")
            val enrolled = faces[user.userId]?.takeIf { backend.files.containsKey(it) }
                ?: return@route backend.ok(mapOf("pass" to false, "verifyImageUrl" to null, "failInfo" to mapOf("title" to "人脸识别未通过",
                    "content" to "未找到您录入的人脸照片，请重新拍照录入后再打卡", "faceUrl" to null)))
            faceChecked += user.userId
            backend.ok(mapOf("pass" to true, "verifyImageUrl" to fileUrl(captured ?: enrolled), "failInfo" to null))
        }
        backend.route("POST", "$BASE/clock/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val position = position(call.body) ?: return@route backend.fail(5000, "缺少定位")
            // clockType 2 is the field (outer) clock-in; a normal one must lie inside an area.
            val outer = call.body.get("clockType")?.takeIf { it.isJsonPrimitive }?.asString == "2"
            if (!outer && areas[call.tenant?.id].orEmpty().none { distanceOutside(it, position) == 0L }) {
                return@route backend.fail(5000, "不在考勤范围内，无法打卡")
            }
            if (settingsOf(call).verifyType != 0 && !faceChecked.remove(user.userId)) return@route backend.fail(5000, "人脸识别未通过，无法打卡")
            clock(user.userId, position, call.body.getAsJsonArray("files")?.firstOrNull()?.asJsonObject?.get("fid")?.asString,
                call.body.get("address")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() })
        }
        // Clock-in by QR: the scanned code names an area by its key; the app is handed the address to clock at.
        backend.route("POST", "$BASE/check-card-record/app/pre-check-qr-code/v1") { call ->
            val key = call.body.get("url")?.asString?.substringAfter("key=", "")?.substringBefore('&')
            if (areas[call.tenant?.id].orEmpty().none { it.id == key }) return@route backend.fail(5000, "打卡二维码无效")
            backend.ok(mapOf("url" to call.request.requestUrl!!.newBuilder()
                .encodedPath("/t/${call.tenant!!.id}$BASE/check-card-record/app/check-card/v1").query("key=$key").build().toString()))
        }
        // The QR clock-in itself: the position must lie inside the scanned area; the photo is the posted file id.
        backend.route("GET", "$BASE/check-card-record/app/check-card/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "未登录")
            val query = call.request.requestUrl!!
            val position = query.queryParameter("latitude")?.toDoubleOrNull()?.let { lat ->
                query.queryParameter("longitude")?.toDoubleOrNull()?.let { lat to it } } ?: return@route backend.fail(5000, "缺少定位")
            val area = areas[call.tenant?.id].orEmpty().firstOrNull { it.id == query.queryParameter("key") }
                ?: return@route backend.fail(5000, "打卡二维码无效")
            if (distanceOutside(area, position) > 0) return@route backend.fail(5000, "不在考勤范围内，无法打卡")
            clock(user.userId, position, query.queryParameter("fid"), null)
        }
        backend.route("POST", "$BASE/getAddressDistance/v1") { call ->
            val position = position(call.body) ?: return@route backend.fail(5000, "缺少定位")
            val areaId = call.body.get("areaId")?.takeIf { it.isJsonPrimitive }?.asString
            val area = areas[call.tenant?.id].orEmpty().firstOrNull { it.id == areaId }
                ?: return@route backend.fail(5000, "考勤地点不存在")
            backend.ok(mapOf("distance" to distanceOutside(area, position), "currentAddress" to describe(position)))
        }
        return this
    }

    /** The month of [today]: every day with its status, and the clock item of each recorded day. */
    private fun dayCalendar(userRecords: Map<String, DayRecord>, today: LocalDate): Map<String, Any?> {
        val month = YearMonth.from(today)
        val days = (1..month.lengthOfMonth()).map { n ->
            val date = month.atDay(n)
            val record = userRecords[date.toString()]
            val sides = record?.let { listOf(side(it, "in"), side(it, "out")) }
            val abnormal = sides?.any { it["result"] != NORMAL } ?: false
            mapOf(
                "date" to date.toString(), "day" to n.toString(), "dayDesc" to "本月", "today" to (date == today),
                "currentMoth" to true, "status" to if (record == null) 0 else if (abnormal) 1 else 2,
                "desc" to if (abnormal) "异常" else "", "classDesc" to if (record == null) null else "09:00-18:00",
                "colors" to listOf(mapOf("color" to if (abnormal) "#FF5050" else "#2DC84D")),
                "clockList" to sides?.let { listOf(clockItem(it[0], it[1])) },
            )
        }
        return mapOf("todayDesc" to emptyList<Any>(), "list" to listOf(mapOf("title" to month.toString(), "dayList" to days)), "overStepTips" to null)
    }

    /**
     * The month tab: counts of attended, late, early and missing days of [month] from the records, each with its dates;
     * the months offered run from the first recorded month to this one.
     */
    private fun monthStatistics(userRecords: Map<String, DayRecord>, month: YearMonth): Map<String, Any?> {
        val inMonth = userRecords.values.filter { YearMonth.from(LocalDate.parse(it.date)) == month }.sortedBy { it.date }
        fun days(result: (DayRecord) -> Boolean) = inMonth.filter(result).map { it.date }
        val results = { r: DayRecord -> listOf(side(r, "in")["result"], side(r, "out")["result"]).map { it as String } }
        val counts = listOf(
            "出勤天数" to days { true },
            "迟到" to days { r -> results(r).any { it.startsWith("迟到") } },
            "早退" to days { r -> results(r).any { it.startsWith("早退") } },
            "缺卡" to days { r -> "缺卡" in results(r) },
        )
        val first = userRecords.keys.map { YearMonth.from(LocalDate.parse(it)) }.minOrNull() ?: YearMonth.now()
        val months = (java.time.temporal.ChronoUnit.MONTHS.between(first, YearMonth.now()) + 1).toInt().coerceAtLeast(1)
        return mapOf(
            "records" to listOf(mapOf(
                "title" to "${month.year}年${month.monthValue}月", "subTitle" to "班次 09:00-18:00",
                "items" to counts.map { (title, dates) ->
                    mapOf("title" to title, "content" to "${dates.size}天", "titleColor" to "#999999",
                        "contentColor" to if (title == "出勤天数" || dates.isEmpty()) "#333333" else "#FF5050", "dayList" to dates)
                },
            )),
            "months" to months, "overStepTips" to "仅可查看${months}个月内的考勤",
        )
    }

    /** One side of a record ("in" against 09:00, "out" against 18:00): time, result text and correction options. */
    private fun side(record: DayRecord, side: String): Map<String, Any?> {
        val time = if (side == "in") record.clockIn else record.clockOut
        val shift = LocalTime.of(if (side == "in") 9 else 18, 0)
        val correction = record.corrections[side]
        val minutes = time?.let { Duration.between(shift, LocalTime.parse(it)).toMinutes() }
        val result = when {
            correction != null -> "已修改为" + (TYPE_NAMES[correction.first] ?: correction.first)
            time == null -> "缺卡"
            side == "in" && minutes!! > 0 -> "迟到${minutes}分钟"
            side == "out" && minutes!! < 0 -> "早退${-minutes}分钟"
            else -> NORMAL
        }
        val options = if (result == NORMAL || correction != null) null else listOf(
            mapOf("typeName" to "正常", "modifyType" to "1", "inputTips" to ""),
            if (side == "in") mapOf("typeName" to "迟到", "modifyType" to "2", "inputTips" to "迟到分钟数")
            else mapOf("typeName" to "早退", "modifyType" to "3", "inputTips" to "早退分钟数"),
        )
        return mapOf(
            "time" to time, "result" to result,
            "modify" to options?.let {
                mapOf(
                    "id" to "${userOf(record)}|${record.date}|$side", "classesTime" to shift.toString(),
                    "title" to "修改${if (side == "in") "上班" else "下班"}打卡结果", "modifyOption" to it,
                    "remark" to mapOf("typeName" to "原因", "modifyType" to "0", "inputTips" to "修改原因"),
                )
            },
        )
    }

    private fun clockItem(clockIn: Map<String, Any?>, clockOut: Map<String, Any?>) = mapOf(
        "clockInTitle" to "上班", "clockInTime" to clockIn["time"], "clockInEffect" to clockIn["result"],
        "clockInApply" to false, "clockInModifyResult" to clockIn["modify"],
        "clockOutTitle" to "下班", "clockOutTime" to clockOut["time"], "clockOutInEffect" to clockOut["result"],
        "clockOutApply" to false, "clockOutModifyResult" to clockOut["modify"],
    )

    /**
     * Keeps a clock-in as today's clock-in, or the clock-out once clocked in, with the photo when the upload server holds it
     * and where it was posted from (with the address the app sent, if any).
     */
    private fun clock(userId: String, position: Pair<Double, Double>, fid: String?, address: String?): MockResponse {
        val date = LocalDate.now().toString()
        val time = LocalTime.now().withSecond(0).withNano(0).toString()
        val record = records[userId]?.get(date) ?: DayRecord(date, null, null).also { addRecord(userId, it) }
        val side = if (record.clockIn == null) "上班" else "下班"
        record.places[if (record.clockIn == null) "in" else "out"] = ClockPlace(position.first, position.second, address)
        if (record.clockIn == null) record.clockIn = time else record.clockOut = time
        record.photo = fid?.takeIf { backend.files.containsKey(it) }
        return backend.ok(mapOf("title" to "${side}打卡成功", "content" to "$side $time ${describe(position)}",
            "isLatestVersion" to true))
    }

    /** The areas of the signed-in user's clock group, or every area of the tenant when the user is in no listed group. */
    private fun areasOf(call: BackendStandIn.Call): List<Area> = areas[call.tenant?.id].orEmpty().let { all ->
        members[call.user?.userId]?.let { id -> all.filter { it.id == id } } ?: all
    }

    private fun classOf(userId: String) = classes.firstOrNull { it.id == todayClasses[userId] } ?: classes.first()

    private fun settingsOf(call: BackendStandIn.Call) = areasOf(call).firstOrNull()?.settings ?: clockSettings[call.tenant?.id] ?: ClockSettings()

    private fun fileUrl(fid: String) = "${backend.baseUrl}/files/$fid/${backend.files.getValue(fid).name}"

    private fun userOf(record: DayRecord) = records.entries.first { it.value[record.date] === record }.key

    private fun position(body: JsonObject): Pair<Double, Double>? {
        val lat = body.get("latitude")?.takeIf { it.isJsonPrimitive }?.asDouble ?: return null
        val lng = body.get("longitude")?.takeIf { it.isJsonPrimitive }?.asDouble ?: return null
        return lat to lng
    }

    private fun describe(position: Pair<Double, Double>) =
        String.format("%.5f, %.5f", position.first, position.second)

    /** Metres from the position to the area's circle, 0 inside it. */
    private fun distanceOutside(area: Area, position: Pair<Double, Double>): Long {
        val metres = haversine(area.latitude, area.longitude, position.first, position.second)
        return (metres - area.rangeMeters).coerceAtLeast(0.0).roundToLong()
    }

    companion object {
        const val BASE = "/small-oa/attendance/attendance-clock"
        val REMIND_MINUTES = listOf(0, 5, 10, 15)
        const val EARTH_RADIUS = 6371008.8
        const val NORMAL = "正常"
        val TYPE_NAMES = mapOf("1" to "正常", "2" to "迟到", "3" to "早退", "4" to "缺卡")
        val WEEK_DAYS = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

        /** Great-circle distance in metres between two WGS-84 points; the store stand-in uses it too. */
        fun haversine(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
            return 2 * EARTH_RADIUS * asin(sqrt(a))
        }
    }
}

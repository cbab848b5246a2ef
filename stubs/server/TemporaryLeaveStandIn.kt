// Stand-in for the tenant OA's store temporary leave (门店暂离) under /small-oa/attendance: the
// reasons one may give (GET .../attendance-temporary-reason/getReasons), whether the next clock
// is a leave or a return (GET .../attendance-temporary-clock/leaveOrBack/v1) and the clock itself
// (POST .../attendance-temporary-clock/temporaryClock/v1): a leave needs a known reason and is
// kept open; the next clock returns, with the time away and how far it ran over [allowedMinutes].
package server

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TemporaryLeaveStandIn(private val backend: BackendStandIn) {

    class Clock(val reason: String?, val remark: String?, val latitude: Double?, val longitude: Double?, val time: LocalDateTime)

    /** value -> label */
    val reasons = linkedMapOf("1" to "就餐", "2" to "送货", "3" to "其他")
    var allowedMinutes = 30L

    /** The clocks received, in order; an open leave is the last entry when their count is odd. */
    val clocks: MutableList<Clock> = java.util.Collections.synchronizedList(mutableListOf())

    /** Stands in for the server's clock; tests may move it. */
    var now: () -> LocalDateTime = { LocalDateTime.now() }

    private fun onLeave() = clocks.size % 2 == 1

    fun install(): TemporaryLeaveStandIn {
        val base = "/small-oa/attendance"
        backend.route("GET", "$base/attendance-temporary-reason/getReasons") {
            backend.ok(mapOf("reason" to reasons.map { (value, label) -> mapOf("label" to label, "value" to value) }))
        }
        backend.route("GET", "$base/attendance-temporary-clock/leaveOrBack/v1") {
            backend.ok(mapOf("type" to if (onLeave()) 1 else 0))
        }
        backend.route("POST", "$base/attendance-temporary-clock/temporaryClock/v1") { call ->
            fun str(key: String) = call.body.get(key)?.takeIf { it.isJsonPrimitive }?.asString
            synchronized(clocks) {
                val leaving = !onLeave()
                val reason = str("reason")
                if (leaving && reason !in reasons) return@route backend.fail(5000, "请选择暂离原因")
                val clock = Clock(reason, str("remark"), str("latitude")?.toDoubleOrNull(), str("longitude")?.toDoubleOrNull(), now())
                clocks += clock
                val fmt = DateTimeFormatter.ofPattern("HH:mm")
                if (leaving) {
                    backend.ok(mapOf("type" to 0, "tip" to "已暂离：${reasons[reason]}",
                        "info" to mapOf("leaveTime" to clock.time.format(fmt))))
                } else {
                    val left = clocks[clocks.size - 2].time
                    val minutes = Duration.between(left, clock.time).toMinutes()
                    backend.ok(mapOf("type" to 1, "tip" to "已回岗", "info" to mapOf(
                        "leaveTime" to left.format(fmt), "backTime" to clock.time.format(fmt), "time" to "${minutes}分钟",
                        "timeOut" to if (minutes > allowedMinutes) "${minutes - allowedMinutes}分钟" else "")))
                }
            }
        }
        return this
    }
}

// Stand-in for the tenant OA's attendance service (AppConfig.moaUrl + /small-oa/attendance/...):
// the clock-in areas of a tenant, each a point with a radius. The app posts the device's
// position (WGS-84 latitude/longitude); the answers give the area it belongs to and how far the
// position lies outside the area's circle (0 inside), worked out from what was posted.
package server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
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
    )

    /** Each tenant's clock-in areas, keyed by tenant id. */
    val areas = LinkedHashMap<String, MutableList<Area>>()

    fun addArea(tenantId: String, area: Area) {
        areas.getOrPut(tenantId) { mutableListOf() } += area
    }

    fun install(): AttendanceStandIn {
        backend.route("POST", "$BASE/getAddressInfo/v1") { call ->
            val position = position(call.body) ?: return@route backend.fail(5000, "缺少定位")
            val tenantAreas = areas[call.tenant?.id].orEmpty()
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
        backend.route("POST", "$BASE/getAddressDistance/v1") { call ->
            val position = position(call.body) ?: return@route backend.fail(5000, "缺少定位")
            val areaId = call.body.get("areaId")?.takeIf { it.isJsonPrimitive }?.asString
            val area = areas[call.tenant?.id].orEmpty().firstOrNull { it.id == areaId }
                ?: return@route backend.fail(5000, "考勤地点不存在")
            backend.ok(mapOf("distance" to distanceOutside(area, position), "currentAddress" to describe(position)))
        }
        return this
    }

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
        const val EARTH_RADIUS = 6371008.8

        /** Great-circle distance in metres between two WGS-84 points; the store stand-in uses it too. */
        fun haversine(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
            return 2 * EARTH_RADIUS * asin(sqrt(a))
        }
    }
}

// Stand-in for the tenant OA's store camera service (POST /small-oa/app/api/monitor/getCameraList,
// body {"areaId": ...}): the cameras of the asked store with their state. A camera whose device
// was last seen more than [offlineAfter] ago is reported offline (statusCode 1); its RTSP live and
// replay addresses are given when the camera has an RTSP stream, the replay address ending in its
// starttime pattern (the recorder's yyyyMMddtHHmmssz), which the app fills in. Streams are not served.
package server

import java.time.Duration
import java.time.LocalDateTime

class MonitorStandIn(private val backend: BackendStandIn) {

    class Camera(val areaId: String, val deviceCode: String, val name: String, val rtspHost: String? = null,
                 var lastSeen: LocalDateTime = LocalDateTime.now())

    val cameras: MutableList<Camera> = java.util.Collections.synchronizedList(mutableListOf())
    var offlineAfter: Duration = Duration.ofMinutes(5)

    fun install(): MonitorStandIn {
        backend.route("POST", "/small-oa/app/api/monitor/getCameraList") { call ->
            val area = call.body.get("areaId")?.takeIf { it.isJsonPrimitive }?.asString
                ?: return@route backend.fail(5000, "请选择门店")
            val now = LocalDateTime.now()
            backend.ok(synchronized(cameras) { cameras.filter { it.areaId == area } }.map {
                val online = Duration.between(it.lastSeen, now) <= offlineAfter
                mapOf(
                    "image" to "", "link" to "", "name" to it.name, "rtcKey" to "${it.deviceCode}-rtc", "deviceCode" to it.deviceCode,
                    "rtspEnabled" to (it.rtspHost != null),
                    "rtspLiveStreamUrl" to (it.rtspHost?.let { h -> "rtsp://$h/live/${it.deviceCode}" } ?: ""),
                    "rtspReplyStreamUrl" to (it.rtspHost?.let { h -> "rtsp://$h/replay/${it.deviceCode}?starttime=yyyyMMddtHHmmssz" } ?: ""),
                    "onlineStatus" to if (online) 1 else 0, "statusCode" to if (online) 0 else 1,
                    "statusDescription" to if (online) null else "摄像头已离线",
                )
            })
        }
        return this
    }
}

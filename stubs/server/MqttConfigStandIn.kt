// Stand-in for the RTC admin's client config (GET /rtc/admin/client/config?device_id=..., the app's
// setting MqttConfigFetcher.configUrl), asked by MyMqttService when it is bound without a broker and
// by the main screen (MainViewModel.requestMqtt, cached as "mqtt") and the camera list: it checks the webrtc-token header
// (MD5 hex of the device id and one of the app's salts) and answers with the broker address and
// account it was given (e.g. a mosquitto started on 127.0.0.1), the device's own topic and the camera agents'
// topic prefix. Each device's asks are counted.
package server

import okhttp3.mockwebserver.MockResponse
import java.security.MessageDigest

class MqttConfigStandIn(private val backend: BackendStandIn, var brokerUrl: String) {

    var userName = "client"
    var password = "secret"

    /** device id -> number of config requests */
    val asked = mutableMapOf<String, Int>()

    /** Where MqttConfigFetcher.configUrl points. */
    val configUrl: String get() = "${backend.baseUrl}$PATH"

    fun install(): MqttConfigStandIn {
        backend.route("GET", PATH) { call ->
            val device = call.request.requestUrl?.queryParameter("device_id")
            if (device.isNullOrEmpty()) return@route backend.fail(400, "device_id missing")
            if (SALTS.none { call.request.getHeader("webrtc-token") == md5(device + it) }) {
                return@route MockResponse().setResponseCode(401).setBody("bad token")
            }
            synchronized(asked) { asked[device] = (asked[device] ?: 0) + 1 }
            val broker = java.net.URI(brokerUrl)
            backend.ok(
                mapOf(
                    "mqttTcpUrl" to brokerUrl, "mqttHostname" to broker.host, "mqttPort" to broker.port,
                    "mqttUsername" to userName, "mqttPassword" to password, "mqttWssUrl" to "",
                    // the camera signalling: this device's own topic and the camera agents' topic prefix; no STUN/TURN
                    "mqttTopic" to "rtc/app/" + md5(device).take(16), "agentTopicPrefix" to AGENT_TOPIC_PREFIX,
                    "stunUrls" to emptyList<String>(), "turnUrls" to emptyList<String>(), "turnUsername" to "", "turnPassword" to "",
                )
            )
        }
        return this
    }

    private fun md5(s: String) =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        const val PATH = "/rtc/admin/client/config"
        /** The salts the app puts after the device id before signing (MqttConfigFetcher, MainViewModel, the camera list's MonitorViewModel). */
        val SALTS = listOf("<TOKEN_SALT>", "YOUR_SIGN_SALT", "SIGN_SALT_PLACEHOLDER")
        /** Where the store camera agents listen, followed by their device code (CameraAgentStandIn). */
        const val AGENT_TOPIC_PREFIX = "rtc/agent/"
    }
}

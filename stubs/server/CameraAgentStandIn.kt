// Stand-in for the store camera boxes' signalling agent, reached over MQTT (the broker at [brokerUrl],
// e.g. a mosquitto on 127.0.0.1): it listens on MqttConfigStandIn.AGENT_TOPIC_PREFIX + <deviceCode>, and an
// offer for a camera that [monitors] holds (camera_id is its rtcKey) is answered on the offer's from_topic with
// an SDP answer (Base64, as the app sends its offer) that sends video on the offer's video m-line, followed by
// the box's one host candidate; the app's candidates are counted per session. Offers for other cameras get no
// answer. No media is sent.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.util.Base64
import java.util.concurrent.Executors

class CameraAgentStandIn(private val monitors: MonitorStandIn, private val brokerUrl: String) {

    /** One offer the agent answered: for which camera, from which app topic, and the app's candidates since. */
    class Session(val cameraId: String, val deviceId: String, val fromTopic: String, val offerSdp: String) {
        @Volatile var candidates = 0
    }

    val sessions: MutableList<Session> = java.util.Collections.synchronizedList(mutableListOf())
    private val client = MqttClient(brokerUrl, "camera-agent", MemoryPersistence())
    // Paho forbids a blocking publish from inside its own message callback.
    private val sender = Executors.newSingleThreadExecutor()

    fun start(): CameraAgentStandIn {
        client.connect()
        client.subscribe(MqttConfigStandIn.AGENT_TOPIC_PREFIX + "+", 1, IMqttMessageListener { topic, message ->
            sender.execute { handle(topic.removePrefix(MqttConfigStandIn.AGENT_TOPIC_PREFIX), String(message.payload)) }
        })
        return this
    }

    fun shutdown() {
        sender.shutdown()
        runCatching { client.disconnect() }
        client.close()
    }

    private fun handle(deviceId: String, payload: String) {
        val msg = runCatching { JsonParser.parseString(payload).asJsonObject }.getOrNull() ?: return
        val cameraId = msg.str("camera_id")
        when (msg.str("action")) {
            "offer" -> {
                val known = synchronized(monitors.cameras) { monitors.cameras.any { it.deviceCode == deviceId && "${it.deviceCode}-rtc" == cameraId } }
                val fromTopic = msg.str("from_topic")
                if (!known || fromTopic.isEmpty()) return
                val offer = String(Base64.getMimeDecoder().decode(JsonParser.parseString(msg.str("body")).asJsonObject.get("offer").asString))
                val session = Session(cameraId, deviceId, fromTopic, offer)
                synchronized(sessions) { sessions.removeAll { it.fromTopic == fromTopic }; sessions += session }
                send(fromTopic, "answer", Base64.getEncoder().encodeToString(answer(offer).toByteArray()), session)
                send(fromTopic, "candidate", Gson().toJson(mapOf("candidate" to "candidate:1 1 udp 2122260223 127.0.0.1 40000 typ host",
                    "sdpMLineIndex" to 0, "sdpMid" to "0", "usernameFragment" to "")), session)
            }
            "candidate" -> synchronized(sessions) { sessions.lastOrNull { it.cameraId == cameraId && it.deviceId == deviceId } }?.let { it.candidates++ }
        }
    }

    /** An m-line for each offered one: video is sent, audio is not, data channels are accepted. */
    private fun answer(offer: String): String {
        val out = StringBuilder("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
        offer.split(Regex("\r?\n")).filter { it.startsWith("m=") || it.startsWith("a=mid:") }.forEach { line ->
            when {
                line.startsWith("m=video") -> out.append(line).append("\r\na=sendonly\r\n")
                line.startsWith("m=audio") -> out.append(line).append("\r\na=inactive\r\n")
                else -> out.append(line).append("\r\n")
            }
        }
        return out.toString()
    }

    private fun send(topic: String, action: String, body: String, session: Session) {
        val json = Gson().toJson(mapOf("action" to action, "body" to body, "camera_id" to session.cameraId, "device_id" to session.deviceId))
        client.publish(topic, MqttMessage(json.toByteArray()).apply { qos = 1 })
    }

    private fun JsonObject.str(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
}

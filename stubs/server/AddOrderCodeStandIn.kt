// Stand-in for the tenant OA's add-order QR codes (GET /small-oa/sys/wx-qrcode/add-order/v1 and
// .../add-recover/v1) and the WeChat side that a customer scans them with: each ask gives the staff
// member a code; when a customer scans it ([scan]) the member card goes to the staff member's MQTT
// topic app/<tenantId>/<userId> on the broker at [brokerUrl] as {"type":1,"extra":...}, and the app
// confirming the card (GET /small-oa/app/api/order/update-message-status/v1?msgId=) marks it seen.
package server

import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import okhttp3.mockwebserver.MockResponse
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.awt.image.BufferedImage
import java.util.UUID
import javax.imageio.ImageIO

class AddOrderCodeStandIn(private val backend: BackendStandIn, var brokerUrl: String) {

    /** A code handed out: whose it is (the topic it reports to) and what kind of order it adds. */
    class Code(val id: String, val topic: String, val recover: Boolean)

    class Scan(val msgId: String, val code: Code, val phone: String, val nickname: String, var seen: Boolean = false)

    val codes: MutableList<Code> = java.util.Collections.synchronizedList(mutableListOf())
    val scans: MutableList<Scan> = java.util.Collections.synchronizedList(mutableListOf())

    fun install(): AddOrderCodeStandIn {
        for (kind in listOf("order", "recover")) {
            backend.route("GET", "/small-oa/sys/wx-qrcode/add-$kind/v1") { call ->
                val topic = "app/${call.tenant?.id}/${call.user?.userId}"
                val code = Code(UUID.randomUUID().toString(), topic, kind == "recover")
                codes += code
                backend.ok(mapOf("url" to "${backend.baseUrl}/wx-qrcode/${code.id}.png"))
            }
        }
        // the code's picture: a QR of the code's id, for a code handed out
        backend.route("GET", "/wx-qrcode/*") { call ->
            val id = call.request.requestUrl!!.pathSegments.last().removeSuffix(".png")
            if (synchronized(codes) { codes.none { it.id == id } }) return@route MockResponse().setResponseCode(404)
            qrPicture(id)
        }
        backend.route("GET", "/small-oa/app/api/order/update-message-status/v1") { call ->
            val id = call.request.requestUrl!!.queryParameter("msgId")
            backend.ok(synchronized(scans) { scans.filter { it.msgId == id }.onEach { it.seen = true }.size })
        }
        return this
    }

    companion object {
        /** A 300x300 PNG of a QR code holding [text], as a code's picture is served. */
        fun qrPicture(text: String): MockResponse {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
            val png = java.io.ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(png))
        }
    }

    /** A customer scans the last code handed out: their card is published to its owner's topic. */
    fun scan(phone: String, nickname: String): Scan {
        val code = synchronized(codes) { codes.last() }
        val scan = Scan(UUID.randomUUID().toString(), code, phone, nickname)
        scans += scan
        val extra = mapOf("phone" to phone, "nickname" to nickname, "header" to "", "isAuto" to false, "level" to "",
            "levelIcon" to "", "type" to if (code.recover) "recover" else "order", "url" to "", "msgId" to scan.msgId)
        MqttClient(brokerUrl, "wx-qrcode-${scan.msgId}", MemoryPersistence()).apply {
            connect()
            publish(code.topic, MqttMessage(Gson().toJson(mapOf("type" to 1, "extra" to Gson().toJson(extra))).toByteArray()).apply { qos = 1 })
            disconnect()
            close()
        }
        return scan
    }
}

package host

import android.os.Looper
import app.common.AppConfig
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.net.ServerSocket
import java.net.Socket

/** Runs the main looper until [done] holds ([seconds] at most, a look every [stepMillis]) and returns; the caller's assertions say what was missing. */
fun idleUntil(seconds: Int = 10, stepMillis: Long = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(stepMillis)
    }
}

/** Starts the app's manifest providers and points the app at the tenant's back end [server] (its data set up first). */
fun startWithTenant(server: BackendStandIn) {
    startManifestProviders()
    startTenantBackend(server)
}

/** Signs the demo user in on this device under session "tok-1", as the app's login leaves it, and returns the user's id. */
fun signInDemoUser(server: BackendStandIn): String = loginDemoUser(server, "tok-1").userId

/** Debian's mosquitto, started on a free port of 127.0.0.1 and listening once constructed; [destroy] it after the test. */
class MqttBroker {
    val port = ServerSocket(0).use { it.localPort }
    /** The address the app's MQTT client is given. */
    val url = "tcp://127.0.0.1:$port"
    private val process = ProcessBuilder("mosquitto", "-p", port.toString()).redirectErrorStream(true).start()

    init {
        idleUntil(seconds = 15, stepMillis = 50) { runCatching { Socket("127.0.0.1", port).close() }.isSuccess }
    }

    fun destroy() = process.destroy()
}

/**
 * Starts the demo back end with a stock reservation (POST /small-oa/app/api/stock/reserve/v1: reserves count of sku from
 * [stock], answers what is left, or an error when there is not enough), 5 of "A1" in stock, and points the app's base URL at it.
 */
fun startStockBackend(stock: MutableMap<String, Int>): BackendStandIn {
    val server = BackendStandIn.withDemoData()
    server.route("POST", "/small-oa/app/api/stock/reserve/v1") { call ->
        val sku = call.body.get("sku").asString
        val want = call.body.get("count").asInt
        val left = stock[sku] ?: 0
        if (want > left) server.fail(5000, "库存不足: $sku")
        else server.ok(mapOf("sku" to sku, "count" to left - want).also { stock[sku] = left - want })
    }
    server.start()
    // the app's own base-URL setting points at the stand-in, as the start does
    AppConfig.moaUrl = server.moaUrl("1001")
    stock["A1"] = 5
    return server
}

package app.mqtt2

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Looper
import com.ch999.lib.mqtt.MyMqttService
import org.eclipse.paho.android.service.MqttService
import host.MqttBroker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's MQTT client (MqttConnector -> MyMqttService -> Paho) against a real broker, Debian's
 * mosquitto on 127.0.0.1: it connects with the broker address it is given, subscribes to its topic
 * and gets back what it publishes there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MqttConnectorTest {

    /** Does the system's part of bindService: creates the service, binds it with the caller's intent. */
    class HostActivity : Activity() {
        override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(service.component!!.className) as Class<Service>
            val binder = Robolectric.buildService(cls, service).create().get().onBind(service)
            conn.onServiceConnected(service.component, binder)
            return true
        }

        override fun unbindService(conn: ServiceConnection) {}
    }

    private lateinit var broker: MqttBroker

    @Before
    fun startBroker() {
        broker = MqttBroker()
        // Paho's own service, bound by MqttAndroidClient from inside MyMqttService.
        val app = RuntimeEnvironment.getApplication()
        val paho = Robolectric.buildService(MqttService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MqttService::class.java), paho.onBind(Intent())
        )
    }

    @After
    fun stopBroker() {
        broker.destroy()
    }

    @Test
    fun connectsSubscribesAndReceivesWhatItPublishes() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val topic = "app/tenant1/user1"
        val connector = MqttConnector(
            activity, topic, "user1",
            host = broker.url, userName = "client", password = "secret"
        )
        val received = mutableListOf<String>()
        var connected = false
        connector.setMessageCallback { received.add(it) }
        connector.bindWithListener(object : MyMqttService.ConnectCallback {
            override fun onConnected(reconnected: Boolean) {
                connected = true
            }

            override fun onFailure(throwable: Throwable?) {}
        })
        waitFor("connected") { connected }

        connector.publish(topic, "{\"type\":1}", 1)
        waitFor("message back") { received.isNotEmpty() }
        assertEquals(listOf("{\"type\":1}"), received)
    }

    /** Bound without a broker (as the app's screens bind it): the address comes from the config service. */
    @Test
    fun brokerAddressComesFromTheConfigService() {
        val backend = server.BackendStandIn().start()
        val config = server.MqttConfigStandIn(backend, broker.url).install()
        val appSetting = MqttConfigFetcher.configUrl
        MqttConfigFetcher.configUrl = config.configUrl
        try {
            val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
            val connector = MqttConnector(activity, "app/tenant1/device9", "device9")
            var connected = false
            connector.bindWithListener(object : MyMqttService.ConnectCallback {
                override fun onConnected(reconnected: Boolean) {
                    connected = true
                }

                override fun onFailure(throwable: Throwable?) {}
            })
            waitFor("connected through the fetched config") { connected }
            assertEquals(mapOf("device9" to 1), config.asked)
        } finally {
            MqttConfigFetcher.configUrl = appSetting
            backend.shutdown()
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}

package com.soldalin.home.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.common.AppConfig
import app.database.dao.UserSession
import com.ch999.lib.mqtt.MyMqttService
import com.ch999.soldalin.R
import com.ch999.soldalin.base.database.UserDatabase
import host.startManifestProviders
import host.startTenantBackend
import org.eclipse.paho.android.service.MqttService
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
import org.robolectric.shadows.ShadowDialog
import server.AddOrderCodeStandIn
import server.BackendStandIn
import server.MqttConfigStandIn
import app.mqtt2.MqttConfigFetcher
import java.net.ServerSocket

/** The add-order code: the staff member's QR is fetched, and a customer scanning it pops up their card over MQTT. */
@RunWith(RobolectricTestRunner::class)
class AddSaleCodeActivityTest {

    private val server = BackendStandIn.withDemoData()
    private lateinit var broker: Process
    private lateinit var codes: AddOrderCodeStandIn
    private val appSetting = MqttConfigFetcher.configUrl
    private val demoUserId get() = server.users.getValue(BackendStandIn.DEMO_PHONE).userId

    @Before
    fun setUp() {
        startManifestProviders()
        val port = ServerSocket(0).use { it.localPort }
        broker = ProcessBuilder("mosquitto", "-p", port.toString()).redirectErrorStream(true).start()
        waitFor { runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess }
        startTenantBackend(server)
        codes = AddOrderCodeStandIn(server, "tcp://127.0.0.1:$port").install()
        MqttConfigFetcher.configUrl = MqttConfigStandIn(server, "tcp://127.0.0.1:$port").install().configUrl
        // Signed in as the demo user of tenant 1001.
        val app = RuntimeEnvironment.getApplication()
        server.sessions["tok-1"] = BackendStandIn.DEMO_PHONE
        UserDatabase.clearUser(app)
        // The current session row gets the token (an earlier test's row may come first).
        val current = UserDatabase.getCurrentUser(app).uuid
        val dao = UserDatabase.getDatabase(app)!!.getUserDao()
        val session = UserSession(current.ifEmpty { "dev-1" }).apply { token = "tok-1"; userId = demoUserId }
        if (current.isEmpty()) dao.insert(session) else dao.update(session)
        AppConfig.tenantId = "1001"
        // The system's part of binding the app's MQTT services.
        val paho = Robolectric.buildService(MqttService::class.java).create().get()
        val pahoName = ComponentName(app, MqttService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(pahoName), pahoName, paho.onBind(Intent()))
        val intent = Intent(app, MyMqttService::class.java).putExtra("topic", "app/1001/$demoUserId")
            .putExtra("clientId", "dev-1").putExtra("autoReconnect", true)
        val mine = Robolectric.buildService(MyMqttService::class.java, intent).create().get()
        val mineName = ComponentName(app, MyMqttService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(mineName), mineName, mine.onBind(intent))
    }

    @After
    fun tearDown() {
        MqttConfigFetcher.configUrl = appSetting
        broker.destroy()
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun customerScanShowsTheirCard() {
        val activity = Robolectric.buildActivity(AddSaleCodeActivity::class.java).setup().get()
        waitFor { codes.codes.isNotEmpty() }
        assertEquals("app/1001/$demoUserId", codes.codes.single().topic)

        var dialog: android.app.Dialog? = null
        waitFor {
            if (codes.scans.isEmpty() || ShadowDialog.getLatestDialog() == null) runCatching { codes.scan("13900001111", "小王") }
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            dialog != null
        }
        assertTrue(activity.javaClass.simpleName, dialog != null)
        assertEquals("电话：13900001111", dialog!!.findViewById<TextView>(R.id.tvPhone).text.toString())
        waitFor { codes.scans.any { it.seen } }
        assertTrue(codes.scans.any { it.seen })
    }
}

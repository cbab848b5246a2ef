package com.soldalin.home.activity

import android.os.Looper
import android.widget.TextView
import app.common.AppConfig
import app.database.dao.UserSession
import com.ch999.soldalin.R
import com.ch999.soldalin.base.database.UserDatabase
import host.idleUntil
import host.MqttBroker
import host.startManifestProviders
import host.startTenantBackend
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

/** The add-order code: the staff member's QR is fetched, and a customer scanning it pops up their card over MQTT. */
@RunWith(RobolectricTestRunner::class)
class AddSaleCodeActivityTest {

    private val server = BackendStandIn.withDemoData()
    private lateinit var broker: MqttBroker
    private lateinit var codes: AddOrderCodeStandIn
    private val appSetting = MqttConfigFetcher.configUrl
    private val demoUserId get() = server.users.getValue(BackendStandIn.DEMO_PHONE).userId

    @Before
    fun setUp() {
        startManifestProviders()
        broker = MqttBroker()
        startTenantBackend(server)
        codes = AddOrderCodeStandIn(server, broker.url).install()
        MqttConfigFetcher.configUrl = MqttConfigStandIn(server, broker.url).install().configUrl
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
    }

    @After
    fun tearDown() {
        MqttConfigFetcher.configUrl = appSetting
        broker.destroy()
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) = idleUntil(seconds = 15, stepMillis = 50, done = condition)

    @Test
    fun customerScanShowsTheirCard() {
        val activity = Robolectric.buildActivity(AddSaleCodeActivity::class.java).setup().get()
        waitFor { codes.codes.isNotEmpty() }
        assertEquals("app/1001/$demoUserId", codes.codes.single().topic)
        // the page names itself, and its QR shows at a size a phone scans
        host.laidOut(activity.window.decorView)
        assertEquals("加单二维码", activity.findViewById<com.ch999.commonUI.toolbar.CustomToolBar>(res.ViewIds.toolbarPageToolbar).centerTextView.text.toString())
        assertTrue(activity.findViewById<android.view.View>(res.ViewIds.toolbarPageLeftIcon).width >= 200 * activity.resources.displayMetrics.density)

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

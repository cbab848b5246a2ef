package com.soldalin.home.activity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.common.AppConfig
import app.mqtt2.MqttConfigFetcher
import app.route.HomeRoutes
import com.ch999.soldalin.R
import host.MqttBroker
import host.idleUntil
import host.signInDemoUser
import host.shownTexts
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
import server.CustomerStandIn
import server.MqttConfigStandIn
import server.RecycleStandIn
import java.net.URLEncoder

/** A scanned recycle evaluation: its device shows, and a recycle order for a new member registers the member. */
@RunWith(RobolectricTestRunner::class)
class RecycleScanResultActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val customers = CustomerStandIn(server).install()
    private val recycle = RecycleStandIn(server, customers).install()

    @Before
    fun setUp() {
        startManifestProviders()
        recycle.evaluations += RecycleStandIn.Evaluation("E7", "iPhone 13 128G", "午夜色", "2150")
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun submitsARecycleOrderForANewMember() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecycleScanResultActivity::class.java)
            .putExtra("url", URLEncoder.encode("https://oa.example/recover/eva?id=E7", "utf-8"))
        val activity = Robolectric.buildActivity(RecycleScanResultActivity::class.java, intent).setup().get()
        idleUntil { "iPhone 13 128G" in shownTexts(activity.window.decorView) }
        assertTrue(shownTexts(activity.window.decorView).containsAll(listOf("iPhone 13 128G", "午夜色", "¥2150")))

        activity.findViewById<EditText>(R.id.third_input).setText("13900001111")
        val name = activity.findViewById<EditText>(R.id.first_input)
        idleUntil { name.isShown }
        name.setText("王五")
        activity.findViewById<android.view.View>(R.id.submit_button).performClick()
        idleUntil { recycle.orders.isNotEmpty() }

        val order = recycle.orders.single()
        assertEquals("E7" to "13900001111", order.evaId to order.mobile)
        assertEquals("王五", customers.members.single { it.mobile == "13900001111" }.userName)
    }

    /**
     * A member found by the typed number, then a new customer scanning the add-order code: the order goes to the
     * scanned customer, who is registered under the nickname on their card, not under the member typed before.
     */
    @Test
    fun aScannedNewCustomerIsRegisteredUnderTheirOwnName() {
        customers.members += CustomerStandIn.Member(201, "李雷", "13800000001")
        signInDemoUser(server)
        AppConfig.tenantId = "1001"
        HomeRoutes.register()
        val broker = MqttBroker()
        val appSetting = MqttConfigFetcher.configUrl
        try {
            val codes = AddOrderCodeStandIn(server, broker.url).install()
            MqttConfigFetcher.configUrl = MqttConfigStandIn(server, broker.url).install().configUrl
            val intent = Intent(RuntimeEnvironment.getApplication(), RecycleScanResultActivity::class.java)
                .putExtra("url", URLEncoder.encode("https://oa.example/recover/eva?id=E7", "utf-8"))
            val activity = Robolectric.buildActivity(RecycleScanResultActivity::class.java, intent).setup().get()
            idleUntil { "iPhone 13 128G" in shownTexts(activity.window.decorView) }
            activity.findViewById<EditText>(R.id.third_input).setText("13800000001")
            idleUntil { "李雷" in shownTexts(activity.window.decorView) }

            activity.findViewById<android.view.View>(R.id.action_button).performClick()
            val started = shadowOf(activity).nextStartedActivityForResult
            val codePage = Robolectric.buildActivity(AddSaleCodeActivity::class.java, started.intent).setup().get()
            var card: android.app.Dialog? = null
            idleUntil(seconds = 15, stepMillis = 50) {
                // the code page subscribes to its topic a moment after the code shows: the customer scans again until
                // their card pops up
                if (codes.codes.isNotEmpty()) runCatching { codes.scan("13900002222", "小王") }
                Thread.sleep(200)
                shadowOf(Looper.getMainLooper()).idle()
                card = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.tvConfirm) != null }
                card != null
            }
            card!!.findViewById<TextView>(R.id.tvConfirm).performClick()
            shadowOf(activity).receiveResult(started.intent, shadowOf(codePage).resultCode, shadowOf(codePage).resultIntent)
            idleUntil { recycle.orders.isNotEmpty() }

            assertEquals("13900002222", recycle.orders.single().mobile)
            assertEquals("小王", customers.members.single { it.mobile == "13900002222" }.userName)
        } finally {
            MqttConfigFetcher.configUrl = appSetting
            broker.destroy()
        }
    }
}

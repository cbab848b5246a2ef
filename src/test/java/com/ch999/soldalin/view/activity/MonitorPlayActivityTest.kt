package com.ch999.soldalin.view.activity

import android.widget.TextView
import app.cache.prefs.CacheFacade
import app.database.dao.UserSession
import app.mqtt2.MqttConfigFetcher
import app.route.SalesAssistantRoutes
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.MqttBean
import com.ch999.soldalin.base.database.UserDatabase
import com.google.gson.Gson
import com.soldalin.home.activity.MonitorActivity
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
import server.BackendStandIn
import server.CameraAgentStandIn
import server.MonitorStandIn
import server.MqttConfigStandIn
import storage.SpHelper

/** N69: a camera picked in the store camera list opens its live view, whose WebRTC offer reaches the store box over MQTT and connects. */
@RunWith(RobolectricTestRunner::class)
class MonitorPlayActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val monitors = MonitorStandIn(server).install()
    private lateinit var broker: MqttBroker
    private lateinit var agent: CameraAgentStandIn
    private val appSetting = MqttConfigFetcher.configUrl

    @Before
    fun setUp() {
        startManifestProviders()
        broker = MqttBroker()
        startTenantBackend(server)
        MqttConfigFetcher.configUrl = MqttConfigStandIn(server, broker.url).install().configUrl
        monitors.cameras += MonitorStandIn.Camera("12", "D1", "收银台")
        agent = CameraAgentStandIn(monitors, broker.url).start()
        val app = RuntimeEnvironment.getApplication()
        // Signed in: the token goes on the current session row (an earlier test's row may come first).
        UserDatabase.clearUser(app)
        val current = UserDatabase.getCurrentUser(app).uuid
        val dao = UserDatabase.getDatabase(app)!!.getUserDao()
        if (current.isEmpty()) dao.insert(UserSession("dev-1").apply { token = "tok-1" }) else dao.update(UserSession(current).apply { token = "tok-1" })
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("南京店", "12", "南京店")))
        SalesAssistantRoutes.register()
    }

    @After
    fun tearDown() {
        MqttConfigFetcher.configUrl = appSetting
        agent.shutdown()
        broker.destroy()
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) = idleUntil(seconds = 15, stepMillis = 50, done = condition)

    @Test
    fun thePickedCamerasLiveViewConnectsThroughItsBox() {
        val list = Robolectric.buildActivity(MonitorActivity::class.java).setup().get()
        val grid = list.binding.recyclerView
        waitFor {
            grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
            grid.findViewHolderForAdapterPosition(0) != null && CacheFacade.getObject("mqtt", MqttBean::class.java) != null
        }
        val mqtt = CacheFacade.getObject("mqtt", MqttBean::class.java)!!

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val screen = Robolectric.buildActivity(MonitorPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val state = screen.get().findViewById<TextView>(R.id.tv_state)
        waitFor { state.text.startsWith("state: CONNECTED") }

        val session = agent.sessions.single()
        assertEquals(listOf("D1-rtc", "D1", mqtt.mqttTopic), listOf(session.cameraId, session.deviceId, session.fromTopic))
        assertTrue(session.offerSdp, "m=video" in session.offerSdp)
        assertTrue(state.text.toString(), state.text.startsWith("state: CONNECTED"))
        screen.destroy() // closes the session and its ping timer
    }
}

package com.soldalin.home.activity

import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import host.idleUntil
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import server.MonitorStandIn
import storage.SpHelper
import java.time.LocalDateTime

/** The store camera list shows the chosen store's cameras, an unseen one as offline. */
@RunWith(RobolectricTestRunner::class)
class MonitorActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val monitors = MonitorStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        monitors.cameras += MonitorStandIn.Camera("12", "D1", "收银台", rtspHost = "cam.example")
        monitors.cameras += MonitorStandIn.Camera("12", "D2", "仓库", lastSeen = LocalDateTime.now().minusHours(1))
        monitors.cameras += MonitorStandIn.Camera("13", "D3", "别的店")
        startTenantBackend(server)
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("南京店", "12", "南京店")))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun listsTheChosenStoresCameras() {
        val activity = Robolectric.buildActivity(MonitorActivity::class.java).setup().get()
        idleUntil { "仓库" in shownTexts(activity.window.decorView) }
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), "收银台" in shown && "仓库" in shown && "摄像头已离线" in shown && "别的店" !in shown)
    }
}

package com.soldalin.home.activity

import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import app.route.HomeRoutes
import host.idleUntil
import host.laidOut
import host.rowOf
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.ch999.soldalin.R
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder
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

    /** N69: a camera with an RTSP stream plays live from its tile and plays back from its play button, from the time the ruler picks. */
    @Test
    fun anRtspCameraOpensLiveAndPlayback() {
        HomeRoutes.register()
        val activity = Robolectric.buildActivity(MonitorActivity::class.java).setup().get()
        idleUntil { "收银台" in shownTexts(activity.window.decorView) }
        val tile = rowOf(laidOut(activity.window.decorView), "收银台")!!
        tile.performClick()
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, live.component?.className)
        assertEquals("rtsp://cam.example/live/D1", URLDecoder.decode(live.getStringExtra("url"), "UTF-8"))
        Robolectric.buildActivity(VideoActivity::class.java, live).setup()

        tile.findViewById<View>(R.id.iv_play).performClick()
        val playback = shadowOf(activity).nextStartedActivity
        assertEquals(VideoBackPlayActivity::class.java.name, playback.component?.className)
        val back = Robolectric.buildActivity(VideoBackPlayActivity::class.java, playback).setup().get()
        val now = SystemClock.uptimeMillis()
        back.rulerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idleUntil { back.videoPlayer.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }
        val played = GSYBaseVideoPlayer::class.java.getDeclaredField("mOriginUrl").apply { isAccessible = true }.get(back.videoPlayer)
        assertTrue("$played", "$played".matches(Regex("rtsp://cam.example/replay/D1\\?starttime=\\d{8}t\\d{6}z&endtime=\\d{8}t\\d{6}z")))
    }
}

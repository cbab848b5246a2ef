package com.soldalin.call.calling.view.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.route.CallRoutes
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import com.google.gson.Gson
import com.blankj.utilcode.util.BarUtils
import com.soldalin.call.calling.view.widget.CallFloatingButton
import host.clickText
import host.fillContrast
import host.onScreen
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.startedScreen
import host.tapTargetOf
import host.textViewOf
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import server.BackendStandIn
import server.CallCentreRtcStandIn
import server.CallCentreStandIn
import java.util.TimeZone
import java.util.UUID

/**
 * Placing a call from a task's page: the call button makes the SDK client against the call centre, the call page
 * places the call to the customer, rings, shows it connected, and hanging up ends it and saves the call record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CallingActivityCallTest {

    private lateinit var server: BackendStandIn
    private lateinit var callCentre: CallCentreStandIn
    private lateinit var rtc: CallCentreRtcStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        CallRoutes.register()
        server = BackendStandIn.withDemoData()
        callCentre = CallCentreStandIn.withDemoData(server)
        startTenantBackend(server)
        rtc = CallCentreRtcStandIn(callCentre).start()
        val me = server.users[BackendStandIn.DEMO_PHONE]!!
        val token = UUID.randomUUID().toString().also { server.sessions[it] = me.telephone }
        UserDatabase.saveLoginUser(RuntimeEnvironment.getApplication(), Gson().fromJson(
            Gson().toJson(mapOf("token" to token, "userId" to me.userId, "name" to me.name)), LoginBean.UserInfo::class.java))
    }

    @After
    fun tearDown() {
        rtc.stop()
        server.shutdown()
    }

    /** Opens task p2's detail, taps 拨打电话 and sets up the call screen that it starts. */
    private fun placeCall(): ActivityController<CallingActivity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        ShadowSettings.setCanDrawOverlays(true)
        val detail = Robolectric.buildActivity(CallTaskDetailActivity::class.java,
            Intent(app, CallTaskDetailActivity::class.java).putExtra("taskId", "p2")).setup().get()
        waitFor { "13900002222".takeIf { it in shownTexts(detail.window.decorView) } }
        clickText(detail.window.decorView, "拨打电话")

        val started = waitFor { shadowOf(app).nextStartedActivity ?: shadowOf(detail).nextStartedActivity }
        assertEquals(CallingActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(CallingActivity::class.java, started).setup()
    }

    @Test
    fun placesTheCallAndHangsUp() {
        val controller = placeCall()
        val root = controller.get().window.decorView
        val call = waitFor { rtc.calls.firstOrNull { it.answered } }
        assertEquals("13900002222", call.tel)
        waitFor { shownTexts(root).firstOrNull { it.matches(Regex("\\d\\d:\\d\\d")) } }

        // the speaker, off as the call starts on the earpiece, and the remark show their words from the first show
        tapTargetOf(onScreen(controller.get(), textViewOf(root, "扬声器已关")!!)).performClick()
        assertNotNull(textViewOf(root, "扬声器已开"))
        tapTargetOf(onScreen(controller.get(), textViewOf(root, "备注")!!)).performClick()
        onScreen(controller.get(), controller.get().findViewById<View>(R.id.remarkInput))

        // 收起 shrinks the call to its floating button, the call's time on a panel below the status bar; its tap brings
        // this call screen back (the manifest's launch mode) with the customer and the timer, not a second, empty one
        ArrayList<View>().also { root.findViewsWithText(it, "收起", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
        val button = waitFor { Shadow.extract<ShadowWindowManagerImpl>(controller.get().windowManager).views.filterIsInstance<CallFloatingButton>().singleOrNull() }
        val time = waitFor { button.findViewById<TextView>(R.id.content_text).takeIf { it.isShown && it.text.matches(Regex("\\d\\d:\\d\\d")) } }
        assertTrue(fillContrast(time) >= 4.5 && IntArray(2).also { time.getLocationOnScreen(it) }[1] >= BarUtils.getStatusBarHeight())
        button.performClick()
        assertSame(controller.get(), startedScreen(waitFor { shadowOf(controller.get()).nextStartedActivity }, controller.get()))
        waitFor { root.findViewById<View>(android.R.id.content).takeIf { it.scaleX == 1f } }
        assertTrue(shownTexts(root).toString(), "13900002222" in shownTexts(root) && shownTexts(root).any { it.matches(Regex("\\d\\d:\\d\\d")) })

        clickText(root, "挂断")
        waitFor { call.takeIf { it.hungUpByAgent } }
        val record = waitFor { callCentre.tasks["1001"]!!.first { it.poolId == "p2" }.records.firstOrNull() }
        assertEquals(1, record["connectState"])
        // the gateway's joining the call's room is the ringing stage, which the record stamps
        assertNotNull(record["ringTime"])
        waitFor { "通话已结束".takeIf { it in shownTexts(root) } }

        // 保存 after the hang-up's save sends the same call again: its record is updated, not added
        clickText(root, "保存")
        waitFor { controller.get().takeIf { it.isFinishing } }
        assertEquals(1, callCentre.tasks["1001"]!!.first { it.poolId == "p2" }.records.size)
        controller.pause().stop().destroy()

        // 通话记录 shows the call made: when it connected and ended, who called (the signed-in user) and who hung up
        val records = Robolectric.buildActivity(OutCallMainActivity::class.java).setup()
        val list = records.get().window.decorView
        (onScreen(records.get(), textViewOf(list, "通话记录")!!).parent as View).performClick()
        val times = Regex("(接通|结束)时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")
        val shown = waitFor { shownTexts(list).takeIf { t -> t.count { it.matches(times) } == 2 } }
        assertTrue(shown.toString(), "呼叫人：${server.users[BackendStandIn.DEMO_PHONE]!!.name}" in shown && "挂断方：呼叫人" in shown)
        records.destroy()
    }

    /** The call's time counts minutes and seconds from the connection, in a zone half an hour off the hour too (India's). */
    @Test
    fun callTimeCountsFromTheConnection() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val controller = placeCall()
            val root = controller.get().window.decorView
            // the first tick, a second after the connection
            val time = waitFor { shownTexts(root).firstOrNull { it.matches(Regex("\\d\\d:\\d\\d")) && it != "00:00" } }
            assertTrue(time, time.startsWith("00:0"))
            clickText(root, "挂断")
            waitFor { "通话已结束".takeIf { it in shownTexts(root) } }
            controller.pause().stop().destroy()
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

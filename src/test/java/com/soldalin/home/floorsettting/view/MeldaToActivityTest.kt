package com.soldalin.home.floorsettting.view

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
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
import server.BackendStandIn
import server.HomeStandIn
import java.util.UUID

/** B11: the home tab's floor settings show my floors by group; a floor picked from "more" joins its group and the save keeps it. */
@RunWith(RobolectricTestRunner::class)
class MeldaToActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val home = HomeStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        home.floorGroups[1] = "数据统计"
        home.floorGroups[2] = "排行榜"
        home.floors += HomeStandIn.Floor(11, "销售概况", 1, fixed = true)
        home.floors += HomeStandIn.Floor(21, "销售排行", 2, byDefault = true)
        home.floors += HomeStandIn.Floor(22, "热销机型", 2)
        startTenantBackend(server)
        val token = UUID.randomUUID().toString().also { server.sessions[it] = BackendStandIn.DEMO_PHONE }
        val me = server.users[BackendStandIn.DEMO_PHONE]!!
        val login = JsonObject().apply { addProperty("token", token); addProperty("userId", me.userId); addProperty("name", me.name) }
        UserDatabase.saveLoginUser(RuntimeEnvironment.getApplication(), Gson().fromJson(login, LoginBean.UserInfo::class.java))
    }

    @After
    fun tearDown() = server.shutdown()

    private fun android.view.View.viewWithText(text: String): android.view.View =
        ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.single()

    private fun idleUntil(activity: MeldaToActivity, check: () -> Boolean) {
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
    }

    @Test
    fun aFloorPickedFromMoreIsSavedInItsGroup() {
        val activity = Robolectric.buildActivity(MeldaToActivity::class.java).setup().get()
        idleUntil(activity) { "热销机型" in shownTexts(activity.window.decorView) }
        assertTrue("楼层设置" in shownTexts(activity.window.decorView))
        assertEquals(listOf("销售概况", "销售排行", "更多模块", "热销机型"),
            shownTexts(activity.window.decorView).filter { it in setOf("销售概况", "销售排行", "热销机型", "更多模块") })

        // The row (its click area) takes the tap, as a finger on the title would reach it.
        val title = activity.window.decorView.viewWithText("热销机型")
        (title.parent as android.view.View).performClick()
        assertTrue(host.clickText(activity.binding.toolBar, "保存"))
        idleUntil(activity) { activity.isFinishing }
        assertEquals(setOf(11, 21, 22), home.chosenFloors[BackendStandIn.DEMO_PHONE])
        assertTrue(activity.isFinishing)
    }
}

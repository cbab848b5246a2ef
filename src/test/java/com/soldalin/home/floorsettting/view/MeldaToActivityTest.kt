package com.soldalin.home.floorsettting.view

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.adapter3.HomeFloorAdapter
import com.ch999.soldalin.view.activity.MainActivity
import com.soldalin.home.fragment.HomeFragment
import host.idleUntil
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
import org.robolectric.annotation.Config
import server.BackendStandIn
import server.HomeStandIn
import java.util.UUID

/**
 * B11: the home tab's floor settings (its 楼层设置 button) show my floors by group; a floor picked from "more" joins
 * its group, the save keeps it and the home, reloaded, shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MeldaToActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val home = HomeStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        home.floorGroups[1] = "数据统计"
        home.floorGroups[2] = "排行榜"
        home.floors += HomeStandIn.Floor(11, "销售概况", 1, fixed = true, associated = "salesNewData")
        home.floors += HomeStandIn.Floor(21, "销售排行", 2, byDefault = true, associated = "salesStaffRank")
        home.floors += HomeStandIn.Floor(22, "热销机型", 2, associated = "hotSellMobile")
        server.floors += listOf(Triple("salesNewData", 5, "销售概况"), Triple("salesStaffRank", 6, "销售排行"), Triple("hotSellMobile", 1, "热销机型")).map { (associated, type, title) ->
            mapOf("associated" to associated, "floorType" to type, "flag" to true, "title" to title, "content" to "", "image" to "", "link" to "",
                "items" to emptyList<Any>(), "moreBtn" to mapOf("link" to "", "name" to ""))
        }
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
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val homeTab = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        val homeFloors = { (homeTab.findViewById<RecyclerView>(R.id.recyclerView).adapter as HomeFloorAdapter).floors.map { it.title } }
        idleUntil { "销售排行" in homeFloors() }
        assertEquals(listOf("待办事项", "销售概况", "销售排行"), homeFloors())
        val settings = ArrayList<android.view.View>().also { homeTab.findViewsWithText(it, "楼层设置", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        assertTrue(settings.isShown) // a floating button that the list's scrolling grows and shrinks
        settings.performClick()
        val activity = Robolectric.buildActivity(MeldaToActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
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
        idleUntil { "热销机型" in homeFloors() }
        assertEquals(listOf("待办事项", "销售概况", "销售排行", "热销机型"), homeFloors())
    }
}

package com.soldalin.home.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.HomeFloorAdapter
import app.adapter3.SalesChildAdapter
import com.ch999.soldalin.R
import host.DemoServers
import host.idleUntil
import host.signInFromLauncher
import host.startedScreen
import host.waitFor
import app.home.floor.HotSellViewHolder
import app.home.floor.SaleStaffRankHolder
import com.ch999.soldalin.view.activity.MainActivity
import host.shownTexts
import host.startWithTenant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.soldalin.home.view.CalnoNoView
import com.soldalin.home.activity.ScanActivity
import com.ch999.soldalin.view.activity.LoadingActivity
import host.onScreen
import host.wordContrast
import host.worded
import server.AttendanceStandIn
import server.BackendStandIn
import server.HomeStandIn
import java.time.LocalDate

/** The home tab of the main screen lists the floors the tenant serves, with their content (the sales floor: its categories and figures). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFragmentTest {

    private val server = BackendStandIn.withDemoData()
    private val attendance = AttendanceStandIn(server).install()

    @Before
    fun setUp() {
        server.todos += BackendStandIn.Todo(1, "审批", "报销单1 待审批", "app/approve/1")
        HomeStandIn(server).install().showAttendance(attendance).sales +=
            HomeStandIn.Sale("1", "南京店", "张三", "手机A", 5, 1000.0, LocalDate.now())
        fun floor(associated: String, type: Int, title: String, items: List<Map<String, Any?>> = emptyList()) = mapOf(
            "associated" to associated, "floorType" to type, "flag" to true, "title" to title, "content" to "", "image" to "",
            "link" to "", "items" to items, "moreBtn" to mapOf("link" to "", "name" to ""),
        )
        server.floors += floor("homeMenu", 12, "常用应用",
            listOf(mapOf("id" to "a2", "title" to "我的订单", "link" to "app/native/orderOfMine", "content" to "", "image" to "", "isNew" to false, "type" to 0)))
        server.floors += floor("attendance", 2, "今日考勤")
        server.floors += floor("attendanceNew", 3, "今日打卡")
        server.floors += floor("hotSellMobile", 1, "热销机型")
        server.floors += floor("salesStaffRank", 6, "销售排行")
        server.floors += floor("salesNewData", 5, "销售概况")
        startWithTenant(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun homeTabShowsTheServedFloors() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val floors = floorList(home.requireView())
        val shown = mutableSetOf<String>()
        val sales = mutableSetOf<String>()
        val add = activity.getString(R.string.current_add)
        // Each floor in turn, scrolled into the screen, until each has shown its content.
        idleUntil {
            (0 until (floors.adapter?.itemCount ?: 0)).forEach {
                floors.scrollToPosition(it); relayout(activity.window.decorView); shown += shownTexts(floors)
                // the sales floor's categories, each with its figures
                views(floors).filterIsInstance<RecyclerView>().firstOrNull { v -> v.adapter is SalesChildAdapter }?.let { v -> sales += shownTexts(v) }
            }
            shown.containsAll(listOf("报销单1 待审批", "我的订单", add, "上班卡", "上班 09:00", "手机A", "张三", "南京店")) && "1000.00" in sales
        }
        assertTrue(sales.toString(), sales.containsAll(listOf("南京店", "1000.00", "销量", "5")))
        assertTrue(shown.toString(), shown.containsAll(listOf("待办事项", "报销单1 待审批", "我的订单", add, "上班卡", "下班卡", "未打卡", "上班 09:00", "手机A", "张三", "南京店")))
        // The ranking floors' 本月/上月 tabs: the chosen word and the other in two colours, neither white on the light floor.
        floors.scrollToPosition(floors.adapter!!.itemCount - 1)
        relayout(activity.window.decorView)
        val tabs = views(floors).filterIsInstance<com.flyco.tablayout.CommonTabLayout>().map { t -> (0..1).map { t.getTitleView(it).currentTextColor } }.toList()
        assertTrue(tabs.toString(), tabs.size >= 2 && tabs.all { it[0] != it[1] && android.graphics.Color.WHITE !in it })
        // A back-end manager's sales floor: tapping its area label (请选择) loads the areas the sales were made in.
        host.textViewOf(floors, "请选择")!!.performClick()
        idleUntil { app.calnono.MultiSelectAreaStore.areas.isNotEmpty() }
        assertEquals(listOf("南京店"), app.calnono.MultiSelectAreaStore.areas.map { it.name })
        // The older attendance card: its clock-in and clock-out halves side by side, each one a tap target.
        floors.scrollToPosition(2)
        relayout(activity.window.decorView)
        val clockIn = floors.findViewById<View>(R.id.rightContainer)
        val clockOut = floors.findViewById<View>(R.id.leftContainer)
        assertTrue("${clockIn.width}x${clockIn.height} ${clockOut.left}", clockIn.width > 0 && clockIn.height > 0 && clockOut.left >= clockIn.right)
    }

    /** The home tab's own controls carry their words, whole on screen: 扫码 opens the scan page, 类型 the to-do type chooser, 顶部 scrolls back up. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeControlsAreWordedAndWork() {
        val application = RuntimeEnvironment.getApplication()
        server.todos += BackendStandIn.Todo(2, "请假", "年假 3 天", "app/leave/1")
        // The first run's agreement, accepted (the app then sets itself up: its routes among the rest).
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        shadowOf(application).clearNextStartedActivities()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        shadowOf(application).grantPermissions(android.Manifest.permission.CAMERA)
        root.findViewById<ImageView>(R.id.itemImage).also { worded(activity, it) }.performClick()
        idleUntil { shadowOf(application).peekNextStartedActivity() != null }
        assertEquals(ScanActivity::class.java.name, shadowOf(application).nextStartedActivity?.component?.className)
        val floors = floorList(root)
        idleUntil { host.textViewOf(floors, "报销单1 待审批") != null }
        // The to-do tabs' words read on their fills, the chosen (审批) and the other (请假).
        val tab = { w: String -> views(floors).filterIsInstance<com.ch999.lib.view.textview.MediumBoldTextView>().first { it.text == w } }
        listOf("审批", "请假").forEach { assertTrue(it, host.fillContrast(tab(it)) >= 4.5) }
        floors.findViewById<ImageView>(R.id.imageView).also { worded(activity, it) }.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "审批" in shownTexts(ShadowDialog.getLatestDialog().window!!.decorView) }
        // Its cells' words read on their fills, the selected (审批, the first) and the other; picking 请假 lists only its to-dos.
        val chooser = ShadowDialog.getLatestDialog().window!!.decorView
        // Its title 待办类型 reads on every colour of its gradient fill.
        host.textViewOf(chooser, "待办类型")!!.let { t -> (t.background as android.graphics.drawable.GradientDrawable).colors!!.forEach { assertTrue("待办类型", androidx.core.graphics.ColorUtils.calculateContrast(t.currentTextColor, it) >= 4.5) } }
        listOf("审批", "请假").forEach { assertTrue(it, host.fillContrast(host.textViewOf(chooser, it)!!) >= 4.5) }
        server.todos += BackendStandIn.Todo(2, "请假", "事假 1 天", "app/leave/2")
        host.rowOf(chooser, "请假")!!.performClick()
        idleUntil { host.textViewOf(floors, "年假 3 天") != null }
        assertEquals(null, host.textViewOf(floors, "报销单1 待审批"))
        // The chosen tab (请假) now carries the chosen look, #1565C0 on #E3F2FD, and 审批 has lost it; 请假's badge shows the loaded total (2).
        assertEquals(listOf(true, false), listOf("请假", "审批").map { tab(it).currentTextColor == 0xFF1565C0.toInt() && (tab(it).background as android.graphics.drawable.GradientDrawable).color!!.defaultColor == 0xFFE3F2FD.toInt() })
        assertEquals("2", (tab("请假").parent as View).findViewById<android.widget.TextView>(R.id.label_text).text.toString())
        // The floors' other tap targets with art of their own (the ranking floors' title and more icons) carry words too.
        idleUntil { host.textViewOf(floors, "张三") != null && host.textViewOf(floors, "手机A") != null }
        views(floors).filterIsInstance<ImageView>().filter { it.isShown && it.hasOnClickListeners() }.toList().also { assertTrue(it.size >= 5) }
            .forEach { assertTrue(activity.resources.getResourceEntryName(it.id), wordContrast(it.drawable ?: it.background) >= 4.5) }
        // Scrolled down the floors, the back-to-top button shows its word and takes the list back to its top.
        val top = views(root).filterIsInstance<ImageView>().single { it.contentDescription == "回到顶部" }
        idleUntil { floors.scrollBy(0, 200); relayout(activity.window.decorView); top.isShown }
        assertTrue(wordContrast(onScreen(activity, top).drawable) >= 4.5)
        top.performClick()
        idleUntil { floors.computeVerticalScrollOffset() == 0 }
        assertEquals(0, floors.computeVerticalScrollOffset())
    }

    /** From the start (DemoServers, the launcher's sign-in): 更多 on the 热销机型 and 销售排行 floors opens the floor's page in the web container. */
    @Test
    fun rankingFloorsMoreOpensTheirPages() {
        val servers = DemoServers().start()
        try {
            val main = signInFromLauncher()
            val floors = floorList(main.window.decorView)
            val more = mutableMapOf<String, View>()
            idleUntil {
                (0 until (floors.adapter?.itemCount ?: 0)).forEach {
                    floors.scrollToPosition(it); relayout(main.window.decorView)
                    when (val holder = floors.findViewHolderForAdapterPosition(it)) {
                        is HotSellViewHolder -> more["hotSellMobile"] = holder.binding.iconTwo
                        is SaleStaffRankHolder -> more["salesStaffRank"] = holder.binding.iconView2
                    }
                }
                more.size == 2
            }
            assertEquals(setOf("hotSellMobile", "salesStaffRank"), more.keys)
            more.forEach { (floor, icon) ->
                icon.performClick()
                val web = startedScreen(waitFor { shadowOf(main).nextStartedActivity }, main)
                assertEquals("${servers.backend.moaUrl("1001")}/m/$floor", shadowOf(host.systemWebView(web.window.decorView)!!).lastLoadedUrl)
            }
        } finally {
            com.ch999.soldalin.base.database.UserDatabase.clearUser(RuntimeEnvironment.getApplication())
            servers.stop()
        }
    }

    /** The floating 金点子 button follows a straight sideways drag (no vertical offset), and the drag is no tap. */
    @Test
    fun theIdeaButtonFollowsAStraightDrag() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val idea = CalnoNoView(parent.context, Robolectric.buildAttributeSet().build())
        parent.addView(idea, FrameLayout.LayoutParams(100, 100))
        host.laidOut(parent)
        idea.setDragLimits(0, 1080, 0, 1920)
        var tapped = false
        idea.clickView = { tapped = true }
        fun touch(action: Int, x: Float) = idea.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 40f)
        assertEquals(30, idea.left)
        touch(MotionEvent.ACTION_UP, 10f)
        assertFalse(tapped)
    }

    /** An upward fling that reaches the top of the home list is handed on to the list's parent still upward. */
    @Test
    fun anUpwardFlingAtTheTopGoesOnUpward() {
        var handed = 0f
        val parent = object : FrameLayout(RuntimeEnvironment.getApplication()) {
            override fun onStartNestedScroll(child: View, target: View, axes: Int) = true
            override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean) = true.also { handed = velocityY }
        }
        val list = com.ch999.soldalin.base.vew.widget.flowscroll.NestWebViewRecyclerView(parent.context, Robolectric.buildAttributeSet().build())
        parent.addView(list)
        list.onNestedFling(list, 0f, -4000f, false)
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); list.computeScroll() }
        assertTrue("$handed", handed < 0)
    }

    private fun views(root: View) =
        generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }
            .flatten()

    private fun floorList(root: View): RecyclerView = views(root).filterIsInstance<RecyclerView>().first { it.adapter is HomeFloorAdapter }

    private fun relayout(decor: View) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, decor.width, decor.height)
    }
}

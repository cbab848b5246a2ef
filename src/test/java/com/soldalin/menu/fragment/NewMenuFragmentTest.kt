package com.soldalin.menu.fragment

import host.idleUntil
import host.rowOf
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.ch999.soldalin.base.database.UserDatabase
import host.DemoServers
import host.signInFromLauncher
import host.startedScreen
import host.systemWebView
import host.waitFor
import java.time.Duration
import app.route.RouteRegistry
import android.view.View
import android.widget.ImageView
import com.soldalin.home.activity.ScanActivity
import host.worded
import com.ch999.soldalin.view.activity.MainActivity
import com.ch999.soldalin.user.view.activity.SettingActivity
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
import org.robolectric.annotation.GraphicsMode
import router.Router
import server.BackendStandIn
import server.MenuStandIn

/** The workbench tab lists the tenant's work apps by main menu (a tab each), and a tapped app opens the screen its url routes to; its header's scan button opens the scan screen; a finger's drags reach the grid's last category. */
@RunWith(RobolectricTestRunner::class)
class NewMenuFragmentTest {
    private val server = BackendStandIn.withDemoData()

    @Before
    fun setUp() {
        startManifestProviders()
        MenuStandIn(server).install()
            .addApp("工作台", "个人", MenuStandIn.App("a1", "系统设置", "app/setting"))
            .addApp("工作台", "个人", MenuStandIn.App("a2", "关于我们", "app/native/aboutUs"))
            .addApp("客户", "会员", MenuStandIn.App("b1", "我的客户", "app/native/clientList"))
        startTenantBackend(server)
        // The route tables the app registers once its agreement is accepted (initAfterAgreement).
        RouteRegistry.registerAll()
    }

    private var demo: DemoServers? = null

    @After
    fun tearDown() {
        server.shutdown()
        demo?.stop()
        UserDatabase.clearUser(RuntimeEnvironment.getApplication())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the scan button's word is drawn
    fun tappedAppOpensItsRoute() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.rbMenu.performClick()
        // The header's scan button carries 扫码, whole at 360x640dp, and a tap opens the scan screen.
        val scan = activity.findViewById<View>(com.ch999.soldalin.R.id.layoutToolBarNew).findViewById<ImageView>(com.ch999.soldalin.R.id.ivLeft)
        worded(activity, scan)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        scan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ScanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val content = activity.findViewById<View>(android.R.id.content)
        idleUntil { rowOf(content, "关于我们") != null }
        assertTrue(shownTexts(content).toString(), shownTexts(content).containsAll(listOf("工作台", "个人", "系统设置", "关于我们")))

        // The main menus stand in the tab column; a tapped tab shows its page.
        val tabs = activity.findViewById<View>(com.ch999.soldalin.R.id.recyclerViewTab)
        idleUntil { rowOf(tabs, "客户") != null }
        rowOf(tabs, "客户")!!.performClick()
        idleUntil { rowOf(content, "我的客户") != null }
        assertTrue(shownTexts(content).toString(), rowOf(content, "我的客户") != null)
        rowOf(tabs, "工作台")!!.performClick()
        idleUntil { rowOf(content, "系统设置") != null }

        rowOf(content, "系统设置")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component!!.className)
        assertEquals("app/setting", started.getStringExtra(Router.ROUTE_KEY))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun dragsTheGridToItsLastCategoryAndOpensItsApp() {
        val servers = DemoServers().also { demo = it }.start()
        // From the launcher: the agreement, the demo account's sign-in, then the workbench's 工作台 group.
        val main = signInFromLauncher()
        main.findViewById<View>(R.id.rb_menu).performClick()
        waitFor { rowOf(main.findViewById(R.id.recyclerViewTab), "工作台") }.performClick()
        val grid = waitFor { rowOf(main.findViewById(android.R.id.content), "系统设置") }.parent as RecyclerView

        // A finger drags the grid up (a move a frame) until the last category's 门店网页 is whole in view.
        val frame = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        val at = IntArray(2).also { grid.getLocationInWindow(it) }
        val x = at[0] + grid.width / 2f
        fun touch(action: Int, y: Float, down: Long) = main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        fun shownApp() = rowOf(grid, "门店网页")?.takeIf { it.top >= 0 && it.bottom <= grid.height }
        repeat(20) {
            if (shownApp() != null) return@repeat
            Thread.sleep(350) // the screen takes a touch that comes more than 300 ms (wall clock) after the last
            val down = SystemClock.uptimeMillis()
            val from = at[1] + grid.height * 0.7f
            touch(MotionEvent.ACTION_DOWN, from, down)
            for (step in 1..10) { frame(); touch(MotionEvent.ACTION_MOVE, from - step * grid.height * 0.04f, down) }
            touch(MotionEvent.ACTION_UP, from - grid.height * 0.4f, down)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val web = shownApp() ?: throw AssertionError("after the drags: ${shownTexts(grid)}")
        // It stays where dragged through later frames, and a tap opens the tenant's page.
        val offset = grid.computeVerticalScrollOffset()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("offset $offset, then ${grid.computeVerticalScrollOffset()}", grid.computeVerticalScrollOffset() == offset && shownApp() != null)
        web.performClick()
        val page = startedScreen(waitFor { shadowOf(main).nextStartedActivity }, main)
        assertEquals(servers.backend.moaUrl("1001") + "/m/index", shadowOf(systemWebView(page.window.decorView)!!).lastLoadedUrl)
    }
}

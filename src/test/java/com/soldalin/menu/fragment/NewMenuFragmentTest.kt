package com.soldalin.menu.fragment

import host.idleUntil
import host.rowOf
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend

import android.Manifest
import android.os.Looper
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

/** The workbench tab lists the tenant's work apps by main menu (a tab each), and a tapped app opens the screen its url routes to; its header's scan button opens the scan screen. */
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

    @After
    fun tearDown() = server.shutdown()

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
}

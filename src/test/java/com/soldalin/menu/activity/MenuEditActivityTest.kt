package com.soldalin.menu.activity

import host.clickText
import host.idleUntil
import host.rowOf
import host.shownTexts
import host.signInDemoUser
import host.startManifestProviders
import host.startTenantBackend

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.binding6.WorkOrderListBinding
import com.ch999.soldalin.view.activity.MainActivity
import com.soldalin.home.fragment.HomeFragment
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
import server.MenuStandIn

/**
 * Editing the home apps (from the "+" of the home menu floor): the editor lists the tenant's work apps under the chosen ones, a tapped
 * app joins the chosen grid, and saving sends the grid in its order for the signed-in staff; the home floor then shows it.
 */
@RunWith(RobolectricTestRunner::class)
class MenuEditActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendStandIn
    private lateinit var menus: MenuStandIn
    private lateinit var userId: String

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        menus = MenuStandIn(server).install()
            .addApp("工作台", "库存", MenuStandIn.App("a1", "库存盘点", "app/stockCheck"))
            .addApp("工作台", "库存", MenuStandIn.App("a2", "调拨出库", "app/transferOut"))
        server.floors += mapOf("associated" to "homeMenu", "floorType" to 12, "flag" to true, "title" to "常用应用", "link" to "",
            "items" to listOf(mapOf("id" to "a2", "title" to "调拨出库", "link" to "app/transferOut", "content" to "", "image" to "", "isNew" to false, "type" to 0)))
        startTenantBackend(server)
        userId = signInDemoUser(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun addsATappedAppAndSavesTheGridInOrder() {
        // The editor opens from the "+" of the home tab's menu floor, with the floor's apps.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        val add = app.getString(com.ch999.soldalin.R.string.current_add)
        idleUntil { rowOf(home, add) != null }
        rowOf(home, add)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MenuEditActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(MenuEditActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        idleUntil { rowOf(content, "库存盘点") != null }
        rowOf(content, "库存盘点")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = WorkOrderListBinding.bind((content as ViewGroup).getChildAt(0)).recyclerView
        assertEquals(2, grid.adapter!!.itemCount)

        assertTrue(shownTexts(content).toString(), clickText(content, "保存"))
        idleUntil { activity.isFinishing }
        assertTrue(shownTexts(content).toString(), activity.isFinishing)
        assertEquals(listOf("调拨出库", "库存盘点"), menus.savedMenus.getValue(userId).map { it.name })
        // The home tab reloads on the save: its menu floor shows the saved apps.
        idleUntil { rowOf(home, "库存盘点") != null }
        assertTrue(shownTexts(home).toString(), rowOf(home, "库存盘点") != null)
    }
}

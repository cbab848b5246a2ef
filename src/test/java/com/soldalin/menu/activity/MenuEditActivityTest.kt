package com.soldalin.menu.activity

import host.idleUntil
import host.rowOf
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.binding6.WorkOrderListBinding
import app.database.dao.UserSession
import com.ch999.soldalin.base.database.UserDatabase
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
 * Editing the home apps: the editor lists the tenant's work apps under the chosen ones, a tapped
 * app joins the chosen grid, and saving sends the grid in its order for the signed-in staff.
 */
@RunWith(RobolectricTestRunner::class)
class MenuEditActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendStandIn
    private lateinit var menus: MenuStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        menus = MenuStandIn(server).install()
            .addApp("工作台", "库存", MenuStandIn.App("a1", "库存盘点", "app/stockCheck"))
            .addApp("工作台", "库存", MenuStandIn.App("a2", "调拨出库", "app/transferOut"))
        startTenantBackend(server)
        UserDatabase.getDatabase(app)!!.getUserDao().insert(UserSession("dev-1").apply { token = "tok-1"; userId = "u1000" })
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun addsATappedAppAndSavesTheGridInOrder() {
        val intent = Intent(app, MenuEditActivity::class.java)
            .putExtra("menu", """[{"id":"a2","title":"调拨出库","image":"","itemType":2}]""")
        val activity = Robolectric.buildActivity(MenuEditActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        idleUntil { rowOf(content, "库存盘点") != null }
        rowOf(content, "库存盘点")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = WorkOrderListBinding.bind((content as ViewGroup).getChildAt(0)).recyclerView
        assertEquals(2, grid.adapter!!.itemCount)

        WorkOrderListBinding.bind(content.getChildAt(0)).toolBar.rightTextView.performClick()
        idleUntil { activity.isFinishing }
        assertTrue(shownTexts(content).toString(), activity.isFinishing)
        assertEquals(listOf("调拨出库", "库存盘点"), menus.savedMenus.getValue("u1000").map { it.name })
    }
}

package com.soldalin.menu.activity

import host.idleUntil
import host.shownTexts
import host.signInDemoUser
import host.startManifestProviders
import host.startTenantBackend

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.ch999.soldalin.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.route.WorkOrderRouteRegistry
import org.robolectric.RuntimeEnvironment
import router.Router
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.WorkOrderStandIn

/** The work-order list shows the tenant's orders, newest first, and finds one by keyword; staff who may raise orders get its "+". */
@RunWith(RobolectricTestRunner::class)
class OrderSystemActivityTest {
    private val server = BackendStandIn.withDemoData()

    @Before
    fun setUp() {
        startManifestProviders()
        val tenant = server.tenants.values.first().id
        WorkOrderStandIn(server).install()
            .addOrder(tenant, WorkOrderStandIn.Order("1001", "打印机无法连接", "张三", "2026-12-01 09:00", "处理中"))
            .addOrder(tenant, WorkOrderStandIn.Order("1002", "收银系统卡顿", "李四", "2026-12-02 10:00", "待受理"))
            .mayAdd += "1000"
        startTenantBackend(server)
        signInDemoUser(server)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(content: View, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (shownTexts(content).none { it.contains(text) } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsSearchesAndOpensAWorkOrder() {
        // Opened by its route, as the workbench menu opens it.
        WorkOrderRouteRegistry.registerWorkOrderRoutes()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/native/workOrderSystem/list"))
        val activity = Robolectric.buildActivity(OrderSystemActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor(content, "收银系统卡顿")
        val texts = shownTexts(content)
        assertTrue(texts.toString(), texts.contains("收银系统卡顿[1002]") && texts.contains("打印机无法连接[1001]"))

        val search = activity.findViewById<EditText>(R.id.searchInput)
        search.setText("打印机")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val end = System.currentTimeMillis() + 10_000
        while (shownTexts(content).any { it.startsWith("收银系统卡顿") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(shownTexts(content).toString(), shownTexts(content).none { it.startsWith("收银系统卡顿") })

        // the back end's plain boolean answer to hasAddPermission shows the "+", which opens the create screen
        val add = ArrayList<View>().also { content.findViewsWithText(it, "新建工单", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        idleUntil { add.isShown }
        assertTrue(add.isShown && (add as android.widget.ImageView).drawable != null)
        add.performClick()
        assertEquals(CreateWorkOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}

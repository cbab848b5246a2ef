package com.soldalin.menu.activity

import host.startManifestProviders
import host.startTenantBackend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.route.RouteOptions
import com.ch999.soldalin.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.Router
import server.BackendStandIn
import server.WorkOrderStandIn

/** Raising a work order: type and priority from the tenant's lists, the form sent, the order kept. */
@RunWith(RobolectricTestRunner::class)
class CreateWorkOrderActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val workOrders = WorkOrderStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        startTenantBackend(server)
        // The editor route that WorkOrderRouteRegistry registers.
        Router.register("endorse/editContent", EndorseEditActivity::class.java, null, RouteOptions())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens a row's option list (once the tenant's options have loaded) and picks one. */
    private fun pick(activity: Activity, row: Int, position: Int) {
        var dialog: AlertDialog? = null
        idleUntil {
            dialog?.dismiss()
            activity.findViewById<View>(row).performClick()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog!!.listView.adapter.count > 0
        }
        dialog!!.listView.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun raisesAWorkOrder() {
        val activity = Robolectric.buildActivity(CreateWorkOrderActivity::class.java).setup().get()
        pick(activity, R.id.problemType, 0)
        pick(activity, R.id.priorityLevel, 0)

        activity.findViewById<EditText>(R.id.formSearchInput).setText("收银机无法开机")
        activity.findViewById<View>(R.id.problemDesc).performClick()
        val editor = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK,
            Intent().putExtra("EDIT_RESULT", "门店一号收银机今早起按电源键没有任何反应"))
        activity.findViewById<EditText>(R.id.formInput).setText("13800138000")
        activity.findViewById<View>(R.id.submit).performClick()

        val orders = workOrders.orders
        idleUntil { orders.values.flatten().isNotEmpty() }
        val order = orders.values.flatten().single()
        assertEquals(listOf("收银机无法开机", "系统故障", "紧急", "13800138000"),
            listOf(order.title, order.problemTypeName, order.priorityLevelName, order.phone))
    }
}

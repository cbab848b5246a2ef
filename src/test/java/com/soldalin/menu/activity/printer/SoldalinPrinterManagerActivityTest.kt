package com.soldalin.menu.activity.printer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.route.WorkOrderRouteRegistry
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import host.shownTexts
import host.clickText
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import router.Router
import server.BackendStandIn
import server.PrinterStandIn
import storage.SpHelper

/** The printer manager, opened by its route, lists the store's cloud printers (only those) and removes one on confirm. */
@RunWith(RobolectricTestRunner::class)
class SoldalinPrinterManagerActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val printers = PrinterStandIn(server).install()
    private var screen: ActivityController<SoldalinPrinterManagerActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        server.shutdown()
    }

    @Test
    fun removesTheStoresPrinterOnConfirm() {
        startManifestProviders()
        val front = printers.addPrinter("JP0001", "11", "前台打印机")
        val other = printers.addPrinter("JP0002", "12", "河西店打印机")
        startTenantBackend(server)
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("NJ01", "11", "新街口店")))

        WorkOrderRouteRegistry.registerWorkOrderRoutes()
        Router.openUrl(RuntimeEnvironment.getApplication(), "app/native/printerDeviceManage")
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        screen = Robolectric.buildActivity(SoldalinPrinterManagerActivity::class.java, link).setup()
        val activity = screen!!.get()
        assertEquals("NJ01", activity.findViewById<TextView>(R.id.area_name).text.toString())
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.recyclerList).takeIf { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 1 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val shown = shownTexts(list)
        assertTrue(shown.toString(), shown.contains("前台打印机") && shown.contains("设备ID：JP0001"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_battery).performClick()
        assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定"))
        waitFor { printers.printers.takeIf { !it.containsKey(front.id) } }
        assertEquals(setOf(other.id), printers.printers.keys)
        waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isEmpty() } }
    }
}

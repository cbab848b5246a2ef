package com.soldalin.inventory.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import host.installStores
import host.openInventoryRoute
import host.pickStore
import host.rowOf
import host.onScreen
import host.textViewOf
import host.tapWord
import host.startAtStore
import host.laidOut
import host.scanned
import host.shownTexts
import host.startManifestProviders
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.BackendStandIn
import server.RepairTransferStandIn

/** Sending repair orders out: a scanned order is looked up, the detail page takes the target store from the area picker and sends it there; the list names that store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RepairTransferTest {

    private val server = BackendStandIn.withDemoData()
    private val repairs = RepairTransferStandIn(server, installStores(server)).install()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.destroy() } // leaves the shared bus
        server.shutdown()
    }

    /** The texts of each row of the screen's lists, laid out on a phone-sized screen. */
    private fun rows(screen: android.app.Activity): List<String> {
        val root = screen.window.decorView
        laidOut(root)
        fun lists(v: View): List<RecyclerView> = if (v is RecyclerView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()
        return lists(root).flatMap { l -> (0 until l.childCount).map { shownTexts(l.getChildAt(it)).joinToString(" ") } }
    }

    @Test
    fun scannedOrderIsSentToThePickedStore() {
        startManifestProviders()
        repairs.addOrder(RepairTransferStandIn.Order("WX1", "IMEI100", "iPhone 14", "黑色", "11", "新街口店"))
        repairs.addOrder(RepairTransferStandIn.Order("WX0", "IMEI0", "iPad", "银色", "12", "河西店").apply { fromAreaId = "11"; fromArea = "新街口店"; toAreaId = "12"; toArea = "河西店"; state = 1 })
        startAtStore(server)

        val list = openInventoryRoute("app/newRepairTransfer", NewRepairTransferListActivity::class.java).also { screens += it }.get()
        scanned("WX1")
        val count = list.findViewById<TextView>(R.id.refresh_subtitle_text)
        waitFor { count.text.toString().takeIf { it == "已扫描：1件" } }
        waitFor { rows(list).takeIf { r -> r.any { it.contains("IMEI0") && it.contains("iPad") } } } // the order already sent out

        list.findViewById<TextView>(R.id.refresh_title_text).performClick()
        val toDetail = shadowOf(list).nextStartedActivity
        assertEquals(RepairTransferDetailActivity::class.java.name, toDetail.component?.className)
        val detail = Robolectric.buildActivity(RepairTransferDetailActivity::class.java, toDetail).setup().also { screens += it }.get()
        waitFor { rows(detail).takeIf { r -> r.any { it.contains("IMEI100") && it.contains("iPhone 14") } } }

        val target = onScreen(detail, detail.findViewById<View>(R.id.layout_left))
        pickStore(detail, target, "HX02\n河西店")
        assertEquals(listOf("转入地区：", "HX02"), shownTexts(target)) // the picked store beside its label

        tapWord(detail, "提交")
        val order = repairs.orders["WX1"]!!
        waitFor { order.takeIf { it.state == 1 } }
        assertEquals("11" to "12", order.fromAreaId to order.toAreaId)
        // the result closes the detail; the list, reloaded, names the store the order went to
        waitFor { detail.takeIf { it.isFinishing } }
        shadowOf(list).receiveResult(toDetail, shadowOf(detail).resultCode, null)
        val sent = waitFor { rowOf(laidOut(list.window.decorView), "Imei：IMEI100") }
        onScreen(list, textViewOf(sent, "转入地区：河西店")!!)
    }

    /** The tool hub's 维修单调拨 list: once an order is scanned, its bottom bar counts it and 明细 opens the detail. */
    @Test
    fun theListsBottomBarOpensTheScannedOrders() {
        startManifestProviders()
        repairs.addOrder(RepairTransferStandIn.Order("WX1", "IMEI100", "iPhone 14", "黑色", "11", "新街口店"))
        startAtStore(server)

        val list = openInventoryRoute("app/repairTransfer", RepairTransferListActivity::class.java).also { screens += it }.get()
        scanned("WX1")
        waitFor { textViewOf(list.window.decorView, "已扫描：1件") }
        onScreen(list, list.findViewById<CustomToolBar>(R.id.mToolBar).rightImageButton) // lists the scanned orders
        tapWord(list, "明细")
        assertEquals(RepairTransferDetailActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }
}

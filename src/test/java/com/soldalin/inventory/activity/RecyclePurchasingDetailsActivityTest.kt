package com.soldalin.inventory.activity

import host.laidOut
import host.openInventoryRoute
import host.scanned
import host.waitFor
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import host.clickText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn
import server.RecyclePurchaseStandIn
import server.RecyclePurchaseStandIn.Item
import server.RecyclePurchaseStandIn.Order

/** Receiving recycled goods: the order's rows load, a picked row takes the recovered serials of its sku (refusing one already in stock) and the stock-in opens the receipt. */
@RunWith(RobolectricTestRunner::class)
class RecyclePurchasingDetailsActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val recycle = RecyclePurchaseStandIn(server).install()
    private var screen: ActivityController<RecyclePurchasingDetailsActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy() // leaves the shared bus
        server.shutdown()
    }

    @Test
    fun pickedRowTakesRecoveredSerialsIntoStock() {
        startManifestProviders()
        recycle.orders["88"] = Order("11", "新街口店", "回收单88", "门店回收", listOf(Item("d1", "5001", "iPhone 13", 2, 2)))
        recycle.recovered["IMEI001"] = "5001"
        recycle.recovered["IMEI002"] = "5001"
        recycle.inStock += "IMEI009"
        startTenantBackend(server)

        screen = openInventoryRoute("app/native/recyclePurchasingDetails?id=88", RecyclePurchasingDetailsActivity::class.java)
        val list = screen!!.get().findViewById<RecyclerView>(R.id.tab)
        fun row(): View? {
            laidOut(list)
            return list.findViewHolderForAdapterPosition(0)?.itemView
        }
        fun text(id: Int) = row()?.findViewById<TextView>(id)?.text?.toString()
        waitFor { text(R.id.status).takeIf { it == "未扫描：2" } }

        row()!!.findViewById<View>(R.id.selectArea).performClick()
        scanned("IMEI009") // already in stock: refused
        scanned("IMEI001")
        waitFor { text(R.id.statusText).takeIf { it == "已扫描：1" } }
        scanned("IMEI002")
        waitFor { text(R.id.statusText).takeIf { it == "已扫描：2" } }
        assertEquals("未扫描：0", text(R.id.status))

        screen!!.get().findViewById<View>(R.id.category).performClick()
        assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "不打印"))
        waitFor { recycle.orders["88"]!!.items.single().takeIf { it.unCount == 0 } }
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val receipt = waitFor { generateSequence { started.nextStartedActivity }.firstOrNull { it.component != null } } // past the permission requests
        assertEquals(WarehouseReceiptActivity::class.java.name, receipt.component?.className)
        assertEquals(setOf("IMEI001", "IMEI002", "IMEI009"), recycle.inStock.toSet())
    }
}

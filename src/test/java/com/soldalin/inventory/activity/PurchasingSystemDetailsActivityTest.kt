package com.soldalin.inventory.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import host.openInventoryRoute
import host.startAtStore
import host.laidOut
import host.scanned
import host.startManifestProviders
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn
import server.PurchaseStandIn

/** Receiving a purchase: the store's order lists its serial goods, and a serial scanned for the picked row is checked against stock and taken. */
@RunWith(RobolectricTestRunner::class)
class PurchasingSystemDetailsActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val purchase = PurchaseStandIn(server).install()
    private var screen: ActivityController<PurchasingSystemDetailsActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy() // leaves the shared bus
        server.shutdown()
    }

    @Test
    fun pickedRowTakesACheckedSerial() {
        startManifestProviders()
        purchase.orders["501"] = PurchaseStandIn.Order("11", "采购单501", "新街口店", "供应商A", listOf(PurchaseStandIn.Goods("d1", "7001", "iPhone 15", 2, true)))
        startAtStore(server)

        // opened by its route, as the purchase list opens it
        screen = openInventoryRoute("app/purchasingSystemDetails?id=501", PurchasingSystemDetailsActivity::class.java)
        val pager = screen!!.get().findViewById<ViewGroup>(R.id.purchasingViewPager)
        fun row(): View? {
            val list = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { (it as? RecyclerView)?.adapter?.itemCount == 1 } as? RecyclerView ?: return null
            laidOut(list)
            return list.findViewHolderForAdapterPosition(0)?.itemView
        }
        fun text(id: Int) = row()?.findViewById<TextView>(id)?.text?.toString()
        waitFor { text(R.id.NAME_TEXT)?.takeIf { it == "iPhone 15" } }
        assertEquals("未扫描：2", text(R.id.UNSCANNED_COUNT))

        row()!!.performClick() // picks the row the serials go to
        scanned("IMEI1")
        waitFor { text(R.id.SCANNED_COUNT)?.takeIf { it == "已扫描：1" } }
        assertEquals("未扫描：1", text(R.id.UNSCANNED_COUNT))
    }
}

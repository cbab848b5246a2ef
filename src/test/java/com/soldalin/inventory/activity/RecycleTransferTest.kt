package com.soldalin.inventory.activity

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ActivityTransferDetailBinding
import com.ch999.soldalin.R
import host.installStores
import host.onScreen
import host.openInventoryRoute
import host.openOnlyRow
import host.startAtStore
import host.scanned
import host.clickText
import host.startManifestProviders
import host.textViewOf
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.BackendStandIn
import server.QuickTransferStandIn

/** Recycled-goods transfers: the store's waiting order opens under its stores' names, its units are scanned and the order ships; the receiving store receives it. */
@RunWith(RobolectricTestRunner::class)
class RecycleTransferTest {

    private val server = BackendStandIn.withDemoData()
    private val stock = QuickTransferStandIn(server, installStores(server)).install()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.destroy() } // leaves the shared bus
        server.shutdown()
    }

    /** Opens the order [id] from the list at [path] once its [units] have loaded and scans its first unit. */
    private fun openOrderAndScan(path: String, id: String, units: Int): Pair<RecycleTransferDetailActivity, ActivityTransferDetailBinding> {
        val orders = openInventoryRoute(path, RecycleTransferActivity::class.java).also { screens += it }.get()
        val list = orders.findViewById<RecyclerView>(R.id.transferRecyclerView)
        val detail = openOnlyRow(orders, list, id, RecycleTransferDetailActivity::class.java).also { screens += it }.get()
        val binding = DataBindingUtil.getBinding<ActivityTransferDetailBinding>(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        waitFor { binding.tabLayout.getTabAt(0)?.takeIf { detail.pendingGoods.size == units } }
        scanned("860000000000007")
        waitFor { binding.tabLayout.getTabAt(1)!!.text?.toString()?.takeIf { it == "已扫描(1)" } }
        assertTrue(binding.tabLayout.height > 0 && binding.viewPager.height > 0)
        return detail to binding
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun scannedUnitsShipTheOrder() {
        startManifestProviders()
        val units = listOf(
            QuickTransferStandIn.Stock("2001", "iPhone 13", "白色", "", 1, "860000000000007", "7007"),
            QuickTransferStandIn.Stock("2002", "华为 P60", "黑色", "", 1, "860000000000008", "7008"),
        )
        stock.recycleOrders["HS1"] = QuickTransferStandIn.RecycleOrder("HS1", "11", "12", units)
        stock.recycleOrders["HS2"] = QuickTransferStandIn.RecycleOrder("HS2", "12", "11", units) // leaves another store
        startAtStore(server)

        val (detail, binding) = openOrderAndScan("app/recoverTransfer", "HS1", 2)
        onScreen(detail, textViewOf(detail.window.decorView, "调拨地区：新街口店 → 河西店")!!) // the header names the order's stores
        binding.button.performClick()
        assertEquals(0, stock.recycleOrders["HS1"]!!.status) // one unit is still waiting

        scanned("M7008") // a stock number is read with its M prefix
        waitFor { binding.tabLayout.getTabAt(1)!!.text?.toString()?.takeIf { it == "已扫描(2)" } }
        binding.button.performClick()
        waitFor { stock.recycleOrders["HS1"]!!.takeIf { it.status == 1 } }
        waitFor { detail.takeIf { it.isFinishing } }
    }

    /** At the receiving store a shipped order's units are scanned and received into its stock. */
    @Test
    fun shippedUnitsAreReceived() {
        startManifestProviders()
        val unit = QuickTransferStandIn.Stock("2001", "iPhone 13", "白色", "", 1, "860000000000007", "7007")
        stock.recycleOrders["HS3"] = QuickTransferStandIn.RecycleOrder("HS3", "12", "11", listOf(unit)).apply { status = 1 }
        startAtStore(server)

        val (detail, _) = openOrderAndScan("app/recoverTransfer?type=2", "HS3", 1)
        assertTrue(clickText(detail.window.decorView, "提交"))
        waitFor { stock.recycleOrders["HS3"]!!.takeIf { it.status == 2 } }
        waitFor { detail.takeIf { it.isFinishing } }
        assertEquals(listOf("860000000000007"), stock.recycled["11"]!!.map { it.imei })
    }
}

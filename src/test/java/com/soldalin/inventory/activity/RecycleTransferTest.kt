package com.soldalin.inventory.activity

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ActivityTransferDetailBinding
import com.ch999.soldalin.R
import host.openInventoryRoute
import host.openOnlyRow
import host.startAtStore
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
import server.QuickTransferStandIn

/** Shipping recycled goods (回收调拨发货): the store's waiting order opens, its units are scanned and the order ships. */
@RunWith(RobolectricTestRunner::class)
class RecycleTransferTest {

    private val server = BackendStandIn.withDemoData()
    private val stock = QuickTransferStandIn(server).install()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.destroy() } // leaves the shared bus
        server.shutdown()
    }

    @Test
    fun scannedUnitsShipTheOrder() {
        startManifestProviders()
        val units = listOf(
            QuickTransferStandIn.Stock("2001", "iPhone 13", "白色", "", 1, "860000000000007", "7007"),
            QuickTransferStandIn.Stock("2002", "华为 P60", "黑色", "", 1, "860000000000008", "7008"),
        )
        stock.recycleOrders["HS1"] = QuickTransferStandIn.RecycleOrder("HS1", "11", "12", units)
        stock.recycleOrders["HS2"] = QuickTransferStandIn.RecycleOrder("HS2", "12", "11", units) // leaves another store
        startAtStore(server)

        val orders = openInventoryRoute("app/recoverTransfer", RecycleTransferActivity::class.java).also { screens += it }.get()
        val list = orders.findViewById<RecyclerView>(R.id.transferRecyclerView)
        val detail = openOnlyRow(orders, list, "HS1", RecycleTransferDetailActivity::class.java).also { screens += it }.get()
        val binding = DataBindingUtil.getBinding<ActivityTransferDetailBinding>(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        waitFor { binding.tabLayout.getTabAt(0)?.takeIf { detail.pendingGoods.size == 2 } }

        scanned("860000000000007")
        waitFor { binding.tabLayout.getTabAt(1)!!.text?.toString()?.takeIf { it == "已扫描(1)" } }
        binding.button.performClick()
        assertEquals(0, stock.recycleOrders["HS1"]!!.status) // one unit is still waiting

        scanned("M7008") // a stock number is read with its M prefix
        waitFor { binding.tabLayout.getTabAt(1)!!.text?.toString()?.takeIf { it == "已扫描(2)" } }
        binding.button.performClick()
        waitFor { stock.recycleOrders["HS1"]!!.takeIf { it.status == 1 } }
        waitFor { detail.takeIf { it.isFinishing } }
    }
}

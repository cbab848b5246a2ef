package com.soldalin.inventory.activity

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ActivityTransferDetailBinding
import app.route.InventoryRouteRegistry
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import host.scanned
import host.shownTexts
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
import router.Router
import server.BackendStandIn
import server.QuickTransferStandIn
import storage.SpHelper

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

    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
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
        startTenantBackend(server)
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("NJ01", "11", "新街口店")))

        InventoryRouteRegistry.registerInventoryRoutes()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/recoverTransfer"))
        val orders = Robolectric.buildActivity(RecycleTransferActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screens += it }.get()
        val list = orders.findViewById<RecyclerView>(R.id.transferRecyclerView)
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(1, list.adapter!!.itemCount)
        val row = laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(shownTexts(row).toString(), shownTexts(row).any { it.contains("HS1") })

        row.performClick()
        val toDetail = shadowOf(orders).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(RecycleTransferDetailActivity::class.java.name, toDetail.component?.className)
        val detail = Robolectric.buildActivity(RecycleTransferDetailActivity::class.java, toDetail).setup().also { screens += it }.get()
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

package com.soldalin.inventory.funcmodule.transfer.view.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.route.InventoryRouteRegistry
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import com.soldalin.inventory.activity.TransferOutActivity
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
import server.InventoryStandIn
import server.TransferStandIn
import storage.SpHelper

/** Receiving a transfer (调拨收货): the store's incoming transfer opens from the list, its goods are scanned and the receipt is taken. */
@RunWith(RobolectricTestRunner::class)
class TransferDetailActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val inventory = InventoryStandIn(server).install()
    private val transfers = TransferStandIn(server).install()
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
    fun scannedGoodsAreReceived() {
        startManifestProviders()
        inventory.transfers += InventoryStandIn.Transfer("DB2001", "12", "11", 3)
        inventory.transfers += InventoryStandIn.Transfer("DB2002", "11", "12", 1) // leaves this store
        transfers.addOrder(
            TransferStandIn.Order(
                "DB2001", "河西店", "新街口店",
                listOf(TransferStandIn.Goods("d1", "3001", "数据线", "6901", 2), TransferStandIn.Goods("d2", "2001", "iPhone 15", "", 1, "860000000000001")),
            ).apply { status = 1 }
        )
        startTenantBackend(server)
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("NJ01", "11", "新街口店")))

        InventoryRouteRegistry.registerInventoryRoutes()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/transferOut?type=2"))
        val incoming = Robolectric.buildActivity(TransferOutActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screens += it }.get()
        val list = incoming.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(1, list.adapter!!.itemCount)
        val row = laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(shownTexts(row).toString(), shownTexts(row).any { it.contains("DB2001") })

        row.performClick()
        val toDetail = shadowOf(incoming).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(TransferDetailActivity::class.java.name, toDetail.component?.className)
        val detail = Robolectric.buildActivity(TransferDetailActivity::class.java, toDetail).setup().also { screens += it }.get()
        val goods = detail.findViewById<RecyclerView>(R.id.transferRecyclerView)
        waitFor { goods.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals("单据号：DB2001", detail.findViewById<TextView>(R.id.codeText).text.toString())

        scanned("6901")
        scanned("860000000000001")
        detail.findViewById<View>(R.id.resetButton).performClick() // one unit of 数据线 is still unchecked
        assertEquals(1, transfers.orders["DB2001"]!!.status)

        scanned("6901")
        detail.findViewById<View>(R.id.resetButton).performClick()
        waitFor { transfers.orders["DB2001"]!!.takeIf { it.status == 2 } }
        waitFor { detail.takeIf { it.isFinishing } }
    }
}

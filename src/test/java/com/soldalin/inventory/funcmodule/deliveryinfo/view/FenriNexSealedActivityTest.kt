package com.soldalin.inventory.funcmodule.deliveryinfo.view

import android.view.View
import android.widget.TextView
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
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
import app.route.InventoryRouteRegistry
import server.BackendStandIn
import server.ShelfStandIn
import storage.SpHelper

/** Sealed bag to shelf: the scanned goods number brings up its delivery order at the store, and the next scan binds that sealed bag to it. */
@RunWith(RobolectricTestRunner::class)
class FenriNexSealedActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val shelf = ShelfStandIn(server).install()
    private var screen: ActivityController<FenriNexSealedActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        server.shutdown()
    }

    @Test
    fun scannedBagIsBoundToTheScannedGoods() {
        startManifestProviders()
        shelf.goods["G100"] = ShelfStandIn.Goods("11", "D001", "iPhone 12")
        startTenantBackend(server)
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("NJ01", "11", "新街口店")))

        val app = RuntimeEnvironment.getApplication()
        InventoryRouteRegistry.registerInventoryRoutes() // opened by its route, as the tool hub opens it
        assertTrue(Router.openUrl(app, "app/native/inventory/shelfBindSealedBag"))
        screen = Robolectric.buildActivity(FenriNexSealedActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen!!.get()
        fun row(): View? {
            val list = activity.resultList
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(0)?.itemView
        }
        fun text(id: Int) = row()?.findViewById<TextView>(id)?.text?.toString()

        activity.onScanQRCodeSuccess("G100") // the camera's decode of the goods number
        waitFor { text(R.id.filterFirstLabel)?.takeIf { it.endsWith("D001") } }
        activity.onScanQRCodeSuccess("BAG9") // then of the sealed bag
        waitFor { shelf.bags["G100"] }
        assertEquals("BAG9", shelf.bags["G100"])
        waitFor { text(R.id.filterFourthLabel)?.takeIf { it.endsWith("BAG9") } }
    }
}

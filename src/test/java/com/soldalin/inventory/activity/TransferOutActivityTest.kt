package com.soldalin.inventory.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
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
import server.InventoryStandIn
import storage.SpHelper

/** Shipping a transfer (调拨发货): the screen lists the transfers leaving the user's store. */
@RunWith(RobolectricTestRunner::class)
class TransferOutActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val inventory = InventoryStandIn(server).install()
    private var screen: ActivityController<TransferOutActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        server.shutdown()
    }

    @Test
    fun listsTheStoresOutgoingTransfers() {
        startManifestProviders()
        inventory.transfers += InventoryStandIn.Transfer("DB1001", "11", "12", 2)
        inventory.transfers += InventoryStandIn.Transfer("DB1002", "12", "11", 1)
        startTenantBackend(server)
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("NJ01", "11", "新街口店")))

        val app = RuntimeEnvironment.getApplication()
        InventoryRouteRegistry.registerInventoryRoutes()
        assertTrue(Router.openUrl(app, "app/transferOut"))
        screen = Robolectric.buildActivity(TransferOutActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = screen!!.get().findViewById<androidx.recyclerview.widget.RecyclerView>(com.ch999.soldalin.R.id.recyclerView)
        waitFor { list.adapter?.itemCount?.takeIf { it == 1 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        val row = texts(list.findViewHolderForAdapterPosition(0)!!.itemView).joinToString(" ")
        assertTrue(row, row.contains("DB1001"))
    }
}

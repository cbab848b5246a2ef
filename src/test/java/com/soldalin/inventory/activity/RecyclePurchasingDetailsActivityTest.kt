package com.soldalin.inventory.activity

import host.laidOut
import host.scanned
import host.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.R
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn
import server.RecyclePurchaseStandIn
import server.RecyclePurchaseStandIn.Item
import server.RecyclePurchaseStandIn.Order
import java.time.Duration

/** Receiving recycled goods: the order's rows load, a picked row takes a recovered serial of its sku and refuses one already in stock. */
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
    fun pickedRowTakesRecoveredSerials() {
        startManifestProviders()
        recycle.orders["88"] = Order("11", "新街口店", "回收单88", "门店回收", listOf(Item("d1", "5001", "iPhone 13", 2, 2)))
        recycle.recovered["IMEI001"] = "5001"
        recycle.inStock += "IMEI009"
        startTenantBackend(server)

        val intent = Intent(RuntimeEnvironment.getApplication(), RecyclePurchasingDetailsActivity::class.java).putExtra("id", "88")
        screen = Robolectric.buildActivity(RecyclePurchasingDetailsActivity::class.java, intent).setup()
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("未扫描：1", text(R.id.status))
    }
}

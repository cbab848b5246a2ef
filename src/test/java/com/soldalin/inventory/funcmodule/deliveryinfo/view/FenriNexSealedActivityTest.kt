package com.soldalin.inventory.funcmodule.deliveryinfo.view

import android.view.View
import android.widget.TextView
import com.ch999.soldalin.R
import host.openInventoryRoute
import host.startAtStore
import host.laidOut
import host.startManifestProviders
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn
import server.ShelfStandIn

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
        startAtStore(server)

        // opened by its route, as the tool hub opens it
        screen = openInventoryRoute("app/native/inventory/shelfBindSealedBag", FenriNexSealedActivity::class.java)
        val activity = screen!!.get()
        fun row(): View? {
            val list = activity.resultList
            laidOut(list)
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

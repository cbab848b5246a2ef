package com.soldalin.inventory.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import host.installStores
import host.openInventoryRoute
import host.startAtStore
import host.laidOut
import host.startManifestProviders
import host.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn
import server.InventoryStandIn
import server.TransferStandIn

/** Shipping a transfer (调拨发货): the screen lists the transfers leaving the user's store. */
@RunWith(RobolectricTestRunner::class)
class TransferOutActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val inventory = InventoryStandIn(server).install() // the filters
    private val transfers = TransferStandIn(server, installStores(server)).install()
    private var screen: ActivityController<TransferOutActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        server.shutdown()
    }

    @Test
    fun listsTheStoresOutgoingTransfers() {
        startManifestProviders()
        val goods = listOf(TransferStandIn.Goods("d1", "3001", "数据线", "6901", 2))
        transfers.addOrder(TransferStandIn.Order("DB1001", "11", "12", goods))
        transfers.addOrder(TransferStandIn.Order("DB1002", "12", "11", goods))
        transfers.addOrder(TransferStandIn.Order("DB1003", "11", "12", goods).apply { status = 1 }) // shipped already
        startAtStore(server)

        screen = openInventoryRoute("app/transferOut", TransferOutActivity::class.java)
        val list = screen!!.get().findViewById<androidx.recyclerview.widget.RecyclerView>(com.ch999.soldalin.R.id.recyclerView)
        waitFor { list.adapter?.itemCount?.takeIf { it == 1 } }
        laidOut(list)
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        val row = texts(list.findViewHolderForAdapterPosition(0)!!.itemView).joinToString(" ")
        assertTrue(row, row.contains("DB1001"))
    }
}

package com.soldalin.inventory.funcmodule.transfer.view.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.soldalin.inventory.activity.TransferOutActivity
import host.installStores
import host.laidOut
import host.onScreen
import host.openInventoryRoute
import host.openOnlyRow
import host.startAtStore
import host.scanned
import host.startManifestProviders
import host.tapTargetOf
import host.tapWord
import host.textViewOf
import host.waitFor
import host.worded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.InventoryStandIn
import server.TransferStandIn

/** Receiving a transfer (调拨收货): the store's incoming transfer opens from the list, its goods are scanned and the receipt is taken. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TransferDetailActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val inventory = InventoryStandIn(server).install() // the filters
    private val transfers = TransferStandIn(server, installStores(server)).install()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.destroy() } // leaves the shared bus
        server.shutdown()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scannedGoodsAreReceived() {
        startManifestProviders()
        val lines = listOf(TransferStandIn.Goods("d1", "3001", "数据线", "6901", 2), TransferStandIn.Goods("d2", "2001", "iPhone 15", "", 1, "860000000000001"))
        transfers.addOrder(TransferStandIn.Order("DB2001", "12", "11", lines).apply { status = 1 })
        transfers.addOrder(TransferStandIn.Order("DB2002", "12", "11", lines)) // not shipped yet: not offered for 收货
        startAtStore(server)

        val incoming = openInventoryRoute("app/transferOut?type=2", TransferOutActivity::class.java).also { screens += it }
        val list = incoming.get().findViewById<RecyclerView>(R.id.recyclerView)
        val detail = openOnlyRow(incoming.get(), list, "DB2001", TransferDetailActivity::class.java).also { screens += it }.get()
        // the row names the stores, each under its label
        fun x(text: String) = IntArray(2).also { onScreen(incoming.get(), textViewOf(list, text)!!).getLocationInWindow(it) }[0]
        assertEquals(x("调出"), x("河西店"))
        assertEquals(x("调入"), x("新街口店"))
        val goods = detail.findViewById<RecyclerView>(R.id.transferRecyclerView)
        waitFor { goods.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals("单据号：DB2001", detail.findViewById<TextView>(R.id.codeText).text.toString())
        // the header and the confirm button lie on the phone's screen, above the goods and below them
        val window = detail.window.decorView.height
        for (id in listOf(R.id.nameText, R.id.codeText, R.id.resetButton)) {
            val view = detail.findViewById<View>(id)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue("$id at ${at[1]}+${view.height} of $window", view.isShown && view.height > 0 && at[1] + view.height <= window)
        }

        scanned("6901")
        scanned("860000000000001")
        val cable = laidOut(goods).findViewHolderForAdapterPosition(0)!!.itemView // 1 of 2 checked: its − and + both work
        onScreen(detail, textViewOf(cable, "条码：6901")!!) // no serial: the row shows its barcode
        for (id in listOf(R.id.ivDecrease, R.id.ivIncrease)) worded(detail, cable.findViewById(id))
        detail.findViewById<View>(R.id.resetButton).performClick() // one unit of 数据线 is still unchecked
        assertEquals(1, transfers.orders["DB2001"]!!.status)

        scanned("6901")
        detail.findViewById<View>(R.id.resetButton).performClick()
        waitFor { transfers.orders["DB2001"]!!.takeIf { it.status == 2 } }
        waitFor { detail.takeIf { it.isFinishing } }
        incoming.pause().resume() // back on the list: the received order has left it
        waitFor { list.adapter?.itemCount?.takeIf { it == 0 } }
    }

    @Test
    fun oneKeyReceiveTakesTheWholeOrder() {
        startManifestProviders()
        transfers.addOrder(TransferStandIn.Order("DB2003", "12", "11", listOf(TransferStandIn.Goods("d1", "3001", "数据线", "6901", 2))).apply { status = 1 })
        startAtStore(server)

        val incoming = openInventoryRoute("app/transferOut?type=2", TransferOutActivity::class.java).also { screens += it }
        val list = incoming.get().findViewById<RecyclerView>(R.id.recyclerView)
        val detail = openOnlyRow(incoming.get(), list, "DB2003", TransferDetailActivity::class.java).also { screens += it }.get()
        waitFor { detail.findViewById<RecyclerView>(R.id.transferRecyclerView).adapter?.itemCount?.takeIf { it == 1 } }
        tapWord(detail, "一键收货") // nothing scanned
        val box = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        tapTargetOf(textViewOf(box, "确定")!!).performClick()
        waitFor { transfers.orders["DB2003"]!!.takeIf { it.status == 2 } }
        waitFor { detail.takeIf { it.isFinishing } }
        incoming.pause().resume() // the received order has left the 收货 list
        waitFor { list.adapter?.itemCount?.takeIf { it == 0 } }
    }
}

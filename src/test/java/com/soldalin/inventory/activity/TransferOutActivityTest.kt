package com.soldalin.inventory.activity

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.soldalin.inventory.funcmodule.transfer.view.activity.TransferDetailActivity
import host.installStores
import host.openInventoryRoute
import host.startAtStore
import host.laidOut
import host.onScreen
import host.scanned
import host.shownTexts
import host.tapTargetOf
import host.tapWord
import host.textViewOf
import host.startManifestProviders
import host.waitFor
import host.worded
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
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
    private var detail: ActivityController<TransferDetailActivity>? = null

    @After
    fun tearDown() {
        detail?.destroy()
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

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shippedByExpressTheOrderLeavesTheList() {
        startManifestProviders()
        val goods = listOf(TransferStandIn.Goods("d1", "3001", "数据线", "6901", 1))
        for (id in listOf("DB1001", "DB1002", "DB1003")) transfers.addOrder(TransferStandIn.Order(id, "11", "12", goods))
        transfers.companies += TransferStandIn.Company("7", "同城快递")
        startAtStore(server)

        screen = openInventoryRoute("app/transferOut", TransferOutActivity::class.java)
        val list = screen!!.get().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount?.takeIf { it == 3 } }
        fun row(at: Int): String {
            laidOut(list)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the rows' next frame
            return shownTexts(list.findViewHolderForAdapterPosition(at)!!.itemView).joinToString(" ")
        }
        onScreen(screen!!.get(), list.findViewHolderForAdapterPosition(1)!!.itemView).performClick() // DB1002
        detail = Robolectric.buildActivity(TransferDetailActivity::class.java, shadowOf(screen!!.get()).nextStartedActivity).setup()
        val ship = detail!!.get()
        waitFor { ship.findViewById<RecyclerView>(R.id.transferRecyclerView).adapter?.itemCount?.takeIf { it == 1 } }

        // the express entry, worded, opens the express sheet; 快递方式 lists the served companies
        tapTargetOf(onScreen(ship, textViewOf(ship.window.decorView, "快递")!!)).performClick()
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        assertEquals(255, ((sheet.findViewById<View>(R.id.submitButton).parent as View).background as ColorDrawable).alpha) // its panel in the transparent window
        tapTargetOf(textViewOf(sheet, "使用快递")!!).performClick()
        tapTargetOf(textViewOf(sheet, "快递方式")!!).performClick()
        // the picker, once the companies have come (the loading dialog shows before it): its title 快递方式 above the
        // companies, their names readable on its panel, its close worded
        val company = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { textViewOf(it, "同城快递") } }
        val picker = company.rootView
        fun top(v: View) = IntArray(2).also { onScreen(ship, v).getLocationInWindow(it) }[1]
        assertTrue(top(textViewOf(picker, "快递方式")!!) < top(company))
        assertTrue(ColorUtils.calculateContrast(company.currentTextColor, ((picker.findViewById<View>(R.id.childList).parent as View).background as ColorDrawable).color) >= 4.5)
        worded(ship, picker.findViewById(R.id.headerImage))
        tapTargetOf(company).performClick()
        sheet.findViewById<EditText>(R.id.codeEdit).apply { assertEquals("请填写快递单号", hint) }.setText("YT0001")
        Thread.sleep(300) // the sheet reads the waybill after a 200 ms pause
        shadowOf(Looper.getMainLooper()).idle()
        tapTargetOf(textViewOf(sheet, "确定")!!).performClick()
        waitFor { textViewOf(ship.window.decorView, "同城快递-YT0001") }
        // 打印 opens the print sheet; its close, worded, closes it
        tapTargetOf(onScreen(ship, textViewOf(ship.window.decorView, "打印")!!)).performClick()
        val print = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.backIcon) != null } }
        worded(ship, print.findViewById(R.id.backIcon))
        print.findViewById<View>(R.id.backIcon).performClick()
        assertTrue(!print.isShowing)

        scanned("6901")
        tapWord(ship, "确认")
        val shipped = waitFor { transfers.orders["DB1002"]!!.takeIf { it.status == 1 } }
        assertEquals(listOf("7", "YT0001"), listOf(shipped.deliverCompany, shipped.expressNo))
        waitFor { ship.takeIf { it.isFinishing } }

        screen!!.pause().resume() // back on the list: each row reads its own order
        waitFor { list.adapter?.itemCount?.takeIf { it == 2 } }
        assertTrue(row(0), row(0).contains("DB1001"))
        assertTrue(row(1), row(1).contains("DB1003"))
    }

    @Test
    fun aWaybillConfirmedAtOnceIsShippedWhole() {
        startManifestProviders()
        transfers.addOrder(TransferStandIn.Order("DB1004", "11", "12", listOf(TransferStandIn.Goods("d1", "3001", "数据线", "6901", 1))))
        transfers.companies += TransferStandIn.Company("7", "同城快递")
        startAtStore(server)

        val ship = openShipScreen()
        val sheet = pickExpress(ship, "同城快递")
        sheet.findViewById<EditText>(R.id.codeEdit).setText("YT0002")
        tapTargetOf(textViewOf(sheet, "确定")!!).performClick() // at once, within the typing pause
        waitFor { textViewOf(ship.window.decorView, "同城快递-YT0002") }

        scanned("6901")
        tapWord(ship, "确认")
        val shipped = waitFor { transfers.orders["DB1004"]!!.takeIf { it.status == 1 } }
        assertEquals(listOf("7", "YT0002"), listOf(shipped.deliverCompany, shipped.expressNo))
    }

    @Test
    fun aRefusedExpressChangeKeepsTheConfirmedOne() {
        startManifestProviders()
        transfers.addOrder(TransferStandIn.Order("DB1005", "11", "12", listOf(TransferStandIn.Goods("d1", "3001", "数据线", "6901", 1))))
        transfers.companies += TransferStandIn.Company("7", "同城快递")
        transfers.companies += TransferStandIn.Company("8", "城际物流", children = listOf(TransferStandIn.Company("81", "整车")))
        startAtStore(server)

        val ship = openShipScreen()
        val sheet = pickExpress(ship, "同城快递")
        sheet.findViewById<EditText>(R.id.codeEdit).setText("YT0003")
        tapTargetOf(textViewOf(sheet, "确定")!!).performClick()
        waitFor { textViewOf(ship.window.decorView, "同城快递-YT0003") }
        // 城际物流 without its sub-type is refused; the sheet is closed and 同城快递-YT0003 still ships
        pickExpress(ship, "城际物流")
        tapTargetOf(textViewOf(sheet, "确定")!!).performClick()
        sheet.findViewById<View>(R.id.firstIcon).performClick()

        scanned("6901")
        tapWord(ship, "确认")
        val shipped = waitFor { transfers.orders["DB1005"]!!.takeIf { it.status == 1 } }
        assertEquals(listOf("7", "YT0003"), listOf(shipped.deliverCompany, shipped.expressNo))
    }

    /** Opens the one outgoing order of the list on its ship screen. */
    private fun openShipScreen(): TransferDetailActivity {
        screen = openInventoryRoute("app/transferOut", TransferOutActivity::class.java)
        val list = screen!!.get().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount?.takeIf { it == 1 } }
        onScreen(screen!!.get(), laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView).performClick()
        detail = Robolectric.buildActivity(TransferDetailActivity::class.java, shadowOf(screen!!.get()).nextStartedActivity).setup()
        val ship = detail!!.get()
        waitFor { ship.findViewById<RecyclerView>(R.id.transferRecyclerView).adapter?.itemCount?.takeIf { it == 1 } }
        return ship
    }

    /** Opens the express sheet, turns on 使用快递 and picks the company; returns the sheet. */
    private fun pickExpress(ship: TransferDetailActivity, company: String): View {
        tapTargetOf(onScreen(ship, textViewOf(ship.window.decorView, "快递")!!)).performClick()
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        tapTargetOf(textViewOf(sheet, "使用快递")!!).performClick()
        tapTargetOf(textViewOf(sheet, "快递方式")!!).performClick()
        tapTargetOf(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { textViewOf(it, company) } }).performClick()
        return sheet
    }
}

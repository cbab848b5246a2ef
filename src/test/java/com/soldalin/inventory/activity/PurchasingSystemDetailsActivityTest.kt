package com.soldalin.inventory.activity

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import host.openInventoryRoute
import host.startAtStore
import host.laidOut
import host.onScreen
import host.textViewOf
import host.scanned
import host.startManifestProviders
import host.waitFor
import host.worded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import host.shownTexts
import host.clickText
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn
import server.PrinterStandIn
import server.PurchaseStandIn
import server.RecyclePurchaseStandIn

/** Receiving a purchase: the store's purchase list opens its order, which lists its serial goods, a serial scanned for the picked row is checked against stock and taken, and the stock-in, printed on the store's printer picked in the print choice, opens the receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PurchasingSystemDetailsActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val purchase = PurchaseStandIn(server).install()
    init { RecyclePurchaseStandIn(server).install() } // on the same stock-in path, installed after it as the start does
    private val printer = PrinterStandIn(server).install().addPrinter("JP0001", "11", "前台打印机")
    private var screen: ActivityController<PurchasingSystemDetailsActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy() // leaves the shared bus
        server.shutdown()
    }

    /** The purchase list of the store, its one order tapped: the order's screen, once the order is free to receive. */
    private fun openFromList(orderId: String): ActivityController<PurchasingSystemDetailsActivity> {
        val list = openInventoryRoute("app/purchaseStorage", PurchasingSystemActivity::class.java).get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // the one order's row (until the answer comes, the list's one item is its empty view)
        val row = waitFor { rows.takeIf { it.adapter?.itemCount == 1 }?.let { laidOut(it).findViewHolderForAdapterPosition(0)?.itemView }
            ?.takeIf { it.findViewById<TextView>(R.id.purchasingOrderIdText) != null } }
        assertEquals("采购单号：$orderId", row.findViewById<TextView>(R.id.purchasingOrderIdText).text.toString())
        row.performClick()
        val next = runCatching { waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity } }
            .getOrElse { throw AssertionError(ShadowDialog.getLatestDialog()?.window?.decorView?.let { shownTexts(it) }.toString()) }
        assertEquals(PurchasingSystemDetailsActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(PurchasingSystemDetailsActivity::class.java, next).setup()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedRowTakesACheckedSerialIntoStock() {
        startManifestProviders()
        purchase.orders["501"] = PurchaseStandIn.Order("11", "采购单501", "新街口店", "供应商A", listOf(PurchaseStandIn.Goods("d1", "7001", "iPhone 15", 2, true)))
        startAtStore(server)

        screen = openFromList("501")
        val pager = screen!!.get().findViewById<ViewGroup>(R.id.purchasingViewPager)
        fun row(): View? {
            val list = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { (it as? RecyclerView)?.adapter?.itemCount == 1 } as? RecyclerView ?: return null
            laidOut(list)
            return list.findViewHolderForAdapterPosition(0)?.itemView
        }
        fun text(id: Int) = row()?.findViewById<TextView>(id)?.text?.toString()
        waitFor { text(R.id.NAME_TEXT)?.takeIf { it == "iPhone 15" } }
        assertEquals("未扫描：2", text(R.id.UNSCANNED_COUNT))

        row()!!.performClick() // picks the row the serials go to
        scanned("IMEI1")
        waitFor { text(R.id.SCANNED_COUNT)?.takeIf { it == "已扫描：1" } }
        assertEquals("未扫描：1", text(R.id.UNSCANNED_COUNT))
        for (id in listOf(R.id.EDIT_ICON, R.id.DELETE_ICON)) worded(screen!!.get(), row()!!.findViewById(id)) // the serial's 编辑 and 删除
        val shown = shownTexts(screen!!.get().window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("采购单501", "新街口店", "供应商A")))

        var client: String? = null // the print client the stock-in names
        val entry = server.routeOf("POST", PurchaseStandIn.ENTRY)!!
        server.route("POST", PurchaseStandIn.ENTRY) { call -> client = call.body.get("clientId")?.asString; entry(call) }
        assertTrue(clickText(screen!!.get().window.decorView, "提交"))
        assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "打印"))
        val picker = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { "前台打印机" in shownTexts(it) } }
        onScreen(screen!!.get(), textViewOf(picker, "前台打印机")!!)
        onScreen(screen!!.get(), textViewOf(picker, "确定")!!).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val receipt = waitFor { generateSequence { started.nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(WarehouseReceiptActivity::class.java.name, receipt.component?.className)
        assertEquals(setOf("IMEI1"), purchase.inStock.toSet())
        assertEquals(printer.id.toString(), client)
    }

    /** The 辅助串号 choice, confirmed by its title while none is picked (the order names none), only closes. */
    @Test
    fun helperNumberChoiceWithNonePickedCloses() {
        startManifestProviders()
        purchase.orders["502"] = PurchaseStandIn.Order("11", "采购单502", "新街口店", "供应商A", listOf(PurchaseStandIn.Goods("d2", "7001", "iPhone 15", 1, true)))
        startAtStore(server)

        screen = openFromList("502")
        val activity = screen!!.get()
        waitFor { "采购单502".takeIf { it in shownTexts(activity.window.decorView) } }
        activity.findViewById<View>(R.id.purchasingLayout1).performClick()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(clickText(popup.window!!.decorView, "确定"))
        assertTrue(!popup.isShowing)
    }

    /** 按数量入库: a count typed above the row's number and stepped down with 减 counts down from the number. */
    @Test
    fun aCountTypedAboveTheNumberStepsDownFromTheNumber() {
        startManifestProviders()
        purchase.orders["503"] = PurchaseStandIn.Order("11", "采购单503", "新街口店", "供应商A", listOf(PurchaseStandIn.Goods("d3", "7002", "数据线", 2, false)))
        startAtStore(server)

        screen = openInventoryRoute("app/storage/detail?id=503", PurchasingSystemDetailsActivity::class.java)
        val pager = screen!!.get().findViewById<ViewGroup>(R.id.purchasingViewPager)
        val row = waitFor {
            val list = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { (it as? RecyclerView)?.adapter?.itemCount == 1 } as? RecyclerView
            list?.let { laidOut(it).findViewHolderForAdapterPosition(0)?.itemView }
        }
        row.findViewById<EditText>(R.id.scanCountEdit).setText("5")
        row.findViewById<View>(R.id.subButton).performClick()
        assertEquals("1" to "待扫描数量：1", row.findViewById<TextView>(R.id.scanCountEdit).text.toString() to row.findViewById<TextView>(R.id.notScanCountText).text.toString())
    }

    /** The hub's 采购换货入库 (an exchange order's link): a serial scanned for its row is saved for the row, and the order opened again shows it. */
    @Test
    fun exchangeSerialIsSavedAndReadBack() {
        startManifestProviders()
        val phone = PurchaseStandIn.Goods("x1", "7001", "iPhone 15", 1, true)
        purchase.exchanges["601"] = PurchaseStandIn.Order("11", "换货单601", "新街口店", "供应商A", listOf(phone))
        startAtStore(server)
        fun row(): View? {
            val pager = screen!!.get().findViewById<ViewGroup>(R.id.purchasingViewPager)
            val list = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { (it as? RecyclerView)?.adapter?.itemCount == 1 } as? RecyclerView
            return list?.let { laidOut(it).findViewHolderForAdapterPosition(0)?.itemView }
        }
        fun scannedText() = row()?.findViewById<TextView>(R.id.SCANNED_COUNT)?.text?.toString()

        screen = openInventoryRoute("app/exchange/storage/detail?id=601", PurchasingSystemDetailsActivity::class.java)
        waitFor { scannedText()?.takeIf { it == "已扫描：0" } }
        row()!!.performClick() // picks the row the serial goes to
        scanned("IMEI601")
        waitFor { scannedText()?.takeIf { it == "已扫描：1" } }
        assertTrue(clickText(screen!!.get().window.decorView, "提交"))
        waitFor { phone.exchanged.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(mapOf("imei" to "IMEI601")), phone.exchanged)

        screen!!.destroy()
        screen = openInventoryRoute("app/exchange/storage/detail?id=601", PurchasingSystemDetailsActivity::class.java)
        waitFor { scannedText()?.takeIf { it == "已扫描：1" } } // read back from the order
    }
}

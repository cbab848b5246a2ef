package com.soldalin.inventory.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding4.QuickTransferListBinding
import app.binding4.RecycleQuickTransferBaseBinding
import host.installStores
import host.openInventoryRoute
import host.pickStore
import host.startAtStore
import host.laidOut
import host.clickText
import host.textViewOf
import host.scanned
import host.shownTexts
import host.startManifestProviders
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.QuickTransferStandIn
import server.QuickTransferStandIn.Stock

/** Quick transfers: scanned goods (or recycled units) are listed and moved from the user's store to the picked one. */
@RunWith(RobolectricTestRunner::class)
class QuickTransferTest {

    private val server = BackendStandIn.withDemoData()
    private val stock = QuickTransferStandIn(server, installStores(server)).install()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.destroy() } // leaves the shared bus
        server.shutdown()
    }

    private fun <T : Activity> open(path: String, type: Class<T>): T {
        startManifestProviders()
        startAtStore(server)
        return openInventoryRoute(path, type).also { screens += it }.get()
    }

    /** The texts of each row, the screen laid out on a phone-sized window. */
    private fun rows(list: RecyclerView): List<String> {
        val root = list.rootView
        laidOut(root)
        return (0 until (list.adapter?.itemCount ?: 0)).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)?.itemView
            row?.let { DataBindingUtil.getBinding<ViewDataBinding>(it)?.executePendingBindings() } // as the next frame draws it
            row?.let { shownTexts(it).joinToString(" ") }.orEmpty()
        }
    }

    /** Picks 河西店 as the target store in the store picker. */
    private fun pickTarget(screen: Activity, opener: View) {
        pickStore(screen, opener, "HX02\n河西店")
    }

    private fun dialogText(): String = ShadowDialog.getLatestDialog()?.window?.decorView?.let { shownTexts(it).joinToString(" ") }.orEmpty()

    @Test
    fun scannedGoodsMoveToThePickedStore() {
        stock.add("11", Stock("3001", "数据线", "1米", "6901", 5))
        stock.add("11", Stock("2001", "iPhone 15", "黑色", "", 1, "IMEI1", "M1"))
        val screen = open("app/quickTransfer", QuickTransferListActivity::class.java)
        val binding = DataBindingUtil.getBinding<QuickTransferListBinding>((screen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!

        listOf("6901", "6901", "IMEI1").forEach { scanned(it) } // read one after another, as the scan page posts them
        waitFor { binding.headerView.text.toString().takeIf { it == "总数：3" } }
        val shown = rows(binding.recyclerView)
        assertTrue(shown.toString(), shown.size == 2 && shown.any { it.contains("iPhone 15") } && shown.any { it.contains("数据线") && it.endsWith(" 2") })
        assertTrue(shown.toString(), shown.none { it.contains("null") })

        pickTarget(screen, textViewOf(screen.window.decorView, "调入门店：")!!)
        assertEquals("HX02", binding.firstView.text.toString())
        assertTrue(clickText(screen.window.decorView, "提交"))
        val done = runCatching { waitFor { stock.quickTransfers.firstOrNull() } }.getOrElse { throw AssertionError(dialogText()) }
        assertEquals(Triple("11", "12", "快捷调拨"), Triple(done.fromArea, done.toArea, done.title))
        assertEquals(mapOf("3001" to 2, "IMEI1" to 1), done.lines)
        assertEquals(listOf(3, 0), stock.stock["11"]!!.map { it.count })
        waitFor { binding.headerView.text.toString().takeIf { it == "总数：0" } }
        assertTrue(dialogText(), dialogText().contains("调拨成功"))
    }

    @Test
    fun recycledUnitsNeedATitleAndAreScannedOnce() {
        stock.addRecycled("11", Stock("2001", "iPhone 13", "白色", "", 1, "IMEI7", "R7"))
        val screen = open("app/recoverQuickTransfer", RecycleQuickTransferListActivity::class.java)
        val binding = DataBindingUtil.getBinding<RecycleQuickTransferBaseBinding>((screen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!

        scanned("IMEI7")
        waitFor { binding.timeView.text.toString().takeIf { it == "总数：1" } }
        scanned("IMEI7")
        waitFor { dialogText().takeIf { it.contains("该商品已扫描过") } }
        waitFor { rows(binding.recyclerView).takeIf { it.size == 1 && it[0].contains("iPhone 13") && it[0].contains("IMEI7") } }

        pickTarget(screen, binding.fromAreaView)
        binding.submitButton.performClick()
        assertTrue(dialogText(), dialogText().contains("标题不能为空"))
        assertTrue(stock.quickTransfers.isEmpty())

        binding.transferView.findViewById<View>(com.ch999.soldalin.R.id.thirdLayout).performClick()
        val titleBox = ShadowDialog.getLatestDialog().window!!.decorView
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(titleBox)!!.setText("门店调货")
        shadowOf(Looper.getMainLooper()).idle() // the dialog reads the text as it changes
        titleBox.findViewById<View>(com.ch999.soldalin.R.id.subtitleText).performClick()
        assertTrue(clickText(screen.window.decorView, "提交"))
        val done = runCatching { waitFor { stock.quickTransfers.firstOrNull() } }.getOrElse { throw AssertionError(dialogText()) }
        assertEquals(Triple("11", "12", "门店调货"), Triple(done.fromArea, done.toArea, done.title))
        assertEquals("IMEI7", stock.recycled["12"]!!.single().imei)
    }
}

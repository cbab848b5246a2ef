package com.soldalin.inventory.check.view

import host.openInventoryRoute
import host.startAtStore
import com.squareup.otto.Subscribe
import org.junit.Assert.assertTrue
import host.scanned
import host.waitFor
import android.content.Intent
import android.widget.EditText
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import android.widget.TextView
import app.bus.MainThreadBus
import app.bus.Message2
import app.ui4.LoadingDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.ch999.soldalin.R
import com.soldalin.inventory.check.view.fragment.BaseStockCheckFragment
import host.startManifestProviders
import host.onScreen
import host.textViewOf
import host.laidOut
import host.rowOf
import host.shownTexts
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.StockCheckStandIn
import java.time.Duration

/** Small-goods stock check: each code the scan page sends back during a running check counts one unit at the store, and the screen shows the total; text typed under the goods-name search type lists the matching goods. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StockCheckActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val checks = StockCheckStandIn(server).install()

    private var screen: org.robolectric.android.controller.ActivityController<StockCheckActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy() // leaves the shared bus
        server.shutdown()
    }

    @Test
    fun scansAreCountedAtTheStore() {
        startManifestProviders()
        val cable = StockCheckStandIn.Goods("3001", "数据线", "6901")
        checks.stores["11"] = StockCheckStandIn.Store(listOf(cable, StockCheckStandIn.Goods("3002", "数据线 Lightning", "6902"))).apply { status = 2 }
        checks.searchTypes += "商品名称" to "4"
        startAtStore(server)

        val intent = Intent(RuntimeEnvironment.getApplication(), StockCheckActivity::class.java).putExtra("tab", "1")
        screen = Robolectric.buildActivity(StockCheckActivity::class.java, intent).setup()
        val activity = screen!!.get()
        val heading = activity.findViewById<TextView>(R.id.headingView)
        // The heading shows "0 件" on resume, before the running check's page has loaded; a scan saved
        // before that page's answer would be overwritten by it, so wait for the page (its list adapter).
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<BaseStockCheckFragment<*>>().firstOrNull()?.helper?.recyclerView?.adapter }
        waitFor { heading.text.toString().takeIf { it == "已盘点件数：0 件" } }

        onScreen(activity, control(activity.window.decorView, "扫码")).performClick() // opens the scan page; its codes come back on the bus
        scanned("6901")
        waitFor { cable.checkCount.takeIf { it == 1 } }
        scanned("6901")
        waitFor { cable.checkCount.takeIf { it == 2 } } // each scan is counted once at the store

        // the search row's goods-name type (the first the filter enum lists): typed text suggests the store's goods, the uncounted too
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BaseStockCheckFragment<*>>().first().requireView()
        waitFor { textViewOf(page, "商品名称") }
        onScreen(activity, page.findViewById<EditText>(R.id.input)).setText("数据")
        waitFor { textViewOf(page, "数据线 Lightning") }
    }

    /** The serial check, the hub's default page: a scanned serial of the store is counted; an unknown one is reported on the scan page. */
    @Test
    fun serialsAreCountedAndUnknownOnesReported() {
        startManifestProviders()
        val phone = StockCheckStandIn.Serial("7002", "iPhone 15", "860000000000002")
        checks.stores["11"] = StockCheckStandIn.Store(emptyList(), listOf(phone)).apply { status = 1 }
        startAtStore(server)
        val errors = mutableListOf<String>()
        val scanPage = object {
            @Subscribe
            fun onEvent(message: Message2) {
                if (message.code == 10004) errors += message.tag.toString()
            }
        }

        screen = openInventoryRoute("app/inventoryCheck", StockCheckActivity::class.java)
        val activity = screen!!.get()
        val heading = activity.findViewById<TextView>(R.id.headingView)
        val page = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<BaseStockCheckFragment<*>>().firstOrNull()?.takeIf { it.helper?.recyclerView?.adapter != null } }
        waitFor { heading.text.toString().takeIf { it == "已盘点件数：0 件" } }
        assertEquals(null, textViewOf(page.requireView(), "确定")) // no dialog bar of another screen on the page

        onScreen(activity, control(page.requireView(), "扫码")).performClick() // opens the scan page; its codes come back on the bus
        MainThreadBus.getInstance().register(scanPage)
        try {
            scanned("860000000000002")
            waitFor { phone.checked.takeIf { it } }
            waitFor { heading.text.toString().takeIf { it == "已盘点件数：1 件" } }
            scanned("860000000000099")
            waitFor { errors.firstOrNull() }
            assertTrue(errors.toString(), errors.single().contains("860000000000099"))
        } finally {
            MainThreadBus.getInstance().unregister(scanPage)
        }

        onScreen(activity, control(page.requireView(), "筛选")).performClick() // opens the filter drawer
        val drawer = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        waitFor { drawer.apply { computeScroll() }.takeIf { it.isDrawerOpen(GravityCompat.END) } } // it slides in as frames are drawn
    }

    /** The serial check started from its menu: 按商品类型盘点 asks for the product types, the pre-check passes and the check runs at the store. */
    @Test
    fun serialCheckStartsFromItsMenu() {
        startManifestProviders()
        val store = StockCheckStandIn.Store(emptyList(), listOf(StockCheckStandIn.Serial("7002", "iPhone 15", "860000000000002"))).also { checks.stores["11"] = it }
        checks.largeMenus += listOf(StockCheckStandIn.Menu("全部盘点", 1), StockCheckStandIn.Menu("按商品类型盘点", 5))
        checks.productTypes += "手机" to 1
        startAtStore(server)

        screen = openInventoryRoute("app/inventoryCheck", StockCheckActivity::class.java)
        val activity = screen!!.get()
        val start = activity.findViewById<TextView>(R.id.confirmButton)
        val page = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<BaseStockCheckFragment<*>>().firstOrNull()?.view }
        waitFor { laidOut(page); rowOf(page, "按商品类型盘点") }.performClick()
        onScreen(activity, start).performClick()
        textViewOf(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick() // 是否在…门店开始盘点
        val types = waitFor { ShadowDialog.getLatestDialog().window!!.decorView.takeIf { textViewOf(it, "手机") != null } }
        textViewOf(types, "手机")!!.performClick()
        textViewOf(types, "确定")!!.performClick()
        waitFor { start.text.toString().takeIf { it == "结束盘点" } }
        assertEquals(1, store.status)
    }

    /** The hub's 回收盘点 (the recycled-goods check): 开始盘点 starts it at the store, a scanned serial is counted, 结束盘点 ends it. */
    @Test
    fun recycledGoodsCheckStartsCountsAndEnds() {
        startManifestProviders()
        val phone = StockCheckStandIn.Recycled("5001", "iPhone 13", "黑色", "IMEI5001")
        val store = StockCheckStandIn.Store(emptyList(), recycled = listOf(phone)).also { checks.stores["11"] = it }
        startAtStore(server)

        screen = openInventoryRoute("app/inventoryCheck?tab=2", StockCheckActivity::class.java)
        val activity = screen!!.get()
        val heading = activity.findViewById<TextView>(R.id.headingView)
        val start = activity.findViewById<TextView>(R.id.confirmButton)
        val page = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<BaseStockCheckFragment<*>>().firstOrNull()?.takeIf { it.helper?.recyclerView?.adapter != null } }
        waitFor { start.text.toString().takeIf { it == "开始盘点" } }
        fun confirm() = textViewOf(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        onScreen(activity, start).performClick()
        confirm()
        waitFor { start.text.toString().takeIf { it == "结束盘点" } }

        onScreen(activity, control(page.requireView(), "扫码")).performClick()
        scanned("IMEI5001")
        waitFor { heading.text.toString().takeIf { it == "已盘点件数：1 件" } }
        val row = shownTexts(laidOut(page.requireView()))
        assertTrue(row.toString(), row.containsAll(listOf("iPhone 13 黑色", "序列号:IMEI5001", "盘点状态：已盘点")))

        onScreen(activity, start).performClick()
        confirm()
        waitFor { start.text.toString().takeIf { it == "开始盘点" } }
        assertEquals(false, store.recycleRunning)
    }

    /** A store the back end holds no check for answers the status request with a failure: its message shows and the loading overlay goes. */
    @Test
    fun aFailedStatusRequestLeavesNoLoadingOverlay() {
        startManifestProviders()
        startAtStore(server) // no store "11" at the stand-in: 门店不存在
        screen = openInventoryRoute("app/inventoryCheck", StockCheckActivity::class.java)
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && textViewOf(it.window!!.decorView, "门店不存在") != null } }
        assertEquals(emptyList<LoadingDialog>(), ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().filter { it.isShowing })
    }

    /** The search row's control under [root] worded [word]: its buttons are art carrying their word, which their description names. */
    private fun control(root: View, word: String): View =
        ArrayList<View>().also { root.findViewsWithText(it, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
}

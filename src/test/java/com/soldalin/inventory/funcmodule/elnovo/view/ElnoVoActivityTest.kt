package com.soldalin.inventory.funcmodule.elnovo.view

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.route.SalesAssistantRoutes
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import com.soldalin.inventory.activity.InventoryScanNewActivity
import host.openInventoryRoute
import host.startAtStore
import host.fillContrast
import host.laidOut
import host.onScreen
import host.rowOf
import host.scanned
import host.shownTexts
import host.tapWord
import host.startManifestProviders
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import server.BackendStandIn
import server.BackLabelStandIn
import server.PjtStandIn

/** Back-label printing of stock goods, opened by its route: its bar's 扫码 opens the scan page, whose 更多 offers the ways to enter a code; a scanned serial adds its goods at the store; another store's goods are refused; the print button sends the listed goods and opens the print page. The 拍机堂 tab (the default) lists a scanned recycled phone of the 拍机堂 goods and prints it by its goods number. */
@RunWith(RobolectricTestRunner::class)
class ElnoVoActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val labels = BackLabelStandIn(server).install()
    private val pjt = PjtStandIn(server).install()
    private var screen: ActivityController<ElnoVoActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy() // leaves the shared bus
        server.shutdown()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun scannedGoodsOfTheStoreAreListedAndPrinted() {
        startManifestProviders()
        labels.goods["50001"] = BackLabelStandIn.Goods("11", "50001", "iPhone 15", "128G 黑色", "2001", true, imei = "IMEI77")
        labels.goods["50002"] = BackLabelStandIn.Goods("12", "50002", "iPhone 15", "256G 白色", "2002", true, imei = "IMEI78")
        startAtStore(server)

        SalesAssistantRoutes.register() // the web page route
        val app = RuntimeEnvironment.getApplication()
        screen = openInventoryRoute("app/native/elnoVo", ElnoVoActivity::class.java)
        val activity = screen!!.get()
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false) // 库存商品背标打印
        val toolbar = activity.findViewById<CustomToolBar>(R.id.toolbar)
        assertEquals("背标打印", onScreen(activity, toolbar.centerTextView).text.toString())
        onScreen(activity, toolbar.rightImageButton).performClick() // 扫码 opens the scan page; its codes come back on the bus
        val scanPage = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(InventoryScanNewActivity::class.java.name, scanPage.component?.className)
        // there 更多 drops down the ways to enter a code
        shadowOf(app).grantPermissions("android.permission.CAMERA")
        val scan = Robolectric.buildActivity(InventoryScanNewActivity::class.java, scanPage).setup()
        tapWord(scan.get(), "更多")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(scan.get().windowManager)
        waitFor { windows.views.map(::shownTexts).firstOrNull { "序列号识别" in it && "输入序列号" in it } }
        scan.destroy()
        val page = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ElnoVoFragment>().firstOrNull { !it.isPjt() }?.view }
        fun shown(): List<String> {
            laidOut(page)
            return shownTexts(page)
        }

        scanned("IMEI78") // another store's goods: refused
        scanned("IMEI77")
        val texts = waitFor { shown().takeIf { it.contains("[11]") } }
        assertTrue(texts.toString(), texts.none { it.contains("256G") })

        val print = onScreen(activity, activity.findViewById<TextView>(R.id.actionButton))
        // its word 打印 stands in the middle of the button
        val left = print.totalPaddingLeft + print.layout.getLineLeft(0)
        val top = print.totalPaddingTop.toFloat()
        assertEquals("打印", print.text.toString())
        assertEquals(print.width - print.layout.getLineWidth(0) - left, left, 2f)
        assertEquals(print.height - print.layout.height - top, top, 2f)
        print.performClick()
        waitFor { labels.printed.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(listOf("mkcId:50001")), labels.printed)
        val printPage = waitFor { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
        assertTrue(printPage.getStringExtra("url").orEmpty().endsWith("/m/stock-tag/print/1"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scannedPjtGoodsAreListedAndPrinted() {
        startManifestProviders()
        pjt.add(PjtStandIn.Goods("5001", "iPhone 13", "黑色", "IMEI5001", "新街口店", "NJ01", goodsNo = "PJ5001", orderNo = "PO1001"))
        startAtStore(server)

        SalesAssistantRoutes.register() // the web page route
        val app = RuntimeEnvironment.getApplication()
        screen = openInventoryRoute("app/native/elnoVo", ElnoVoActivity::class.java)
        val activity = screen!!.get()
        val page = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ElnoVoFragment>().firstOrNull { it.isPjt() }?.view }
        onScreen(activity, activity.findViewById<CustomToolBar>(R.id.toolbar).rightImageButton).performClick() // 扫码 on the 拍机堂 tab
        scanned("IMEI0000") // no such goods: refused
        scanned("IMEI5001")
        val texts = waitFor { laidOut(page); shownTexts(page).takeIf { it.any { t -> t.contains("PJ5001") } } }
        assertTrue(texts.toString(), texts.any { it.contains("PO1001") } && texts.none { it.contains("IMEI0000") })
        // its 订单号, 拍机堂物品编码 and goods name each on one line, so the row is as high as its words; 在库 readable
        val row = onScreen(activity, rowOf(page, "拍机堂物品编码：PJ5001")!!)
        val lines = listOf(R.id.text_price, R.id.text_count, R.id.text_status).map { row.findViewById<TextView>(it).run { if (width > 0) layout.lineCount else 0 } }
        assertEquals("row ${row.height} px", listOf(1, 1, 1), lines)
        assertTrue(row.findViewById<TextView>(R.id.button_second).run { text.toString() == "在库" && fillContrast(this) >= 4.5 })

        onScreen(activity, activity.findViewById<TextView>(R.id.actionButton)).performClick() // 打印
        waitFor { pjt.tagPrints.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(listOf("PJ5001")), pjt.tagPrints)
        val printPage = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.hasExtra("url") } ?: shadowOf(app).nextStartedActivity }
        assertTrue(printPage.getStringExtra("url").orEmpty().endsWith("/m/pjt-tag/print/1"))
    }
}

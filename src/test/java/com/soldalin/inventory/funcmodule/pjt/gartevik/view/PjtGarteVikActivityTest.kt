package com.soldalin.inventory.funcmodule.pjt.gartevik.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ItemHeaderBinding
import app.route.SalesAssistantRoutes
import inventory.gartevik.adapter.GarteVikProductAdapter
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import host.openInventoryRoute
import host.onScreen
import host.tapWord
import host.startAtStore
import host.laidOut
import host.clickText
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.BackendStandIn
import server.PjtStandIn
import java.net.URLDecoder

/** Consignment of recycled goods, opened by its route: one item scanned, one found by name and verified, both consigned in one go. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PjtGarteVikActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val pjt = PjtStandIn(server).install()
    private var screen: ActivityController<PjtGarteVikActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy() // leaves the shared bus
        server.shutdown()
    }

    @Test
    fun scannedAndVerifiedGoodsAreConsigned() {
        startManifestProviders()
        pjt.add(PjtStandIn.Goods("5001", "iPhone 13", "黑色", "IMEI5001", "新街口店", "NJ01"))
        pjt.add(PjtStandIn.Goods("5002", "华为 Mate 60", "白色", "IMEI5002", "河西店", "NJ02"))
        pjt.add(PjtStandIn.Goods("5003", "华为 P60", "紫色", "IMEI5003", "河西店", "NJ02")).consigned = true
        startAtStore(server)

        SalesAssistantRoutes.register()
        val app = RuntimeEnvironment.getApplication()
        screen = openInventoryRoute("app/native/inventory/pjtGarteVik", PjtGarteVikActivity::class.java)
        val activity = screen!!.get()
        val root = activity.window.decorView
        fun shown(): List<String> {
            laidOut(root)
            return shownTexts(root)
        }

        scanned("IMEI5001")
        waitFor { shown().takeIf { it.contains("当前添加的商品数量：1") && it.contains("库存编号：5001") } }

        val search = activity.findViewById<SearchView>(R.id.search_view)
        search.inputTxt = "华为" // suggestions: only goods not consigned yet
        val suggestion = waitFor { shown().takeIf { it.contains("华为 Mate 60") } }
        assertTrue(suggestion.toString(), suggestion.none { it == "华为 P60" })
        assertTrue(clickText(root, "华为 Mate 60"))
        search.binding.btnSearch.performClick() // verifies the picked item, then adds it
        waitFor { shown().takeIf { it.contains("当前添加的商品数量：2") && it.contains("库存编号：5002") } }

        val rows = onScreen(activity, activity.findViewById<RecyclerView>(R.id.search_recycler_view))
        fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(y(rows) >= y(search) + search.height) // the rows start below the search bar
        tapWord(activity, "提交")
        waitFor { pjt.consignments.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(listOf("5001", "5002")), pjt.consignments)
        waitFor { shown().takeIf { it.contains("当前添加的商品数量：0") } }
        val page = waitFor { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
        assertTrue(URLDecoder.decode(page.getStringExtra("url") ?: page.extras?.getString("url"), "utf-8").endsWith("/m/pjt-record/1"))
    }

    /** A quick second tap on a row's remove icon, before the list lays out again, removes nothing more. */
    @Test
    fun doubleTapOnRemoveTakesOffOneItem() {
        startManifestProviders()
        pjt.add(PjtStandIn.Goods("5001", "iPhone 13", "黑色", "IMEI5001", "新街口店", "NJ01"))
        startAtStore(server)

        screen = openInventoryRoute("app/native/inventory/pjtGarteVik", PjtGarteVikActivity::class.java)
        val activity = screen!!.get()
        val root = activity.window.decorView
        scanned("IMEI5001")
        waitFor { laidOut(root); shownTexts(root).takeIf { it.contains("当前添加的商品数量：1") } }

        val rows = activity.findViewById<RecyclerView>(R.id.search_recycler_view)
        val icon = ItemHeaderBinding.bind(rows.getChildAt(0)).icon
        icon.performClick()
        icon.performClick()
        laidOut(root)
        assertTrue(shownTexts(root).contains("当前添加的商品数量：0"))
        assertTrue((rows.adapter as GarteVikProductAdapter).data.isEmpty())
    }
}

package com.soldalin.inventory.funcmodule.fixedassets.view.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import com.soldalin.inventory.funcmodule.fixedassets.view.fragment.FixedAssetFragment
import host.openInventoryRoute
import host.startAtStore
import host.laidOut
import host.clickText
import host.textViewOf
import android.graphics.Color
import org.junit.Assert.assertNotEquals
import host.shownTexts
import host.startManifestProviders
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import server.FixedAssetStandIn
import server.FixedAssetStandIn.Asset
import server.FixedAssetStandIn.Category

/** The fixed-asset check, opened by its route: the store's assets not yet checked, a scanned asset checked as idle, a scrapped one refused, and the category filter screen. */
@RunWith(RobolectricTestRunner::class)
class FixedAssetActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val assets = FixedAssetStandIn(server).install()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.reversed().forEach { it.destroy() } // leaves the shared bus
        server.shutdown()
    }

    private fun open(): FixedAssetActivity {
        startManifestProviders()
        assets.categories += Category("1", "电子设备", listOf(Category("11", "电脑"), Category("12", "显示器")))
        assets.add(Asset("ZC001", "收银台电脑", "张三", "11", "11"))
        assets.add(Asset("ZC002", "门店显示器", "李四", "11", "12"))
        assets.add(Asset("ZC003", "河西店电脑", "王五", "12", "11"))
        assets.add(Asset("ZC009", "旧电脑", "张三", "11", "11")).scrapped = true
        startAtStore(server)

        val controller = openInventoryRoute("app/native/fixedAssetList", FixedAssetActivity::class.java)
        screens += controller
        return controller.get()
    }

    /** The rows shown on tab [tab] (0 not yet checked, 1 checked). */
    private fun rows(activity: FixedAssetActivity, tab: Int): List<String> {
        val title = listOf("未盘点", "已盘点")[tab]
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FixedAssetFragment>()
            .firstOrNull { it.arguments?.getString("title") == title }?.view ?: return emptyList()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        laidOut(list)
        return shownTexts(list).filter { it.startsWith("资产编号：") }
    }

    @Test
    fun aScannedAssetIsCheckedAsIdleAndMovesToTheCheckedTab() {
        val activity = open()
        waitFor { rows(activity, 0).takeIf { it == listOf("资产编号：ZC001", "资产编号：ZC002") } }
        assertNotEquals(Color.WHITE, textViewOf(activity.window.decorView, "未盘点")!!.currentTextColor) // the tab's word on its light page

        // the scan page posts each code as 10020 while it was opened from this screen
        fun scan(code: String) = MainThreadBus.getInstance().post(Message2().apply { setCode(10020); setContent(code) })
        scan("ZC009")
        // the app's toast carries its text in its own view
        fun texts(v: View?): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        waitFor { texts(ShadowToast.getLatestToast()?.view).takeIf { t -> t.any { it.contains("已报废") } } }
        assertFalse(assets.assets.getValue("ZC009").checked)

        scan("ZC001")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && clickText(it.window!!.decorView, "闲置") } }
        assertFalse(dialog.isShowing)
        waitFor { assets.assets.getValue("ZC001").takeIf { it.checked } }
        assertEquals(1, assets.assets.getValue("ZC001").useState)

        waitFor { rows(activity, 0).takeIf { it == listOf("资产编号：ZC002") } }
        activity.findViewById<ViewPager>(R.id.pager).currentItem = 1
        waitFor { rows(activity, 1).takeIf { it == listOf("资产编号：ZC001") } }
    }

    @Test
    fun aCategoryChosenOnTheFilterScreenNarrowsTheList() {
        val activity = open()
        waitFor { rows(activity, 0).takeIf { it.size == 2 } }

        activity.findViewById<View>(R.id.leftIcon).performClick()
        val link = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FixedAssetScreenActivity::class.java.name, link.intent.component?.className)
        val controller = Robolectric.buildActivity(FixedAssetScreenActivity::class.java, link.intent).setup()
        screens += controller
        val filter = controller.get()
        waitFor { filter.flatItems.takeIf { it.size == 3 } } // the tree from the back end, flattened
        filter.findViewById<SearchView>(R.id.searchView).inputTxt = "显示"
        val results = filter.findViewById<RecyclerView>(R.id.searchRecyclerView)
        val row = waitFor {
            laidOut(results)
            results.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { shownTexts(it).any { t -> t.contains("显示器") } }
        }
        row.performClick()
        filter.findViewById<View>(R.id.secondButton).performClick()
        assertTrue(filter.isFinishing)

        shadowOf(activity).receiveResult(link.intent, Activity.RESULT_OK, null)
        waitFor { rows(activity, 0).takeIf { it == listOf("资产编号：ZC002") } }
    }
}

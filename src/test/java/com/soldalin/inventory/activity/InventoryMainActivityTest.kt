package com.soldalin.inventory.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.InventoryRouteRegistry
import com.ch999.soldalin.R
import android.widget.TextView
import com.ch999.soldalin.base.bean.AreaBean
import host.installStores
import host.openInventoryRoute
import host.pickStore
import host.laidOut
import host.onScreen
import host.tapTargetOf
import host.wordContrast
import host.startAtStore
import host.shownTexts
import host.textViewOf
import host.startManifestProviders
import host.waitFor
import host.worded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandIn

/** The inventory tool hub, opened by its route, lists the store's tools under "常用工具" first and opens a tapped tool's route. */
@RunWith(RobolectricTestRunner::class)
class InventoryMainActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun listsToolsAndOpensTheTappedOne() {
        startManifestProviders()
        startAtStore(server)

        InventoryRouteRegistry.registerInventoryRoutes()
        val app = RuntimeEnvironment.getApplication()
        Router.openUrl(app, "app/inventory")
        val link = shadowOf(app).nextStartedActivity
        assertEquals(InventoryMainActivity::class.java.name, link.component?.className)
        val activity = Robolectric.buildActivity(InventoryMainActivity::class.java, link).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun shown(): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return shownTexts(list)
        }
        val texts = waitFor { shown().takeIf { it.contains("调拨出库") } }
        assertTrue(texts.toString(), texts.indexOf("常用工具") < texts.indexOf("库存") && texts.contains("编辑常用"))
        fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(y(textViewOf(list, "常用工具")!!) < y(textViewOf(list, "编辑常用")!!)) // a group's title above its grid

        fun find(view: View): View? = when {
            view is android.widget.TextView && view.text.toString() == "调拨出库" -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var tool = find(list)!!
        while (tool.parent !is RecyclerView || tool.parent === list) tool = tool.parent as View // the tool's cell in its group's grid
        tool.performClick()
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(TransferOutActivity::class.java.name, next.component?.className)
    }

    /** The hub's store title opens the store picker; the picked store becomes the user's store, here and at the back end. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun titlePicksTheStore() {
        startManifestProviders()
        startAtStore(server)
        val stores = installStores(server)
        val hub = openInventoryRoute("app/inventory", InventoryMainActivity::class.java).get()
        val title = hub.findViewById<TextView>(R.id.titleText)
        assertEquals("NJ01", title.text.toString())

        pickStore(hub, title, "HX02\n河西店")
        assertEquals("HX02", title.text.toString())
        assertEquals("12", AreaBean.getArea()?.code)
        assertEquals(listOf("12"), stores.defaultStores.values.toList())
        worded(hub, hub.findViewById(R.id.icon)) // the back, worded, closes the hub
        hub.findViewById<View>(R.id.icon).performClick()
        assertTrue(hub.isFinishing)
    }

    /** 编辑常用 opens the common-tool editor: a tool added there shows its worded remove frame (删除), a tap on it removes the tool; the first row's divider is a line. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editorRemovesAChosenTool() {
        startManifestProviders()
        startAtStore(server)
        val hub = openInventoryRoute("app/inventory", InventoryMainActivity::class.java).get()
        tapTargetOf(waitFor { textViewOf(laidOut(hub.window.decorView), "编辑常用") }).performClick()
        val editor = Robolectric.buildActivity(InventoryCommonMenuEditActivity::class.java, shadowOf(hub).nextStartedActivityForResult.intent).setup().get()
        tapTargetOf(waitFor { textViewOf(laidOut(editor.window.decorView), "库存盘点") }).performClick()
        val grid = editor.findViewById<RecyclerView>(R.id.gridView)
        val remove = onScreen(editor, laidOut(grid).getChildAt(0).findViewById<View>(R.id.iconFrame))
        val line = grid.getChildAt(0).findViewById<View>(R.id.iconDivider)
        assertTrue("${remove.width}x${remove.height}", remove.height >= 24 && (remove.background?.let(::wordContrast) ?: 1.0) >= 4.5)
        assertTrue("${line.width}x${line.height}", line.isShown && line.height * 8 <= line.width)
        remove.performClick()
        assertEquals(listOf("库存盘点"), shownTexts(laidOut(editor.window.decorView)).filter { it == "库存盘点" }) // only the candidate again
        assertEquals(0, grid.adapter!!.itemCount)
    }
}

package com.soldalin.inventory.activity

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.route.InventoryRouteRegistry
import app.util4.PageRouter
import com.ch999.soldalin.R
import host.clickText
import host.onScreen
import host.textViewOf
import host.tapWord
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.InventoryStandIn

/** Product notes, opened by its route as the stock check opens it: the item's record shows, and a note typed and confirmed comes back in its log. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProductNotesActivityTest {

    private val server = BackendStandIn.withDemoData()
    private var screen: ActivityController<ProductNotesActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        server.shutdown()
    }

    @Test
    fun confirmedNoteShowsInTheLog() {
        startManifestProviders()
        startTenantBackend(server)
        InventoryStandIn.withDemoData(server)

        InventoryRouteRegistry.registerInventoryRoutes()
        val app = RuntimeEnvironment.getApplication()
        PageRouter.openUrlWithParams(app, "app/productNotes", Bundle().apply { putString("mkcId", "50001"); putInt("notesType", 1) })
        screen = Robolectric.buildActivity(ProductNotesActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = screen!!.get().findViewById<RecyclerView>(R.id.frame_recycler_view)
        fun shown(): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return shownTexts(list)
        }
        waitFor { shown().takeIf { it.contains("商品：iPhone 15 128G 黑色") } }

        tapWord(screen!!.get(), "添加日志") // opens the input bar
        shadowOf(Looper.getMainLooper()).idle() // the bar's window is laid out
        val input = ShadowDialog.getLatestDialog()
        onScreen(screen!!.get(), input.findViewById<EditText>(R.id.inputEdit)).setText("外观检测完成")
        onScreen(screen!!.get(), textViewOf(input.window!!.decorView, "发送")!!).performClick()
        assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "添加"))
        waitFor { shown().takeIf { it.contains("外观检测完成") } }
    }
}

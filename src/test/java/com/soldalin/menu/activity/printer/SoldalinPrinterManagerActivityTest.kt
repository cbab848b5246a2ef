package com.soldalin.menu.activity.printer

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.PrinterStandIn
import storage.SpHelper
import java.time.Duration

/** The printer manager lists the cloud printers bound to the current store, and only those. */
@RunWith(RobolectricTestRunner::class)
class SoldalinPrinterManagerActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val printers = PrinterStandIn(server).install()

    @After
    fun tearDown() = server.shutdown()

    private fun <T> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    @Test
    fun listsTheStoresPrinters() {
        startManifestProviders()
        printers.addPrinter("JP0001", "11", "前台打印机")
        printers.addPrinter("JP0002", "12", "河西店打印机")
        startTenantBackend(server)
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("NJ01", "11", "新街口店")))

        val activity = Robolectric.buildActivity(SoldalinPrinterManagerActivity::class.java).setup().get()
        assertEquals("NJ01", activity.findViewById<TextView>(R.id.area_name).text.toString())
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.recyclerList).takeIf { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 1 } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val shown = shownTexts(list)
        assertTrue(shown.toString(), shown.contains("前台打印机") && shown.contains("设备ID：JP0001"))
    }
}

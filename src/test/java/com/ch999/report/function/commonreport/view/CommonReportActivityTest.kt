package com.ch999.report.function.commonreport.view

import host.startTenantBackend
import host.startManifestProviders

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.adapter2.ReportRowAdapter
import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.ch999.lib.jiujihttp.response.ResponseValidator
import http.HttpClient
import net.garrobex.ClientConfig
import net.sydalor.ValidatingConverter
import neterror.ApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import android.view.ViewGroup
import app.binding3.ItemDetailBinding
import app.binding3.SearchBinding
import com.ch999.report.widget.KeySettingDialogFragment
import host.clickText
import host.laidOut
import host.rowOf
import app.binding3.RecyclerTextBinding
import host.shownTexts
import host.waitFor
import org.junit.Assert.assertTrue

/** The general report opens with its screen's preset area and shows that area's rows and total. */
@RunWith(RobolectricTestRunner::class)
class CommonReportActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        // Robolectric creates manifest providers only on first use: start the init ones as Android does.
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun loadsRowsOfThePresetArea() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonReportActivity::class.java)
            .putExtra("type", "7")
        val activity = Robolectric.buildActivity(CommonReportActivity::class.java, intent).setup().get()
        val adapter = (activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)
            .getChildAt(0) as RecyclerView).adapter as ReportRowAdapter
        val end = System.currentTimeMillis() + 10_000
        while (adapter.data.size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // header, the two 华东 stores, total
        assertEquals(listOf("门店", "南京店", "上海店", "合计"), adapter.data.map { it.fixedData.msg })
        assertEquals("420", adapter.data.last().list.first().msg)
        // a row shows its fixed cell and its other columns side by side
        val row = RecyclerTextBinding.bind(rowOf(laidOut(activity.window.decorView), "合计")!!)
        assertTrue(row.recycler.left >= row.text.right && row.recycler.top == row.text.top && row.recycler.width > 0)
    }

    private fun openReport(): Pair<CommonReportActivity, ReportRowAdapter> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonReportActivity::class.java).putExtra("type", "7")
        val activity = Robolectric.buildActivity(CommonReportActivity::class.java, intent).setup().get()
        val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val adapter = (content.getChildAt(0) as RecyclerView).adapter as ReportRowAdapter
        waitFor { adapter.data.takeIf { it.size >= 3 } }
        return activity to adapter
    }

    /** Clicks the list row that shows [text], as a finger on the row does. */
    private fun clickRow(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in shownTexts(it) }.performClick()

    @Test
    fun keySettingsSaveTheChoiceAndTheNextQueryAsksOnlyTheKeptColumns() {
        val (activity, adapter) = openReport()
        assertTrue(clickText(activity.window.decorView, "字段设置"))
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<KeySettingDialogFragment>().single()
        val binding = ItemDetailBinding.bind(dialog.requireView())
        waitFor { binding.listView.childCount.takeIf { it == 2 } }
        clickRow(binding.listView, "销量")
        binding.firstButton.performClick()
        // the report asks again with the store column alone; the setting is saved under the report's page key
        assertTrue(waitFor { server.reportSettings["7"] }.contains("\"key\":\"sales\",\"title\":\"销量\",\"selected\":false"))
        waitFor { adapter.data.takeIf { it.size >= 3 && it.first().list.isEmpty() } }
        assertEquals(listOf("门店", "南京店", "上海店", "合计"), adapter.data.map { it.fixedData.msg })
    }

    @Test
    fun supplierChosenOnItsScreenNarrowsTheNextQuery() {
        val (activity, adapter) = openReport()
        val supplier = activity.getViewModel()!!.primaryScreenLiveData.value!!.getOrThrow().list!!.first { it.key == "supplier" }
        // the report's supplier filter row opens the chooser with its screen item (ScreenAdapter2.bindSupplierItem)
        val intent = Intent(activity, SupplierActivity::class.java).putExtra("supplier", supplier)
        val chooser = Robolectric.buildActivity(SupplierActivity::class.java, intent).setup().get()
        clickRow(SearchBinding.bind(chooser.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).resultList, "乙供应商")
        assertTrue(chooser.isFinishing)
        waitFor { adapter.data.takeIf { it.size == 3 } }
        assertEquals(listOf("门店", "上海店", "合计"), adapter.data.map { it.fixedData.msg })
    }
}

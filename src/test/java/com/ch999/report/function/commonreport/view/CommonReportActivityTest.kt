package com.ch999.report.function.commonreport.view

import host.startManifestProviders
import host.initAppHttpClient

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.adapter2.ReportRowAdapter
import app.common.AppConfig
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

/** The general report opens with its screen's preset area and shows that area's rows and total. */
@RunWith(RobolectricTestRunner::class)
class CommonReportActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        // Robolectric creates manifest providers only on first use: start the init ones as Android does.
        startManifestProviders()
        server = BackendStandIn.withDemoData().start()
        AppConfig.moaUrl = server.moaUrl("1001")
        initAppHttpClient()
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
    }
}

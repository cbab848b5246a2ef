package com.soldalin.inventory.check

import host.startManifestProviders
import host.startTenantBackend

import android.os.Looper
import app.net.callback.NoOpCallback
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.ch999.soldalin.base.bean.AreaBean
import com.soldalin.inventory.bean.SmallBean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import storage.SpHelper
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.InventoryStandIn
import viewmodel2.StockCheckViewModel

/** Stock-taking of non-serial goods: a started check lists the store's goods and takes a submitted count. */
@RunWith(RobolectricTestRunner::class)
class StockCheckCountTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        InventoryStandIn.withDemoData(server)
        startTenantBackend(server)
        // the store chosen on the area screen (SelectAreaActivity saves it under this key)
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("HQ", "1", "总部")))
    }

    @After
    fun tearDown() = server.shutdown()

    private fun scan(viewModel: StockCheckViewModel, ppid: String, count: Int): Result<SmallBean> {
        var answer: Result<SmallBean>? = null
        viewModel.smallStockCheckScan(ppid, false, count, null, object : NoOpCallback<SmallBean>() {
            override fun onSuccess(result: SmallBean) { answer = Result.success(result) }
            override fun onError(e: Throwable) { answer = Result.failure(e) }
        })
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answer ?: error("no answer")
    }

    @Test
    fun submittedCountShowsInTheList() = runBlocking {
        val viewModel = StockCheckViewModel()
        assertTrue(scan(viewModel, "1002", 3).isFailure) // no check started yet

        assertTrue(viewModel.startCheck(2, false, null, null).isSuccess)
        assertEquals(3, scan(viewModel, "1002", 3).getOrThrow().currentUserCheckCount)

        val page = viewModel.getSmallStockCheckList(JSONObject().apply { put("areaId", listOf("1")); put("current", 1); put("size", 10) }).getOrThrow()
        assertEquals(listOf("1001", "1002", "1003"), page.records?.map { it.ppid })
        assertEquals(listOf(0, 3, 0), page.records?.map { it.checkCount })
    }
}

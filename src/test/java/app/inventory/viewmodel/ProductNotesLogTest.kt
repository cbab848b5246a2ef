package app.inventory.viewmodel

import host.initAppHttpClient

import app.common.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import server.InventoryStandIn

/** A stock item's log (商品日志): a note added on the product-notes screen comes back first in its log. */
@RunWith(RobolectricTestRunner::class)
class ProductNotesLogTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData().start()
        InventoryStandIn.withDemoData(server)
        AppConfig.moaUrl = server.moaUrl("1001")
        initAppHttpClient()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun addedNoteShowsInTheLog() = runBlocking {
        val viewModel = ProductNotesViewModel()
        assertTrue(viewModel.getProductNotesLog("50001", 1).getOrThrow().logs.isNullOrEmpty())

        // the screen's addProcessLog for a large item (notesType 1)
        assertTrue(viewModel.addBigProductNotesLog(mapOf("comment" to "外观检测完成", "productBigStockId" to "50001")).isSuccess)
        assertTrue(viewModel.addBigProductNotesLog(mapOf("comment" to "已贴膜", "productBigStockId" to "50001")).isSuccess)
        assertTrue(viewModel.addBigProductNotesLog(mapOf("comment" to " ", "productBigStockId" to "50001")).isFailure)

        val log = viewModel.getProductNotesLog("50001", 1).getOrThrow()
        assertEquals("iPhone 15 128G 黑色", log.productName)
        assertEquals(listOf("已贴膜", "外观检测完成"), log.logs?.map { it.comment })
    }
}

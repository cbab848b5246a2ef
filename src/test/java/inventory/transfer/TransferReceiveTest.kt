package inventory.transfer

import android.os.Looper
import com.google.gson.JsonObject
import com.soldalin.inventory.bean.TransferScanResultData
import host.installStores
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.TransferStandIn

/** Receiving a shipped stock transfer: its goods are listed, and the receipt is taken only when every unit is counted. */
@RunWith(RobolectricTestRunner::class)
class TransferReceiveTest {

    private val server = BackendStandIn.withDemoData()
    private val transfers = TransferStandIn(server, installStores(server)).install()

    @After
    fun tearDown() = server.shutdown()

    private fun <T> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    @Test
    fun receiptNeedsEveryUnit() {
        startManifestProviders()
        transfers.addOrder(
            TransferStandIn.Order(
                "DB1", "12", "11",
                listOf(TransferStandIn.Goods("d1", "3001", "数据线", "6901", 2), TransferStandIn.Goods("d2", "2001", "iPhone 15", "", 1, "IMEI1")),
            ).apply { status = 1 }
        )
        startTenantBackend(server)
        val viewModel = TransferViewModel() // no screen attached: the receiving side

        viewModel.loadTransferDetail(false, JsonObject().apply { addProperty("id", "DB1"); addProperty("areaId", "1"); addProperty("transferType", 2) })
        val detail = waitFor { viewModel.transferDetailResult.value }.getOrThrow()
        assertEquals("河西店", detail.outRegion) // the store's name
        assertEquals(listOf("2", "1"), detail.goodsList?.map { it.number })

        viewModel.submitTransfer("1", "DB1", listOf(TransferScanResultData(1, false, "", "3001", "数据线", "", "d1")), null, null)
        assertTrue(waitFor { viewModel.messageResult.value }.isFailure)
        assertEquals(1, transfers.orders["DB1"]!!.status)

        viewModel.messageResult.value = null
        viewModel.submitTransfer(
            "1", "DB1",
            listOf(TransferScanResultData(2, false, "", "3001", "数据线", "", "d1"), TransferScanResultData(1, true, "", "2001", "iPhone 15", "", "d2")),
            null, null,
        )
        assertTrue(waitFor { viewModel.messageResult.value }.isSuccess)
        assertEquals(2, transfers.orders["DB1"]!!.status)
    }
}

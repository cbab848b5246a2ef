package http

import host.initAppHttpClient
import host.startStockBackend
import host.startManifestProviders

import app.common.AppConfig
import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.ch999.lib.jiujihttp.response.ResponseValidator
import kotlinx.coroutines.runBlocking
import net.garrobex.ClientConfig
import net.sydalor.ValidatingConverter
import neterror.ApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

/** The second HTTP stack (HttpClient): a body sent as JSON, the envelope checked and unwrapped. */
@RunWith(RobolectricTestRunner::class)
class HttpClientTest {
    class Stock(var sku: String? = null, var count: Int = 0)

    private lateinit var server: BackendStandIn
    private val stock = HashMap<String, Int>()

    @Before
    fun setUp() {
        server = startStockBackend(stock)
        startManifestProviders()
        initAppHttpClient()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun reserve(count: Int) = runBlocking {
        HttpClient.postAs(Stock::class.java, AppConfig.moaUrl + "/small-oa/app/api/stock/reserve/v1")
            .setParam("sku", "A1")
            .setParam("count", count)
            .awaitResult()
    }

    @Test
    fun answerIsUnwrappedIntoTheRequestedType() {
        val left = reserve(2).getOrThrow()
        assertEquals("A1", left.sku)
        assertEquals(3, left.count)
        assertEquals(0, reserve(3).getOrThrow().count)
    }

    @Test
    fun errorCodeFailsWithTheServerMessage() {
        val error = reserve(9).exceptionOrNull()
        assertTrue(error is ApiException)
        assertEquals("库存不足: A1", error!!.message)
        assertEquals(5, stock["A1"])
    }
}

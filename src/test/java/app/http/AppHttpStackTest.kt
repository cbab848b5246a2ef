package app.http

import app.common.AppConfig
import app.network.JsonResponseCallback
import com.gardevex.baselib.http.OkHttpUtils
import okhttp3.Call
import host.startStockBackend
import host.idleUntil
import org.junit.After
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import java.io.File

/** The app's HTTP stack (OkHttpUtils -> RequestCall -> callback) against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppHttpStackTest {

    class Stock(var sku: String? = null, var count: Int = 0)

    private lateinit var server: BackendStandIn
    private val stock = HashMap<String, Int>()

    @Before
    fun setUp() {
        server = startStockBackend(stock)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun reserve(sku: String, count: Int): Pair<Stock?, Exception?> {
        var result: Stock? = null
        var error: Exception? = null
        var done = false
        OkHttpUtils().postString()
            .url(AppConfig.moaUrl + "/small-oa/app/api/stock/reserve/v1")
            .content("""{"sku":"$sku","count":$count}""")
            .tag(this)
            .build()
            .execute(object : JsonResponseCallback<Stock>() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    error = e
                }

                override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
                    result = response as Stock
                }

                override fun onAfter(id: Int) {
                    done = true
                }
            })
        idleUntil(stepMillis = 10) { done }
        assertTrue("no answer", done)
        return result to error
    }

    @Test
    fun requestIsParsedIntoTheCallbackType() {
        val (stock1, error) = reserve("A1", 2)
        assertNull(error)
        assertEquals("A1", stock1!!.sku)
        assertEquals(3, stock1.count)
        assertEquals(0, reserve("A1", 3).first!!.count)
    }

    class Uploaded(var fid: String? = null, var fileName: String? = null, var size: Int = 0, var fileUrl: String? = null, var kind: String? = null)

    @Test
    fun fileIsUploadedAsMultipartAndServedBack() {
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val file = File.createTempFile("photo", ".png").apply { writeBytes(bytes) }
        var uploaded: Uploaded? = null
        var done = false
        var error: Exception? = null
        OkHttpUtils().post()
            .url(AppConfig.moaUrl + "/small-oa/adminApi/upload/upload-mini-file/v1")
            .addFile("file", "photo.png", file)
            .param("kind", "avatar")
            .build()
            .execute(object : JsonResponseCallback<Uploaded>() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    error = e
                }
                override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
                    uploaded = response as Uploaded
                }
                override fun onAfter(id: Int) {
                    done = true
                }
            })
        idleUntil(stepMillis = 10) { done }
        assertNull(error?.toString(), error)
        val result = uploaded!!
        assertEquals("photo.png", result.fileName)
        assertEquals(3000, result.size)
        assertEquals("avatar", result.kind)
        val served = OkHttpUtils().getOkHttpClient().newCall(Request.Builder().url(result.fileUrl!!).build()).execute()
        assertArrayEquals(bytes, served.body!!.bytes())
    }

    /** An answer the callback's parser makes nothing of (a body without the code/data envelope) reaches onError instead of crashing the main thread. */
    @Test
    fun answerParsedToNothingReachesOnError() {
        server.route("POST", "/small-oa/app/api/stock/reserve/v1") { MockResponse().setBody("{}") }
        val (stock1, error) = reserve("A1", 1)
        assertNull(stock1)
        assertTrue("no error", error != null)
    }

    @Test
    fun errorAnswerReachesOnErrorWithTheServerMessage() {
        val (stock1, error) = reserve("A1", 9)
        assertNull(stock1)
        assertEquals("库存不足: A1", error!!.message)
        assertEquals(5, stock["A1"])
    }
}

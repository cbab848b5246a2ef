package app.contacts.cache

import host.startManifestProviders
import app.common.AppConfig
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData.Response
import http.HttpClient
import net.garrobex.ClientConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import server.ContactsStandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The address book's protobuf download: fetched from the tenant, parsed, kept in the file cache. */
@RunWith(RobolectricTestRunner::class)
class ContactCacheDownloadTest {
    private lateinit var server: BackendStandIn
    private lateinit var contacts: ContactsStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        contacts = ContactsStandIn.withDemoData(server)
        server.start()
        AppConfig.moaUrl = server.moaUrl("1001")
        HttpClient.init(ClientConfig.ClientConfigBuilder().build())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun download(version: String): Response {
        val latch = CountDownLatch(1)
        var result: Response? = null
        ProtobufListClient().requestData(version) { result = it; latch.countDown() }
        assertTrue("no answer", latch.await(10, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun downloadsTheDirectoryAndKeepsItInTheFileCache() {
        val full = download("")
        assertTrue(full.full)
        assertEquals(contacts.version, full.lv)
        assertEquals(listOf("演示用户", "张三"), full.usersList.map { it.name })
        assertEquals(2, full.usersList.first { it.name == "张三" }.departId)
        assertEquals(listOf(0, 1), full.departsList.map { it.parentId })

        // The current version gets an answer without changes.
        val same = download(full.lv)
        assertFalse(same.full)
        assertTrue(same.usersList.isEmpty())

        val store = CacheStoreImpl()
        store.save(full)
        assertEquals(full.lv, CacheStoreImpl().version)
        assertEquals(listOf(1000, 1001), CacheStoreImpl().data!!.usersList.map { it.id })
    }
}

package com.ch999.upload.library

import app.common.AppConfig
import app.util4.UploadHelper
import host.idleUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import java.io.File

/** The app's upload job (UploadHelper -> FileUploader: token, then upload) against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class UploadJobTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData().start()
        AppConfig.moaUrl = server.moaUrl("1001")
        FileUploader.setBaseUrl(server.baseUrl)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(done: () -> Boolean) {
        idleUntil(stepMillis = 10, done = done)
        assertTrue("no answer", done())
    }

    @Test
    fun fileGoesUpWithAFreshTokenAndIsStoredUnderItsCollection() {
        val bytes = ByteArray(2048) { (it % 127).toByte() }
        val file = File.createTempFile("avatar", ".jpg").apply { writeBytes(bytes) }
        var result: FileUploadResult? = null
        var error: String? = null
        UploadHelper(RuntimeEnvironment.getApplication()).uploadFile(file, object : FileUploader.UploadCallback {
            override fun uploadSuccess(result2: FileUploadResult) { result = result2 }
            override fun uploadFail(errorMsg: String) { error = errorMsg }
        })
        waitFor { result != null || error != null }
        val uploaded = result ?: throw AssertionError(error)
        val stored = server.files[uploaded.fid]!!
        assertArrayEquals(bytes, stored.bytes)
        assertEquals("jiuxunyunneo", stored.fields["collection"])
        assertEquals(RuntimeEnvironment.getApplication().packageName, stored.fields["referrer"])
        assertEquals(file.name, uploaded.fileName)
    }

    @Test
    fun videoReportsProgressAndItsFileId() {
        val file = File.createTempFile("practice", ".mp4").apply { writeBytes(ByteArray(50_000) { it.toByte() }) }
        var result: VideoUploadResult? = null
        var error: String? = null
        var progress = 0
        UploadHelper(RuntimeEnvironment.getApplication()).uploadVideo(file.absolutePath, object : VideoUploadTask.VideoCallback {
            override fun onProgress(progress2: Int) { progress = progress2 }
            override fun onSuccess(result2: VideoUploadResult?) { result = result2 }
            override fun onFail(msg: String?) { error = msg }
        })
        waitFor { result != null || error != null }
        val video = result ?: throw AssertionError(error)
        assertEquals(100, progress)
        assertEquals(50_000, server.files[video.fid]!!.bytes.size)
    }
}

package com.soldalin.home.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.ch999.soldalin.R
import com.ch999.upload.library.FileUploader
import host.idleUntil
import host.startWithTenant
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.ScanToPcStandIn
import java.io.File

/** Scan-to-PC file upload: a file picked on the phone goes up and is dropped into the PC session its QR code named. */
@RunWith(RobolectricTestRunner::class)
class FileUploadActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val pc = ScanToPcStandIn(server).install()

    @Before
    fun setUp() {
        startWithTenant(server)
        FileUploader.setBaseUrl(server.baseUrl)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun pickedFileIsDroppedIntoThePcSession() {
        val qr = Bundle().apply { putString("uuid", "pc-42"); putString("showFile", "1") }
        val intent = Intent(RuntimeEnvironment.getApplication(), FileUploadActivity::class.java).putExtra("qrParams", qr)
        val activity = Robolectric.buildActivity(FileUploadActivity::class.java, intent).setup().get()

        // The page opens its picker sheet; "file" asks the system's document picker.
        ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<android.view.View>(R.id.fourthText) }.single().performClick()
        val bytes = ByteArray(300) { (it % 91).toByte() }
        val file = File(activity.cacheDir, "plan.pdf").apply { writeBytes(bytes) }
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.view.View>(R.id.actionButton).performClick()
        idleUntil { pc.drops.isNotEmpty() }

        val drop = pc.drops.single()
        assertEquals("pc-42", drop.qrParams["uuid"])
        assertEquals(listOf("plan.pdf"), drop.files.map { it.second })
        assertArrayEquals(bytes, server.files.getValue(drop.files.single().first).bytes)
    }
}

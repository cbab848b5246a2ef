package com.soldalin.home.activity

import android.app.Activity
import android.content.ClipData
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

    /** Opens the page for PC session pc-42 and taps "file" in the picker sheet that it opens, which asks the system's document picker. */
    private fun pickFile(): FileUploadActivity {
        val qr = Bundle().apply { putString("uuid", "pc-42"); putString("showFile", "1") }
        val intent = Intent(RuntimeEnvironment.getApplication(), FileUploadActivity::class.java).putExtra("qrParams", qr)
        val activity = Robolectric.buildActivity(FileUploadActivity::class.java, intent).setup().get()
        ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<android.view.View>(R.id.fourthText) }.single().performClick()
        return activity
    }

    @Test
    fun pickedFileIsDroppedIntoThePcSession() {
        val activity = pickFile()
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

    /** A several-file pick that names its first file in data as well as in the clip sends every file. */
    @Test
    fun everyFileOfASeveralFilePickIsDropped() {
        val activity = pickFile()
        val uris = listOf("plan.pdf", "price.pdf").map { Uri.fromFile(File(activity.cacheDir, it).apply { writeBytes(ByteArray(40) { 7 }) }) }
        val picked = Intent().setData(uris[0]).apply { clipData = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) } }
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked)
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.view.View>(R.id.actionButton).performClick()
        idleUntil { pc.drops.isNotEmpty() }
        assertEquals(listOf("plan.pdf", "price.pdf"), pc.drops.single().files.map { it.second })
    }
}

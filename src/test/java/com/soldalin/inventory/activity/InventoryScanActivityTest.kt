package com.soldalin.inventory.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.bus.MainThreadBus
import app.bus.Message2
import app.route.InventoryRouteRegistry
import com.ch999.soldalin.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.squareup.otto.Subscribe
import host.shownTexts
import host.startManifestProviders
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import router.Router
import java.io.File

/** W: scan a code from a picture: the inventory scan screen shows what was scanned so far, decodes an album picture and posts the code, as the camera's read is posted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InventoryScanActivityTest {

    private var screen: ActivityController<InventoryScanActivity>? = null
    private val posted = mutableListOf<String?>()
    private val listener = object {
        @Subscribe
        fun onScan(event: Message2) {
            if (event.code == 10001) posted += event.content
        }
    }

    @After
    fun tearDown() {
        MainThreadBus.getInstance().unregister(listener)
        screen?.destroy()
    }

    @Test
    fun aPickedPictureIsDecodedAndItsCodePosted() {
        startManifestProviders()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        MainThreadBus.getInstance().register(listener)

        // Opened by its route with what was scanned so far, as the transfer-out detail's scan button does.
        InventoryRouteRegistry.registerInventoryRoutes()
        Router.Builder().build("inventoryScan").bind(Bundle().apply { putString("key_scan_result_list", """[{"id":"C1","number":2,"name":"Phone 13 Black"}]""") }).create(app).go()
        screen = Robolectric.buildActivity(InventoryScanActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen!!.get()
        // What was scanned so far shows as a row: its name and count.
        waitFor { shownTexts(activity.window.decorView).takeIf { "Phone 13 Black" in it && "x2" in it } }

        // The album button opens the picker; the picker hands back a picture holding a QR code.
        activity.findViewById<View>(R.id.albumButton).performClick()
        val size = 300
        val matrix = QRCodeWriter().encode("IMEI356938035643809", BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (y in 0 until size) for (x in 0 until size) bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        val picture = File(app.cacheDir, "code.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(picture).toString(); mimeType = "image/png" }))

        assertEquals("IMEI356938035643809", waitFor { posted.firstOrNull() })
    }
}

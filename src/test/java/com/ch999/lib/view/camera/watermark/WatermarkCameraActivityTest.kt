package com.ch999.lib.view.camera.watermark

import host.shownTexts
import host.startManifestProviders

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import app.core.WatermarkCameraHelper
import app.database.dao.UserSession
import app.databinding.CameraBinding
import app.permission.PermissionRequest
import app.watermark.BindingViewProvider
import app.watermark.WatermarkLog
import app.zoom.OverlayController
import app.zoom.ZoomController
import com.ch999.soldalin.base.database.UserDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The watermark photo: WatermarkCameraHelper opens the camera screen, which lays the signed-in
 * user's watermark over the picture; the shot is kept and its address handed back to the caller.
 * The host has no camera, so the test hands the screen's controllers the frame CameraX would.
 */
@RunWith(RobolectricTestRunner::class)
class WatermarkCameraActivityTest {
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun takesAWatermarkPhotoAndHandsItBack() {
        startManifestProviders()
        val app = RuntimeEnvironment.getApplication()
        UserDatabase.clearUser(app)
        UserDatabase.getDatabase(app)!!.getUserDao().insert(UserSession("dev-1").apply { token = "tok-1"; userId = "u1"; name = "王小明" })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).create()
        var photo: Uri? = null
        val helper = WatermarkCameraHelper(host.get())
        host.start().resume()
        helper.startCamera(enabled = false) { photo = it }
        val started = shadowOf(host.get()).nextStartedActivityForResult

        val controller = Robolectric.buildActivity(WatermarkCameraActivity::class.java, started.intent).create()
        val camera = controller.get()
        val watermark = WatermarkLog.createCameraHelper(camera)
        val saveRequest = PermissionRequest(camera, Manifest.permission.WRITE_EXTERNAL_STORAGE) {}
        controller.start().resume().visible()
        idle()
        // What the screen does once CameraX has bound a camera.
        val views = BindingViewProvider(CameraBinding((camera.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)))
        OverlayController(camera, views, watermark).bindWatermarkButtons()
        val zoom = ZoomController(camera, true, views, saveRequest).apply { bindCaptureListener(null) }
        idle()
        val texts = shownTexts(views.previewContainer)
        assertTrue(texts.toString(), texts.contains("王小明"))
        assertEquals("取消水印", views.watermarkText.text.toString())

        // The frame CameraX hands over, with the watermark drawn in.
        val frame = Bitmap.createBitmap(views.previewContainer.width.coerceAtLeast(1), views.previewContainer.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        zoom.onImageCaptured(zoom.applyWatermarkIfEnabled(frame))
        views.captureButton.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (photo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (camera.isFinishing) shadowOf(host.get()).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
            Thread.sleep(20)
        }
        val saved = File(photo!!.path!!)
        assertTrue(saved.toString(), saved.isFile && saved.length() > 0 && saved.parentFile!!.name == "watermark")
        controller.pause().stop().destroy() // stops the watermark's clock
    }
}

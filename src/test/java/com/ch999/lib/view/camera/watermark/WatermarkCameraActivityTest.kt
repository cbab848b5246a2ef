package com.ch999.lib.view.camera.watermark

import host.idleUntil
import host.installCameraDevice
import host.shownTexts
import host.startManifestProviders

import android.Manifest
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import app.core.WatermarkCameraHelper
import app.database.dao.UserSession
import app.databinding.CameraBinding
import app.watermark.BindingViewProvider
import com.ch999.soldalin.base.database.UserDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The watermark photo: WatermarkCameraHelper opens the camera screen, which binds CameraX to the
 * start's back camera (host/CameraDevice.kt) and lays the signed-in user's watermark over the preview; the
 * capture button takes the picture through ImageCapture, the second press keeps the watermarked
 * shot and hands its address back to the caller.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class WatermarkCameraActivityTest {
    @Test
    fun takesAWatermarkPhotoAndHandsItBack() {
        startManifestProviders()
        val app = RuntimeEnvironment.getApplication()
        installCameraDevice()
        UserDatabase.clearUser(app)
        UserDatabase.getDatabase(app)!!.getUserDao().insert(UserSession("dev-1").apply { token = "tok-1"; userId = "u1"; name = "王小明" })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).create()
        var photo: Uri? = null
        val helper = WatermarkCameraHelper(host.get())
        host.start().resume()
        helper.startCamera(enabled = false) { photo = it }
        val started = shadowOf(host.get()).nextStartedActivityForResult

        val controller = Robolectric.buildActivity(WatermarkCameraActivity::class.java, started.intent).create().start().resume().visible()
        val camera = controller.get()
        val views = BindingViewProvider(CameraBinding((camera.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)))
        idleUntil { shownTexts(views.previewContainer).contains("王小明") }
        assertEquals("取消水印", views.watermarkText.text.toString())

        views.captureButton.performClick() // takes the picture
        idleUntil { views.previewContainer.getChildAt(0).visibility == android.view.View.VISIBLE }
        views.captureButton.performClick() // keeps it
        idleUntil {
            if (camera.isFinishing && photo == null) shadowOf(host.get()).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
            photo != null
        }
        val saved = File(photo!!.path!!)
        assertTrue(saved.toString(), saved.isFile && saved.length() > 0 && saved.parentFile!!.name == "watermark")
        controller.pause().stop().destroy() // stops the watermark's clock
    }
}

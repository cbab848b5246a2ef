package com.ch999.lib.view.camera.watermark

import host.idleUntil
import host.installCameraDevice
import host.installPosition
import host.onScreen
import host.ShadowPlaceGeocoder
import host.shownTexts
import host.StartApp
import host.initAppHttpClient
import host.startManifestProviders
import host.tapWord
import host.textViewOf
import host.worded

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.ImageView
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import app.core.WatermarkCameraHelper
import app.database.dao.UserSession
import app.databinding.CameraBinding
import app.watermark.BindingViewProvider
import app.watermark.WatermarkLog
import app.watermark.WatermarkSettings
import com.ch999.lib.view.watermark.map.view.WatermarkChooseLocationActivity
import com.ch999.soldalin.base.database.UserDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.StoreStandIn
import java.io.File

/**
 * The watermark photo: WatermarkCameraHelper opens the camera screen, which binds CameraX to the
 * start's back camera (host/CameraDevice.kt) and lays the signed-in user's watermark, with the place of the
 * device's fix, over the preview; the shutter takes the picture through ImageCapture and shows the shot
 * over the live preview, the keep button saves the watermarked shot and hands its address back to the caller.
 * Editing the watermark opens the location picker, which lists the place the map address lookup names nearest the fix.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class WatermarkCameraActivityTest {
    @Test
    fun takesAWatermarkPhotoAndHandsItBack() {
        startManifestProviders()
        val app = RuntimeEnvironment.getApplication()
        installCameraDevice()
        UserDatabase.clearUser(app)
        UserDatabase.getDatabase(app)!!.getUserDao().insert(UserSession("dev-1").apply { token = "tok-1"; userId = "u1"; name = "王小明" })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        installPosition(32.06, 118.79, "南京市玄武区中山东路1号")
        val server = BackendStandIn.withDemoData().start()
        StoreStandIn(server).install().places += listOf(StoreStandIn.Place("新街口店", "南京市新街口1号", "江苏省", "南京市", 320100, "玄武区", 32.0415, 118.7781),
            StoreStandIn.Place("人民广场", "上海市黄浦区人民大道1号", "上海市", "上海市", 310100, "黄浦区", 31.2304, 121.4737))
        StartApp.pointAppAt(server.baseUrl)
        initAppHttpClient()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).create()
        var photo: Uri? = null
        val helper = WatermarkCameraHelper(host.get())
        host.start().resume()
        helper.startCamera(enabled = false) { photo = it }
        val started = shadowOf(host.get()).nextStartedActivityForResult

        val controller = Robolectric.buildActivity(WatermarkCameraActivity::class.java, started.intent).create().start().resume().visible()
        val camera = controller.get()
        val views = BindingViewProvider(CameraBinding((camera.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)))
        idleUntil { shownTexts(views.previewContainer).containsAll(listOf("王小明", "南京市玄武区中山东路1号")) }
        assertEquals("取消水印", views.watermarkText.text.toString())
        worded(camera, views.backButton) // the camera's back carries 返回
        assertTrue(shownTexts(views.previewContainer).toString(), shownTexts(views.previewContainer).any { it.startsWith("经纬度：118.7") })

        // 编辑 -> 地点: the picker lists the place nearest the camera's fix
        tapWord(camera, "编辑")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val edit = ShadowDialog.getLatestDialog()
        onScreen(camera, edit.findViewById<android.view.View>(com.ch999.soldalin.R.id.locationView)).performClick() // 地点
        val picker = Robolectric.buildActivity(WatermarkChooseLocationActivity::class.java, shadowOf(camera).nextStartedActivityForResult.intent).setup().get()
        idleUntil { shownTexts(picker.window.decorView).contains("南京市新街口1号") }
        assertTrue(shownTexts(picker.window.decorView).toString(), shownTexts(picker.window.decorView).containsAll(listOf("新街口店", "南京市新街口1号")) &&
            "上海市黄浦区人民大道1号" !in shownTexts(picker.window.decorView))
        tapWord(picker, "取消")
        onScreen(camera, textViewOf(edit.window!!.decorView, "保存")!!).performClick()

        onScreen(camera, views.captureButton).performClick() // the shutter
        idleUntil { views.previewContainer.getChildAt(0).visibility == android.view.View.VISIBLE }
        // the shot, not the live preview, fills the screen
        val screen = camera.window.decorView.let { root -> Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) } }
        val pixel = screen.getPixel(screen.width / 2, screen.height / 2) // the stand-in's picture is 0x4070A0
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - 0x40) < 16 && Math.abs(Color.blue(pixel) - 0xA0) < 16)
        worded(camera, views.backButton) // the shot's back carries 返回 and goes back to the camera
        views.backButton.performClick()
        onScreen(camera, views.captureButton).performClick()
        idleUntil { views.previewContainer.getChildAt(0).visibility == android.view.View.VISIBLE }
        onScreen(camera, views.captureButton).performClick() // keeps it
        idleUntil {
            if (camera.isFinishing && photo == null) shadowOf(host.get()).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
            photo != null
        }
        val saved = File(photo!!.path!!)
        assertTrue(saved.toString(), saved.isFile && saved.length() > 0 && saved.parentFile!!.name == "watermark")
        controller.pause().stop().destroy() // stops the watermark's clock
        ShadowPlaceGeocoder.knownPlaces.clear()
        server.shutdown()
    }

    @Test
    fun aShotHeldSidewaysIsTurnedAlikeAfterSwitchingTheLens() {
        startManifestProviders()
        installCameraDevice()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        WatermarkLog.setLogSink(WatermarkSettings())
        val camera = Robolectric.buildActivity(WatermarkCameraActivity::class.java).setup().get()
        val views = BindingViewProvider(CameraBinding((camera.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)))
        idleUntil { views.captureButton.hasOnClickListeners() }
        val shot = {
            onScreen(camera, views.captureButton).performClick()
            idleUntil { views.previewContainer.getChildAt(0).visibility == android.view.View.VISIBLE }
            ((views.previewContainer.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap.run { "${width}x$height" }
        }
        // held on its side (gravity along the screen's x axis): a shot, back to the camera, the other lens, a shot
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(-9.8f, 0f, 0f)).build())
        val backLens = shot()
        views.backButton.performClick()
        onScreen(camera, views.switchCameraButton).performClick()
        assertEquals(backLens, shot())
    }
}

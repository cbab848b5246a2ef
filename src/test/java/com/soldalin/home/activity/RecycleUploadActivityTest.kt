package com.soldalin.home.activity

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import app.route.HomeRoutes
import com.ch999.soldalin.R
import com.ch999.upload.library.FileUploader
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import host.clickText
import host.idleUntil
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import router.Router
import server.BackendStandIn
import server.CustomerStandIn
import server.RecycleStandIn
import java.io.File

/** Recycle photos: the page's link asks for two, each slot's hint screen picks one from the album, and both reach the recycle order. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecycleUploadActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val recycle = RecycleStandIn(server, CustomerStandIn(server)).install()

    @Before
    fun setUp() {
        startManifestProviders()
        recycle.orders += RecycleStandIn.Order("R1", "E7", "13900001111", null, "12")
        startTenantBackend(server)
        FileUploader.setBaseUrl(server.baseUrl)
        HomeRoutes.register()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // the compressor writes to external cache
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aPhotoPerSlotReachesTheRecycleOrder() {
        val app = RuntimeEnvironment.getApplication()
        Router.openUrl(app, "app/recyclingup?count=2&recoverOrderId=R1")
        val activity = Robolectric.buildActivity(RecycleUploadActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.menu_layout_third).visibility)
        // The toolbar's album entry asks the hint screen for both empty slots.
        assertTrue(clickText(activity.window.decorView, "相册"))
        assertEquals(2, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("count", 0))

        val icons = listOf(R.id.menu_icon_first, R.id.menu_icon_second).map { activity.findViewById<View>(it) }
        listOf(R.id.menu_layout_first, R.id.menu_layout_second).forEachIndexed { slot, layout ->
            activity.findViewById<View>(layout).performClick()
            val hintRequest = shadowOf(activity).nextStartedActivityForResult
            val hint = Robolectric.buildActivity(RecycleUploadHintActivity::class.java, hintRequest.intent).setup().get()
            Thread.sleep(1000) // PictureSelector ignores an album opened again within its double-tap window
            hint.findViewById<View>(R.id.buttonTwo).performClick()
            idleUntil(seconds = 15) { runCatching { PictureSelectionConfig.listener }.getOrNull() != null }
            val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
            val photo = File(app.cacheDir, "slot$slot.jpg").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(photo).toString(); mimeType = "image/jpeg" }))
            PictureSelectionConfig.listener = null
            shadowOf(activity).receiveResult(hintRequest.intent, Activity.RESULT_OK, shadowOf(hint).resultIntent)
            idleUntil(seconds = 15) { icons[slot].getTag(icons[slot].id) == true }
        }

        assertTrue(clickText(activity.window.decorView, "提交"))
        idleUntil(seconds = 15) { recycle.photos.containsKey("R1") }
        val fids = recycle.photos.getValue("R1")
        assertEquals(2, fids.toSet().size)
    }
}

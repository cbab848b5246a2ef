package com.soldalin.menu.activity

import host.idleUntil
import host.laidOut
import host.textViewOf
import host.startManifestProviders
import host.startTenantBackend

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import org.robolectric.shadows.ShadowEnvironment
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.random.Random
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.route.RouteOptions
import com.ch999.soldalin.R
import host.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.Router
import server.BackendStandIn
import server.WorkOrderStandIn

/** Raising a work order: type and priority from the tenant's lists, the form sent, the order kept. */
@RunWith(RobolectricTestRunner::class)
class CreateWorkOrderActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val workOrders = WorkOrderStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        startTenantBackend(server)
        // The editor route that WorkOrderRouteRegistry registers.
        Router.register("endorse/editContent", EndorseEditActivity::class.java, null, RouteOptions())
    }

    @After
    fun tearDown() = server.shutdown()

    /** Opens a row's option list (once the tenant's options have loaded) and picks one. */
    private fun pick(activity: Activity, row: Int, position: Int) {
        var dialog: AlertDialog? = null
        idleUntil {
            dialog?.dismiss()
            activity.findViewById<View>(row).performClick()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog!!.listView.adapter.count > 0
        }
        dialog!!.listView.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun raisesAWorkOrder() {
        val activity = Robolectric.buildActivity(CreateWorkOrderActivity::class.java).setup().get()
        assertTrue(shownTexts(activity.window.decorView).containsAll(listOf("业务类别", "优先级")))
        pick(activity, R.id.problemType, 0)
        pick(activity, R.id.priorityLevel, 0)

        activity.findViewById<EditText>(R.id.formSearchInput).setText("收银机无法开机")
        activity.findViewById<View>(R.id.problemDesc).performClick()
        // the description editor: typed, then its worded, sized confirm hands the text back
        val started = shadowOf(activity).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EndorseEditActivity::class.java, started.intent).setup().get()
        editor.contentEdit.setText("门店一号收银机今早起按电源键没有任何反应")
        val confirm = textViewOf(laidOut(editor.window.decorView), "确定")!!
        assertTrue(confirm.width > 0 && confirm.height > 0)
        confirm.performClick()
        shadowOf(activity).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        activity.findViewById<EditText>(R.id.formInput).setText("13800138000")
        activity.findViewById<View>(R.id.submit).performClick()

        val orders = workOrders.orders
        idleUntil { orders.values.flatten().isNotEmpty() }
        val order = orders.values.flatten().single()
        assertEquals(listOf("收银机无法开机", "系统故障", "紧急", "13800138000"),
            listOf(order.title, order.problemTypeName, order.priorityLevelName, order.phone))
    }

    /** The attachments' "+": a photo and a video picked from the album are compressed before they are listed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPhotoAndVideoAreCompressedIntoTheAttachments() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // the compressor writes to external cache
        val activity = Robolectric.buildActivity(CreateWorkOrderActivity::class.java).setup().get()
        val files = activity.findViewById<AMFileView>(R.id.formFileView)
        val grid = files.findViewById<RecyclerView>(R.id.recyclerView)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_gallery).performClick()
        idleUntil { runCatching { PictureSelectionConfig.listener }.getOrNull() != null }

        // A photo well over the 2 MB line, and a short video, as the album hands them back.
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(1500, 1500, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(IntArray(1500 * 1500) { random.nextInt() or (0xFF shl 24) }, 0, 1500, 0, 0, 1500, 1500)
        val photo = File(app.cacheDir, "shop.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val video = File(app.cacheDir, "shop.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        PictureSelectionConfig.listener.onResult(mutableListOf(
            LocalMedia().apply { path = Uri.fromFile(photo).toString(); mimeType = "image/png" },
            LocalMedia().apply { path = Uri.fromFile(video).toString(); mimeType = "video/mp4" }))
        idleUntil { files.originFileList.size == 2 }

        val (shrunk, clip) = files.originFileList.map { File(Uri.parse(it.filePath).path!!) }
        assertTrue("$shrunk", shrunk.isFile && shrunk.length() < photo.length() && shrunk != photo)
        assertTrue("$clip", clip.isFile && clip != video && clip.readBytes().contentEquals(video.readBytes()))
    }
}

package com.ch999.lib.upload.attachment.view

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityTracker
import app.attachment.template.AttachmentTemplateUploadManager
import app.upload3.DeepLinkRouter
import attachment.template.upload.AttachmentTemplateUploadDependencyImpl
import com.ch999.soldalin.R
import com.ch999.upload.library.FileUploader
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import android.hardware.camera2.CameraMetadata
import com.ch999.lib.upload.attachment.camera.AttachmentTemplateUploadCameraActivity
import host.laidOut
import host.ShadowFileImageDecoder
import host.installHostCamera
import host.onScreen
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.textViewOf
import host.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AttachmentStandIn
import server.BackendStandIn
import java.io.File

/** Attachments by template (W84): an order's attachment link opens the upload page with the attachments the tenant asks for. */
@RunWith(RobolectricTestRunner::class)
class AttachmentTemplateUploadActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val attachments = AttachmentStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        attachments.apply {
            settings += AttachmentStandIn.Setting("1", "身份证正面", "拍清四角", true)
            settings += AttachmentStandIn.Setting("2", "购机合同", "", false)
            uploads["42"] = mutableMapOf("2" to "https://img.example/contract.jpg")
        }
        startTenantBackend(server)
        // As AppInitializer hands it over.
        AttachmentTemplateUploadManager.provider = AttachmentTemplateUploadDependencyImpl()
    }

    @After
    fun tearDown() = server.shutdown()

    /** Taps [opener] (the first slot unless given) and, in the sheet it opens, the row showing [text]. */
    private fun chooseInSheet(activity: AttachmentTemplateUploadActivity, text: String, opener: View? = null) {
        (opener ?: activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.containerId)).performClick()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        laidOut(sheet)
        val row = ArrayList<View>().also { sheet.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        (row.single().parent as View).performClick() // the sheet's row
    }

    private fun openOrdersPage(): Pair<AttachmentTemplateUploadActivity, List<String>> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityTracker.activity = host
        assertTrue(DeepLinkRouter.handleUrl("https://oa.example/app/attachmentTemplateUpload?businessCode=2&orderId=42"))
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(AttachmentTemplateUploadActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        return activity to waitFor {
            shownTexts(laidOut(content)).takeIf { it.contains("购机合同") }
        }
    }

    /** The uploaded ones are marked. */
    @Test
    fun orderLinkListsTheAttachmentsToUpload() {
        val texts = openOrdersPage().second
        // The required one is starred; only the uploaded one can be deleted.
        assertTrue(texts.toString(), texts.containsAll(listOf("配置附件上传", "身份证正面*", "拍清四角")))
        assertTrue(texts.toString(), texts.count { it == "删除" } == 1)
    }

    /** A photo picked from the album by the bar's 快速上传 (every slot still empty: the required one) is uploaded at once and kept with the order. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aPickedPhotoIsUploadedToTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        FileUploader.setBaseUrl(server.baseUrl) // the upload server, as the start points it
        val activity = openOrdersPage().first
        chooseInSheet(activity, "相册", onScreen(activity, textViewOf(activity.window.decorView, "快速上传")!!))
        val photo = File(app.cacheDir, "id-front.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // The album hands back what was picked, as the picker screen does.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(photo).toString(); mimeType = "image/jpeg" }))
        val url = waitFor { attachments.uploads["42"]?.get("1") }
        assertTrue(url, url.isNotEmpty())
    }

    /** The sheet's camera opens the attachment camera; the confirmed shot is uploaded to the order like a picked one. */
    @Test
    @Config(shadows = [ShadowFileImageDecoder::class]) // the preview ImageView decodes the shot from its file
    fun aTakenPhotoIsUploadedToTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        installHostCamera(app, CameraMetadata.LENS_FACING_BACK) // LifecycleCameraController's default
        FileUploader.setBaseUrl(server.baseUrl)
        val activity = openOrdersPage().first
        chooseInSheet(activity, "拍照")
        val started = shadowOf(activity).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(AttachmentTemplateUploadCameraActivity::class.java, started.intent).setup().visible().get()
        // The viewfinder's PreviewView gets its SurfaceView once CameraX has bound the camera.
        waitFor { (camera.findViewById<android.view.ViewGroup>(R.id.flCamera).getChildAt(0) as? android.view.ViewGroup)?.takeIf { it.childCount > 0 } }
        camera.findViewById<View>(R.id.ivCapture).performClick()
        waitFor { camera.findViewById<View>(R.id.tvConfirm).takeIf { it.visibility == View.VISIBLE } }!!.performClick()
        assertTrue(camera.isFinishing)
        shadowOf(activity).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        val url = waitFor { attachments.uploads["42"]?.get("1") }
        assertTrue(url, url.isNotEmpty())
    }
}

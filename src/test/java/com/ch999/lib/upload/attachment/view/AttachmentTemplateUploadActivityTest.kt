package com.ch999.lib.upload.attachment.view

import android.app.Activity
import android.view.View
import app.activity.ActivityTracker
import app.attachment.template.AttachmentTemplateUploadManager
import app.upload3.DeepLinkRouter
import attachment.template.upload.AttachmentTemplateUploadDependencyImpl
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AttachmentStandIn
import server.BackendStandIn

/** An order's attachment link opens the upload page with the attachments the tenant asks for, the uploaded ones marked. */
@RunWith(RobolectricTestRunner::class)
class AttachmentTemplateUploadActivityTest {
    private val server = BackendStandIn.withDemoData()

    @Before
    fun setUp() {
        startManifestProviders()
        AttachmentStandIn(server).install().apply {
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

    @Test
    fun orderLinkListsTheAttachmentsToUpload() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityTracker.activity = host
        assertTrue(DeepLinkRouter.handleUrl("https://oa.example/app/attachmentTemplateUpload?businessCode=2&orderId=42"))
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(AttachmentTemplateUploadActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        val texts = waitFor {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            content.layout(0, 0, 1080, 1920)
            shownTexts(content).takeIf { it.contains("购机合同") }
        }
        // The required one is starred; only the uploaded one can be deleted.
        assertTrue(texts.toString(), texts.containsAll(listOf("配置附件上传", "身份证正面*", "拍清四角")))
        assertTrue(texts.toString(), texts.count { it == "删除" } == 1)
    }
}

package app.upload3

import android.app.Activity
import android.net.Uri
import app.activity.ActivityTracker
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.upload.library.FileUploadResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AttachmentTemplateLinkTest {

    @Test
    fun templateLinkOpensTheUploadPageWithItsParameters() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityTracker.activity = activity

        val handled = DeepLinkRouter.handleUrl(
            "https://oa.example/app/attachmentTemplateUpload?businessCode=recycle&callback=onUploaded&orderId=42"
        )

        assertTrue(handled)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(
            "com.ch999.lib.upload.attachment.view.AttachmentTemplateUploadActivity",
            intent.component?.className
        )
        val param = intent.getSerializableExtra("param") as AttachmentTemplateUploadParam
        assertEquals("recycle", param.businessCode)
        assertEquals("onUploaded", param.jsCallback)
        assertEquals("42", param.rawParams["orderId"])
    }

    @Test
    fun otherLinksAreLeftToTheWebView() {
        assertFalse(DeepLinkRouter.handleUrl("https://oa.example/app/pageList?id=1"))
        assertFalse(DeepLinkRouter.handleUrl(null))
    }

    @Test
    fun uploadResultsFollowTheUploadedNamesAndGetTheirNamesBack() {
        val names = listOf("身份证.jpg", "合同.jpg").map { FileNameCodec.encodeFileName(it) }
        val uriMap = linkedMapOf(
            names[0] to Uri.parse("content://media/1"),
            names[1] to Uri.parse("content://media/2")
        )
        // The server answers in its own order.
        val results = listOf(
            FileUploadResult(fid = "2", fileName = names[1]),
            FileUploadResult(fid = "1", fileName = names[0])
        )

        val merged = FileNameCodec.normalizeResults(results, uriMap)

        assertEquals(listOf("1", "2"), merged.map { it.fid })
        assertEquals(listOf("身份证.jpg", "合同.jpg"), merged.map { it.fileName })
    }
}

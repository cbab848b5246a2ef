package app.upload3

import android.content.Intent
import android.net.Uri
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.upload.attachment.model.data.DefaultAttachmentTemplateUploadParam

/**
 * Opens the template upload page for a link that a web page navigates to, e.g.
 * ".../app/attachmentTemplateUpload?businessCode=x&callback=fn". Every query parameter is kept
 * in rawParams.
 */
object DeepLinkRouter {

    private const val PATH = "app/attachmentTemplateUpload"
    private const val UPLOAD_ACTIVITY =
        "com.ch999.lib.upload.attachment.view.AttachmentTemplateUploadActivity"

    /** True when url is a template upload link; the page is then opened over the current activity. */
    fun handleUrl(url: String?): Boolean {
        if (url.isNullOrEmpty() || !url.contains(PATH)) return false
        val uri = Uri.parse(url)
        val rawParams = HashMap<String, String>()
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { rawParams[name] = it }
        }
        val param = DefaultAttachmentTemplateUploadParam(
            businessCode = rawParams["businessCode"].orEmpty(),
            jsCallback = rawParams["callback"].orEmpty(),
            rawParams = rawParams
        )
        val activity = JiujiContextProvider.getCurrentActivity() ?: return true
        activity.startActivity(Intent().setClassName(activity, UPLOAD_ACTIVITY).putExtra("param", param))
        return true
    }
}

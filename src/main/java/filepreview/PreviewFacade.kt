package filepreview

import app.util4.FileMimeUtil
import app.util4.PageRouter
import com.ch999.View.ImageGalleryActivity
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * Opens a remote file by its kind: images in the gallery screen, everything else through the
 * app's own page router, which shows the address in its web page.
 */
object PreviewFacade {

    /** The kind is read from the file name first, then from the address. */
    fun previewAuto(fileName: String?, url: String?) {
        if (url.isNullOrEmpty()) return
        val context = JiujiContextProvider.getCurrentActivity() ?: JiujiContextProvider.getApplication()
        val mimeType = FileMimeUtil.getMimeType(fileName?.takeIf { it.contains('.') } ?: url).orEmpty()
        if (mimeType.startsWith("image/")) {
            ImageGalleryActivity.launchSimple(context, arrayListOf(url), 2, 0, "")
        } else {
            PageRouter.openUrl(context, url)
        }
    }
}

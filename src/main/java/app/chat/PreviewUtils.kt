/*
 * Shows previews of chat images, videos and other files. openFile picks a path from the MIME type
 * of the file's src: images and videos open in the gallery screen, and any other type goes through
 * downloadPreview. downloadPreview asks the message repository for a preview URL inside the
 * current activity's lifecycleScope, then passes that URL to PreviewFacade. Every entry point
 * returns quietly when its source URL is null or empty.
 */
package app.chat

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torvinor.bauhinia.db.message.EBFile
import com.ch999.View.ImageGalleryActivity
import com.ch999.lib.common.provider.JiujiContextProvider
import app.chat.di.ChatServiceLocator
import app.common.showErrorIfFailed
import app.loading.DialogController
import app.util4.FileMimeUtil
import filepreview.PreviewFacade
import kotlinx.coroutines.launch

internal object PreviewUtils : VideoPreviewer {
    override fun previewImage(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // With no foreground activity, the application context is used as the launch context.
        val activity = JiujiContextProvider.getCurrentActivity()
            ?: JiujiContextProvider.getApplication()
        val urls: ArrayList<String?> = arrayListOf(url)
        ImageGalleryActivity.launchSimple(activity, urls, 2, 0, "")
    }

    override fun previewVideo(videoUrl: String?, preUrl: String?) {
        if (videoUrl.isNullOrEmpty()) {
            return
        }
        val activity = JiujiContextProvider.getCurrentActivity()
            ?: JiujiContextProvider.getApplication()
        val urls: ArrayList<String?> = ArrayList()
        // An empty string stands in for a missing cover URL, so the list always holds exactly one
        // entry.
        urls.add(preUrl ?: "")
        ImageGalleryActivity.launchSimple(activity, urls, 3, 0, videoUrl)
    }

    fun openFile(file: EBFile?) {
        if (file == null) {
            return
        }
        val src = file.src
        if (src.isNullOrEmpty()) {
            return
        }
        // A null MIME type becomes empty, so unknown types fall through to downloadPreview.
        val mimeType = FileMimeUtil.getMimeType(src).orEmpty()
        when {
            mimeType.contains("image/") -> previewImage(src)
            mimeType.contains("video/") -> previewVideo(src)
            else -> downloadPreview(src, file.fname)
        }
    }

    fun downloadPreview(
        src: String?,
        fileName: String?,
    ) {
        if (src.isNullOrEmpty()) {
            return
        }
        // lifecycleScope needs an AppCompatActivity, so the preview is skipped when the current
        // activity is not one.
        val activity = JiujiContextProvider.getCurrentActivity() as? AppCompatActivity
            ?: return
        activity.lifecycleScope.launch {
            val dialogController = activity as? DialogController
            dialogController?.showLoading()
            val result = ChatServiceLocator.messageRepository.getPreviewUrl(src)
            // Loading is dismissed before the result is checked, so the dialog closes on both
            // success and failure.
            dialogController?.dismissLoading()
            result.showErrorIfFailed().onSuccess { url ->
                PreviewFacade.previewAuto(fileName, url)
            }
        }
    }
}

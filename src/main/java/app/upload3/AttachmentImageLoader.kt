package app.upload3

import android.widget.ImageView
import app.image.ImageLoader
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData

/**
 * Loads a template's picture: the one picked on the device first, then the uploaded one (unless it
 * was deleted), else the template's example image.
 */
object AttachmentImageLoader {

    fun loadThumbnail(data: AttachmentTemplateUploadTemplateData?, view: ImageView?) {
        if (data == null || view == null) return
        val selected = data.selectedImage
        val uploaded = data.uploadedImage
        when {
            selected != null -> ImageLoader.loadUri(selected, view)
            !uploaded.isNullOrEmpty() && !data.isUploadedImageDeleted -> ImageLoader.loadUrl(uploaded, view)
            else -> ImageLoader.loadUrl(data.exampleImage, view)
        }
    }
}

/*
 * Supplies the app-side services that the attachment template upload flow calls. It picks a
 * business handler from the parameter's business code, asks for permissions through a permission
 * dialog, opens the media picker, shows a message through the image gallery viewer, and compresses
 * a template's chosen image. The methods keep no state between calls. compressTemplateData is the
 * only suspending one: it turns the callback-based compressor into a coroutine and writes the
 * result back into the template data it was given.
 */
package attachment.template.upload

import androidx.appcompat.app.AppCompatActivity
import app.attachment.template.AttachmentTemplateUploadHandler
import app.attachment.template.AttachmentTemplateUploadProvider
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.util4.uri
import app.util4.AppUtils
import app.util4.MediaPicker2
import app.util4.PermissionHelper
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.luck.picture.lib.entity.LocalMedia
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import ui.permission.PermissionRequestDialog

class AttachmentTemplateUploadDependencyImpl : AttachmentTemplateUploadProvider {

    override fun getHandler(param: AttachmentTemplateUploadParam): AttachmentTemplateUploadHandler? {
        // Only business codes "2" and "3" get a handler, so any other value makes this return
        // null.
        return when (param.businessCode) {
            "2" -> AttachmentTemplateUploadOrderBusinessHandler()
            "3" -> AttachmentTemplateUploadFanXingRecycleBusinessHandler()
            else -> null
        }
    }

    override fun requestPermission(
        activity: AppCompatActivity,
        onPermissionResult: (granted: Boolean) -> Unit
    ) {
        val dialog =
            PermissionRequestDialog(activity)
        // The numeric id chooses which request the dialog makes, and the granted flag goes
        // straight to the caller's callback.
        dialog.requestByIdBoolean(
            4099,
            onPermissionResult
        )
    }

    override fun checkPermission(
        activity: AppCompatActivity,
        onPermissionResult: (granted: Boolean) -> Unit
    ) {
        val dialog =
            PermissionRequestDialog(activity)
        // Makes the same dialog call as requestPermission and differs only in the request id.
        dialog.requestByIdBoolean(
            4103,
            onPermissionResult
        )

    }

    override fun selectLocalMedia(
        activity: AppCompatActivity,
        selectedCount: Int,
        callback: (List<LocalMedia>) -> Unit
    ) {
        AppUtils.requestMediaPicker(activity, null, selectedCount, PictureSelectCallback(callback))
    }

    /**
     * Turns the picker's listener into a plain lambda. A cancelled pick never calls the callback,
     * so callers get nothing rather than an empty list.
     */
    private class PictureSelectCallback(private val callback: (List<LocalMedia>) -> Unit) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(list: MutableList<LocalMedia>) {
            callback(list)
        }

        override fun onCancel() {
        }

    }

    override fun reportMessage(message: String?) {
        // A null or empty message is dropped and nothing is shown.
        if (message.isNullOrEmpty()) {
            return
        }
        val activity = JiujiContextProvider.getCurrentActivity()
        // Uses the foreground activity if there is one and the application context otherwise, and
        // shows the message as the only list entry, starting at index 0.
        PermissionHelper.openImageGallery(activity ?: JiujiContextProvider.getApplication(), arrayListOf(message), 0)
    }

    override suspend fun compressTemplateData(
        activity: AppCompatActivity,
        data: AttachmentTemplateUploadTemplateData
    ): Result<AttachmentTemplateUploadTemplateData?> {
        // Suspends until the compressor reports back. Failures resume with an exception, so the
        // caller sees a thrown NullPointerException rather than Result.failure.
        return suspendCoroutine { continuation ->
            val oldSelectedImageLocalMedia = data.selectedImageLocalMedia
            if (oldSelectedImageLocalMedia == null) {
                continuation.resumeWithException(NullPointerException("compress data.selectedImageLocalMedia is null"))
            } else {
                // Only the one selected image is compressed, so only the first URI of the result
                // list is used.
                MediaPicker2.startCompression<android.net.Uri>(
                    activity,
                    listOf(oldSelectedImageLocalMedia),
                    false,
                    0
                ) { sortedResultUriList ->

                    val compressUri = sortedResultUriList.firstOrNull()
                    if (compressUri != null) {
                        // The new media keeps only the compressed URI and the original flag. No
                        // other field of the old media is carried over.
                        val localMedia = LocalMedia().apply {
                            uri = compressUri
                            this.isOriginal = oldSelectedImageLocalMedia.isOriginal
                        }
                        // Changes the passed data in place and returns the same object, so the
                        // caller's reference already holds the compressed media with isCompressed
                        // set to true.
                        data.selectedImageLocalMedia = localMedia
                        data.isCompressed = true

                        continuation.resume(Result.success<AttachmentTemplateUploadTemplateData?>(data))
                    } else {
                        continuation.resumeWithException(NullPointerException("compress result uris is null"))
                    }
                }
            }
        }

    }

    companion object
}

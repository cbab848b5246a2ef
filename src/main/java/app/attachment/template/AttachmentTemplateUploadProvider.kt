/*
 * Supplies the app-side services the upload flow needs: resolving a handler for a param, checking
 * and requesting permissions, picking local media up to a count, compressing one template item and
 * reporting messages. The manager forwards to it and relies on it for every handler lookup.
 */
package app.attachment.template

import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.luck.picture.lib.entity.LocalMedia

interface AttachmentTemplateUploadProvider {

    fun getHandler(param: AttachmentTemplateUploadParam):AttachmentTemplateUploadHandler?

    fun checkPermission(activity: AppCompatActivity, onPermissionResult: (hasPermission: Boolean) -> Unit)

    fun requestPermission(activity: AppCompatActivity, onPermissionResult: (granted: Boolean) -> Unit)

    fun selectLocalMedia(activity: AppCompatActivity, maxCount:Int, callback: (List<LocalMedia>) -> Unit )

    suspend fun compressTemplateData(
        activity: AppCompatActivity,
        data: AttachmentTemplateUploadTemplateData
    ): Result<AttachmentTemplateUploadTemplateData?>

    fun reportMessage(message: String?)
}

/*
 * Bridges the async callback of the recycle upload request to a suspended caller. An error resumes
 * the continuation with that failure. On success the response body is ignored and the handler's
 * completeUpload builds the result and resumes with it, so this class never resumes on success
 * itself.
 */
package attachment.template.upload

import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadResultData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.ch999.upload.library.FileUploadResult
import app.net.callback.NoOpCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RecycleTemplateListCallback(
    private val continuation: Continuation<Result<AttachmentTemplateUploadResultData>>,
    private val handler: AttachmentTemplateUploadFanXingRecycleBusinessHandler,
    private val param: AttachmentTemplateUploadParam,
    private val itemsByNameMap: LinkedHashMap<String, AttachmentTemplateUploadTemplateData>,
    private val sortedResultList: List<FileUploadResult>
) : NoOpCallback<Any>() {
    override fun onError(e: Throwable) {
        continuation.resume(Result.failure(e))
    }

    /**
     * The result value is unused; reaching this method is the only signal needed.
     */
    override fun onSuccess(result: Any) {
        handler.completeUpload(
            param,
            continuation,
            itemsByNameMap,
            sortedResultList
        )
    }

}

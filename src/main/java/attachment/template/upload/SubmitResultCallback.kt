/*
 * Turns the response to the order submission into the caller's result. Each file check is split by
 * isSuccess. With no failures the full upload list is returned; otherwise a
 * SoldalinAttachmentTemplateUploadSubmitResultError carries the server tips, the failed checks and
 * only the uploads the server accepted.
 */
package attachment.template.upload

import com.ch999.soldalin.dependency.upload.model.data.SoldalinAttachmentTemplateUploadSubmitResultData
import com.ch999.soldalin.dependency.upload.model.data.SoldalinAttachmentTemplateUploadSubmitResultError
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadResultData
import com.ch999.upload.library.FileUploadResult
import app.core.ErrorReporter
import app.common.AppConfig
import app.net.callback.NoOpCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SubmitResultCallback(
    private val continuation: Continuation<Result<AttachmentTemplateUploadResultData>>,
    private val fileList: List<FileUploadResult>
) : NoOpCallback<SoldalinAttachmentTemplateUploadSubmitResultData>() {
    override fun onError(e: Throwable) {
        // The caller is resumed first, and then the failure is reported with the exception
        // message.
        continuation.resume(Result.failure(e))
        ErrorReporter.sendReport(
            "appNeoAttachmentTemplateUpload",
            "android业务接口保存失败：url:${AppConfig.moaUrl}/small-oa/sysAttachment/order/attachment-setting/upload/v2, msg:${e.message}"
        )
    }

    override fun onSuccess(result: SoldalinAttachmentTemplateUploadSubmitResultData) {
        // A null check list counts as no failures, so the whole fileList is returned as a success.
        val (success, failed) = (result.fileCheckResultDTOS ?: emptyList()).partition {
            it.isSuccess
        }
        val successFiles = success.map { it.filename }
        if (failed.isEmpty()) {
            // 全部成功
            continuation.resume(
                Result.success(
                    AttachmentTemplateUploadResultData(
                        list = fileList
                    )
                )
            )
        } else {
            // 部分失败
            val newList: List<FileUploadResult> = fileList.filter {
                // Uploads are matched by file name. With uploads a.jpg and b.jpg and checks {a.jpg
                // ok, b.jpg failed}, newList is [a.jpg]; an upload with no check entry is also
                // dropped here.
                successFiles.contains(it.fileName)
            }
            continuation.resume(
                Result.failure(
                    SoldalinAttachmentTemplateUploadSubmitResultError(
                        message = result.tips,
                        failedItems = failed,
                        successUploadResultData = AttachmentTemplateUploadResultData(
                            list = newList
                        )
                    )
                )
            )
        }
    }

}

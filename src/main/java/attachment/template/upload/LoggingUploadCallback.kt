/*
 * Wraps a batch upload callback and passes both outcomes straight through. On failure it also
 * sends an error report that names the batch upload URL and the neo-allowance-template collection.
 */
package attachment.template.upload

import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import app.core.ErrorReporter

internal class LoggingUploadCallback(
    private val callback: FileUploader.BatchUploadCallback
) : FileUploader.BatchUploadCallback {
    override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
        callback.uploadBatchSuccess(uploadResults)
    }

    override fun uploadBatchFail(errorMsg: String) {
        callback.uploadBatchFail(errorMsg)
        // The report is sent after the failure is forwarded, so the caller hears of the failure
        // first.
        ErrorReporter.sendReport(
            "appNeoAttachmentTemplateUpload",
            "android文件上传失败：url:${FileUploader.getBaseUrl()}/api/upload/batch/v1, collection:neo-allowance-template, msg:$errorMsg"
        )
    }

}

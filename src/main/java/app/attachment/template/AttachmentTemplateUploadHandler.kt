/*
 * Describes the per-business hooks behind attachment template uploads. These cover fetching and
 * auditing a template list, answering flag queries about a template, uploading one item with
 * progress, and submitting and recording the collected results. Every method receives the same
 * param, which the manager also uses to pick the implementation, so one implementation may serve
 * several kinds of param.
 */
package app.attachment.template

import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateAuditData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadResultData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateListData
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader

interface AttachmentTemplateUploadHandler {

    /**
     * The return type allows null as well as a failed Result, and the manager itself returns null
     * when no handler matches the param.
     */
    suspend fun fetchTemplateList(
        param: AttachmentTemplateUploadParam
    ): Result<AttachmentTemplateUploadTemplateListData>?

    fun isTemplateSupported(param: AttachmentTemplateUploadParam):Boolean

    suspend fun auditUploadTemplate(param: AttachmentTemplateUploadParam):Result<AttachmentTemplateAuditData>?

    fun isTemplateEditable(param: AttachmentTemplateUploadParam):Boolean

    fun getTemplateTitle(param: AttachmentTemplateUploadParam):String?

    fun isTemplateRequired(param: AttachmentTemplateUploadParam):Boolean

    fun isCompressionRequired(param: AttachmentTemplateUploadParam):Boolean

    /**
     * The outcome arrives only through the callback. When no handler matches, the manager calls
     * uploadFail on it itself and never reaches this method.
     */
    fun uploadTemplateDataWithProgress(
        param: AttachmentTemplateUploadParam,
        activity: AppCompatActivity,
        templateData: AttachmentTemplateUploadTemplateData,
        callback: FileUploader.ProgressUploadCallback
    )

    /**
     * The Result is non-null, so callers get a failure rather than null, which is how the manager
     * reports a missing handler.
     */
    suspend fun submitUploadResult(
        param: AttachmentTemplateUploadParam,
        activity: AppCompatActivity,
        templateList: List<AttachmentTemplateUploadTemplateData>,
        uploadResultList: List<FileUploadResult>
    ):Result<AttachmentTemplateUploadResultData>

    fun recordUploadResult(
        param: AttachmentTemplateUploadParam,
        allTemplateList: AttachmentTemplateUploadTemplateListData,
        uploadResultData: AttachmentTemplateUploadResultData
    )

    suspend fun uploadTemplateListData(
        param: AttachmentTemplateUploadParam,
        activity: AppCompatActivity,
        listData: AttachmentTemplateUploadTemplateListData
    ):Result<AttachmentTemplateUploadResultData>

    suspend fun uploadWithParams(
        param: AttachmentTemplateUploadParam,
        otherParam: HashMap<String, Any>
    ):Result<Any?>?
}

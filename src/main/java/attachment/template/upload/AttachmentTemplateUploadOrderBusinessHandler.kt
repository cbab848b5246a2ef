/*
 * Handles order attachment templates. It fetches the required template list, uploads the chosen
 * URIs to the "neo-allowance-template" collection with failures logged, and then submits the
 * resulting file items to the order attachment-setting endpoint. SubmitResultCallback turns the
 * response to that submission into the caller's result, including a partial-failure error. Unlike
 * the recycle handler, this one supports templates and requires compression.
 */
package attachment.template.upload

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.common.AppConfig
import app.util4.UploadHelper
import com.ch999.soldalin.dependency.upload.model.data.SoldalinAttachmentTemplateUploadSubmitResultData
import com.ch999.soldalin.dependency.upload.model.data.SoldalinAttachmentTemplateUploadTemplateListData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadResultData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateListData
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import http.HttpClient
import kotlin.coroutines.Continuation

class AttachmentTemplateUploadOrderBusinessHandler :
    AttachmentTemplateUploader() {
    override fun isTemplateSupported(param: AttachmentTemplateUploadParam): Boolean = true

    override suspend fun fetchTemplateList(param: AttachmentTemplateUploadParam): Result<AttachmentTemplateUploadTemplateListData> {
        return getTemplateListData(param)
    }

    /**
     * This value must stay equal to the collection passed in uploadUris and to the one named in
     * LoggingUploadCallback's report message.
     */
    override fun getUploadCollection(param: AttachmentTemplateUploadParam): String {
        return "neo-allowance-template"
    }

    override fun uploadUris(
        activity: AppCompatActivity,
        urisByReplacedNameMap: LinkedHashMap<String, Uri>,
        callback: FileUploader.BatchUploadCallback
    ) {
        // Wrapping the callback means every batch failure is forwarded to the caller and is also
        // reported.
        UploadHelper(activity).uploadUriMapCopy(
            urisByReplacedNameMap,
            LoggingUploadCallback(callback),
            "neo-allowance-template"
        )
    }

    override fun resumeWithResults(
        param: AttachmentTemplateUploadParam,
        continuation: Continuation<Result<AttachmentTemplateUploadResultData>>,
        sortedResultList: List<FileUploadResult>,
        itemsByNameMap: LinkedHashMap<String, AttachmentTemplateUploadTemplateData>,
        urisByReplacedNameMap: LinkedHashMap<String, Uri>
    ) {
        // The caller's raw params form the body and the built file items go in as "files";
        // SubmitResultCallback resumes the continuation later, not this method.
        HttpClient.postAs(
            SoldalinAttachmentTemplateUploadSubmitResultData::class.java,
            AppConfig.moaUrl + "/small-oa/sysAttachment/order/attachment-setting/upload/v2"
        )
            .setBody(param.rawParams)
            .setParam("files", buildFileItems(itemsByNameMap, sortedResultList))
            .executeAsync(SubmitResultCallback(continuation, sortedResultList))
    }

    /**
     * Compression is requested for every param.
     */
    override fun isCompressionRequired(param: AttachmentTemplateUploadParam): Boolean = true

    suspend fun getTemplateListData(param: AttachmentTemplateUploadParam): Result<AttachmentTemplateUploadTemplateListData> {
        val datasResult = HttpClient.getAs(
            SoldalinAttachmentTemplateUploadTemplateListData::class.java,
            AppConfig.moaUrl + "/small-oa/order/attachment-setting/need-upload-list/v2"
        )
            .setParams(param.rawParams).awaitResult()
        // A failed request or a mapping exception becomes a failed Result; a null settings list
        // gives no templates.
        return runCatching {
            val datas = datasResult.getOrThrow()
            val list = (datas.attachmentSettingsList ?: emptyList()).map {
                AttachmentTemplateUploadTemplateData(
                    id = it.id ?: "",
                    title = it.name,
                    desc = it.description,
                    isRequired = it.require,
                    exampleImage = it.examplePicUrl,
                    exampleDesc = it.examplePicName,
                    uploadedImage = it.uploadedImage
                )
            }
            AttachmentTemplateUploadTemplateListData(list, datas.showWatermark)
        }
    }
}

/*
 * Handles the recycle flow's attachment templates. It fetches the template list from the recycle
 * template endpoint, and once the files are uploaded it posts their file items, together with the
 * caller's raw params, to the recycle upload endpoint. That post reports back through
 * RecycleTemplateListCallback, which resumes the caller's continuation with the error on failure
 * or hands control back to completeUpload on success, so each path resumes it once.
 * recordUploadResult copies fids from the upload result's tag onto the templates before passing
 * everything on to the base class.
 */
package attachment.template.upload

import android.net.Uri
import app.common.AppConfig
import com.ch999.soldalin.dependency.upload.model.data.SoldalinAttachmentTemplateUploadTemplateData
import com.ch999.soldalin.dependency.upload.model.data.SoldalinAttachmentTemplateUploadTemplateListData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadResultData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateListData
import com.ch999.upload.library.FileUploadResult
import http.HttpClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AttachmentTemplateUploadFanXingRecycleBusinessHandler :
    AttachmentTemplateUploader() {
    /**
     * Returns false for every param, as isCompressionRequired below does.
     */
    override fun isTemplateSupported(param: AttachmentTemplateUploadParam): Boolean {
        return false
    }

    override suspend fun fetchTemplateList(param: AttachmentTemplateUploadParam): Result<AttachmentTemplateUploadTemplateListData> {
        return getTemplateListData(param)
    }

    override fun resumeWithResults(
        param: AttachmentTemplateUploadParam,
        continuation: Continuation<Result<AttachmentTemplateUploadResultData>>,
        sortedResultList: List<FileUploadResult>,
        itemsByNameMap: LinkedHashMap<String, AttachmentTemplateUploadTemplateData>,
        urisByReplacedNameMap: LinkedHashMap<String, Uri>
    ) {
        // The response is read as Any and never inspected; only whether the call succeeds or fails
        // decides what RecycleTemplateListCallback does next.
        HttpClient.postAs(
            Any::class.java,
            AppConfig.moaUrl + "/small-oa/recover/third-recycle/upload-file/v1"
        )
            .setBody(param.rawParams)
            .setParam("files", buildFileItems(itemsByNameMap, sortedResultList))
            .executeAsync(
                RecycleTemplateListCallback(
                    continuation,
                    this@AttachmentTemplateUploadFanXingRecycleBusinessHandler,
                    param,
                    itemsByNameMap,
                    sortedResultList
                )
            )
    }

    override fun isCompressionRequired(param: AttachmentTemplateUploadParam): Boolean {
        return false
    }

    override fun recordUploadResult(
        param: AttachmentTemplateUploadParam,
        allTemplateList: AttachmentTemplateUploadTemplateListData,
        uploadResultData: AttachmentTemplateUploadResultData
    ) {
        // The original tag is kept unchanged so that it reaches the base class under the "list"
        // key, next to the rewritten templates.
        val list = uploadResultData.tag
        val templateList = allTemplateList.list
        val recordedTemplateList: List<SoldalinAttachmentTemplateUploadTemplateData> =
            (templateList ?: emptyList()).map { templateData ->
                val remodel =
                    SoldalinAttachmentTemplateUploadTemplateData.fromTemplateData(templateData)
                val tag = uploadResultData.tag
                if (tag is List<*>) {
                    tag.forEach {
                        if (it is Map<*, *>) {
                            // The match uses ==, and when several tag entries share one
                            // attachmentSettingsId the last one wins; a fid that is not a String
                            // becomes null. For example, a template with id "7" and a tag entry
                            // {attachmentSettingsId: "7", fid: "f1"} gets fid "f1".
                            if (remodel.id == it["attachmentSettingsId"]) {
                                remodel.fid = it["fid"] as? String
                            }
                        }
                    }
                }
                return@map remodel
            }
        super.recordUploadResult(
            param,
            allTemplateList,
            AttachmentTemplateUploadResultData(
                uploadResultData.list, mapOf(
                    Pair("list", list),
                    Pair(
                        "templateList",
                        recordedTemplateList
                    )
                )
            )
        )
    }


    internal fun completeUpload(
        param: AttachmentTemplateUploadParam,
        continuation: Continuation<Result<AttachmentTemplateUploadResultData>>,
        itemsByNameMap: LinkedHashMap<String, AttachmentTemplateUploadTemplateData>,
        sortedResultList: List<FileUploadResult>,
    ) {
        // Without a jsCallback the result carries only the sorted uploads with a null tag, and
        // setUploadedImages is skipped; otherwise the built file items become the tag.
        if (param.jsCallback.isEmpty()) {
            continuation.resume(Result.success(AttachmentTemplateUploadResultData(sortedResultList, null)))
            return
        }
        setUploadedImages(itemsByNameMap, sortedResultList)
        val files = buildFileItems(itemsByNameMap, sortedResultList)
        continuation.resume(Result.success(AttachmentTemplateUploadResultData(sortedResultList, files)))
    }


    suspend fun getTemplateListData(param: AttachmentTemplateUploadParam): Result<AttachmentTemplateUploadTemplateListData> {
        val datasResult = HttpClient.getAs(
            SoldalinAttachmentTemplateUploadTemplateListData::class.java,
            AppConfig.moaUrl + "/small-oa/recover/third-recycle/file-upload-tpl/v1"
        )
            .setParams(param.rawParams).awaitResult()
        // runCatching turns both a failed request (rethrown by getOrThrow) and any mapping
        // exception into a failed Result; a null settings list yields an empty template list.
        return runCatching {
            val datas = datasResult.getOrThrow()
            val list = (datas.attachmentSettingsList ?: emptyList()).map {
                it.toTemplateData()
            }
            return@runCatching AttachmentTemplateUploadTemplateListData(list, datas.showWatermark)
        }
    }

}

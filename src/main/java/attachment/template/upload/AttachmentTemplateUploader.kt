/*
 * Base handler for attachment template uploads. Subclasses change it by overriding the upload
 * collection, the URI upload step and, above all, resumeWithResults. The batch path keys each
 * template by title plus file extension, uploads the selected URIs, merges the results and passes
 * them with both key maps to resumeWithResults, which must resume the suspended caller. The
 * single-file path uploads one URI with progress and records its extension, so that
 * submitUploadResult can rebuild the same keys later. recordUploadResult posts the result tag as a
 * quoted script string on the main-thread bus.
 */
package attachment.template.upload

import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import app.attachment.template.AttachmentTemplateUploadHandler
import app.attachment.template.AttachmentTemplateUploadManager
import app.bus.MainThreadBus
import app.bus.Message2
import app.util4.FileUtils
import app.util4.UploadHelper
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateAuditData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadResultData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateListData
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class AttachmentTemplateUploader : AttachmentTemplateUploadHandler {
    // 封装的文件上传流程
    override suspend fun uploadTemplateListData(
        param: AttachmentTemplateUploadParam,
        activity: AppCompatActivity,
        templateListData: AttachmentTemplateUploadTemplateListData,
    ): Result<AttachmentTemplateUploadResultData> {

        // A null list counts as empty, which leads to the early success below.
        val allTemplateList = templateListData.list ?: arrayListOf()

        val itemsByNameMap = linkedMapOf<String, AttachmentTemplateUploadTemplateData>()
        // name -> replaced fileName -> selectedFileUri
        val urisByReplacedNameMap = linkedMapOf<String, Uri>()
        for (i in allTemplateList) {
            // Templates with no selected image are skipped and play no part in the upload or the
            // later lookups.
            val selectedImage = i.selectedImage ?: continue
            val suffix = FileUtils.getExtensionWithDot(activity, selectedImage)// ".jpg"
            // The key is the title plus the dotted extension: title "Front" with a JPEG gives
            // "Front.jpg", and a null title gives just ".jpg". Templates with the same key
            // overwrite each other, and the last one wins.
            val itemKey = (i.title?.toString() ?: "") + suffix
            itemsByNameMap[itemKey] = i

            // The URI map is keyed by the name from resolveFileName, while itemsByNameMap keeps
            // the raw title-plus-extension key.
            val fileName = AttachmentTemplateUploadManager.resolveFileName(itemKey)
            urisByReplacedNameMap[fileName] = selectedImage
        }

        // 如果没有图片可上传则直接返回
        if (urisByReplacedNameMap.isEmpty()) {
            // With nothing to upload, returns success at once without suspending, and the result
            // is built from null instead of a result list.
            return Result.success(AttachmentTemplateUploadResultData(null))
        }

        // The caller stays suspended until one of the two batch callbacks runs, and each of them
        // resumes the continuation exactly once.
        return suspendCoroutine { continuation ->

            uploadUris(activity, urisByReplacedNameMap, object : FileUploader.BatchUploadCallback {
                override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                    // Upload results are merged against the resolved-name map before
                    // resumeWithResults gets them.
                    val newResultList = AttachmentTemplateUploadManager.mergeUploadResults(
                        uploadResults,
                        urisByReplacedNameMap
                    )

                    resumeWithResults(
                        param,
                        continuation,
                        newResultList,
                        itemsByNameMap,
                        urisByReplacedNameMap
                    )
                }

                override fun uploadBatchFail(errorMsg: String) {
                    // A batch failure becomes Result.failure carrying the error message, not a
                    // thrown exception.
                    continuation.resume(Result.failure(RuntimeException(errorMsg)))
                }
            })
        }
    }

    /**
     * 上传所有Uri
     */
    open fun uploadUris(
        activity: AppCompatActivity,
        urisByReplacedNameMap: LinkedHashMap<String, Uri>,
        callback: FileUploader.BatchUploadCallback,
    ) {
        // Uploads the whole ordered map in one batch. Subclasses may override this to upload
        // another way.
        UploadHelper(activity).uploadUriMap(urisByReplacedNameMap, null, callback)
    }

    /**
     * 使用已有的上传结果组装模板上传结果
     */
    override suspend fun submitUploadResult(
        param: AttachmentTemplateUploadParam,
        activity: AppCompatActivity,
        templates: List<AttachmentTemplateUploadTemplateData>,
        results: List<FileUploadResult>,
    ): Result<AttachmentTemplateUploadResultData> {
        // Builds the same two maps from templates that were already uploaded, then resumes
        // straight away through resumeWithResults, which must resume this continuation or the
        // caller never returns.
        return suspendCoroutine { continuation ->
            val itemsByNameMap = linkedMapOf<String, AttachmentTemplateUploadTemplateData>()
            val urisByReplacedNameMap = linkedMapOf<String, Uri>()
            templates.forEach {
                // The key depends on selectedFileSuffix, which uploadTemplateDataWithProgress
                // stores, so without it the key is just the title. Unlike the batch path, the URI
                // map here uses this raw key too.
                val fileNameKey = (it.title?.toString() ?: "") + (it.selectedFileSuffix ?: "")
                itemsByNameMap[fileNameKey] = it
                val fileUri = it.selectedImage
                // Templates with no URI still stay in itemsByNameMap, so their results can still
                // be matched.
                if (fileUri != null) {
                    urisByReplacedNameMap[fileNameKey] = fileUri
                }
            }

            resumeWithResults(param, continuation, results, itemsByNameMap, urisByReplacedNameMap)
        }
    }

    /**
     * 单个模板文件上传流程
     */
    override fun uploadTemplateDataWithProgress(
        param: AttachmentTemplateUploadParam,
        activity: AppCompatActivity,
        templateData: AttachmentTemplateUploadTemplateData,
        callback: FileUploader.ProgressUploadCallback,
    ) {
        val selectedImage = templateData.selectedImage
        // With no selected file, reports failure through the callback and uploads nothing.
        if (selectedImage == null) {
            callback.uploadFail("上传文件时 fileUri 为 null")
            return
        }
        // Stored here so that submitUploadResult can later rebuild the title-plus-extension key.
        templateData.selectedFileSuffix = FileUtils.getExtensionWithDot(activity, selectedImage)
        val application = JiujiContextProvider.getApplication()
        // Uses the application context, the upload URL from UploadHelper and the collection from
        // getUploadCollection, so subclasses can send the file elsewhere.
        FileUploader.createBuilder(application)
            .setBaseUrl(UploadHelper(application).uploadUrl)
            .getClient()
            .uploadUri(getUploadCollection(param), 0, selectedImage, callback)
    }

    /**
     * 上传使用的集合名
     */
    open fun getUploadCollection(param: AttachmentTemplateUploadParam): String {
        // Default collection for any handler that does not override this.
        return "jiuxunyunneo"
    }

    /**
     * 以上传结果恢复协程
     */
    open fun resumeWithResults(
        param: AttachmentTemplateUploadParam,
        continuation: Continuation<Result<AttachmentTemplateUploadResultData>>,
        sortedResultList: List<FileUploadResult>,
        itemsByNameMap: LinkedHashMap<String, AttachmentTemplateUploadTemplateData>,
        urisByReplacedNameMap: LinkedHashMap<String, Uri>,
    ) {

        // 所有操作结束后的data
        continuation.resume(Result.success(AttachmentTemplateUploadResultData(sortedResultList, null)))
    }

    /**
     * 构建上传后的文件信息
     */
    fun buildFileItems(
        itemsByNameMap: Map<String, AttachmentTemplateUploadTemplateData>,
        sortedResultList: List<FileUploadResult>,
    ): Any {

        // Holds one map per result whose file name matches a template key, in the order of
        // sortedResultList.
        val fileItems = mutableListOf<Map<String, Any?>>()

        sortedResultList.forEach { result ->
            val item = itemsByNameMap[result.fileName] ?: return@forEach
            // fileUrl fills both the URL and the path field, and the template's id goes into
            // attachmentSettingsId.
            fileItems.add(
                mapOf(
                    "fid" to result.fid,
                    "fileName" to result.fileName,
                    "fileSize" to result.size,
                    "fileExtension" to FileUtils.getFileExtension(result.fileName),
                    "fileUrl" to result.fileUrl,
                    "filePath" to result.fileUrl,
                    "attachmentSettingsId" to item.id
                )
            )
        }

        // Declared as Any, but the value is this list of maps.
        return fileItems
    }

    // 设置上传结果图片
    fun setUploadedImages(
        itemsByNameMap: Map<String, AttachmentTemplateUploadTemplateData>,
        sortedResultList: List<FileUploadResult>,
    ) {
        sortedResultList.forEach { result ->
            val item = itemsByNameMap[result.fileName] ?: return@forEach
            // Writes each matched result's URL into its template's uploadedImage, which changes
            // the caller's template objects in place. Unmatched results are ignored.
            item.uploadedImage = result.fileUrl
        }
    }

    /**
     * The default handler has no audit step and returns null instead of a Result.
     */
    override suspend fun auditUploadTemplate(param: AttachmentTemplateUploadParam): Result<AttachmentTemplateAuditData>? = null

    override suspend fun uploadWithParams(
        param: AttachmentTemplateUploadParam,
        map: HashMap<String, Any>,
    ): Result<Any?>? {
        // Returns null rather than a Result, since the base handler does no parameter upload.
        return null
    }

    /**
     * Templates are editable for every parameter unless a subclass overrides this.
     */
    override fun isTemplateEditable(param: AttachmentTemplateUploadParam) = true

    override fun isTemplateRequired(param: AttachmentTemplateUploadParam): Boolean {
        // 未设置 uploadProgress 时默认为 true
        return param.rawParams?.get("uploadProgress")?.lowercase().run {
            // Case-insensitive: a missing value or missing rawParams, "1", or "true"/"TRUE" makes
            // the template required. "0", "false" or any other text makes it optional.
            this == null || this == "1" || this == "true"
        }
    }

    override fun getTemplateTitle(param: AttachmentTemplateUploadParam): String {
        // Returns the platform's DCIM directory-name constant whatever the parameter is.
        return Environment.DIRECTORY_DCIM
    }

    override fun recordUploadResult(
        param: AttachmentTemplateUploadParam,
        allTemplateList: AttachmentTemplateUploadTemplateListData,
        uploadResultData: AttachmentTemplateUploadResultData,
    ) {
        // 上传结果回调
        if (param.jsCallback.isEmpty()) {
            // With no script callback name, nothing is posted.
            return
        }

        // The payload is always a single-quoted script string. A null tag gives the empty string
        // '', a String tag is quoted as it is, and any other tag is first turned into JSON with
        // Gson.
        val payload = when {
            uploadResultData.tag == null -> "''"
            uploadResultData.tag is String -> quoteJsString(uploadResultData.tag.toString())
            else -> quoteJsString(Gson().toJson(uploadResultData.tag))
        }

        // Posts on the main-thread bus with the callback name as tag and the quoted string as
        // payload, for whichever receiver handles this message id.
        MainThreadBus.getInstance().post(Message2(40004).apply {
            this.tag = param.jsCallback
            this.payload = payload
        })
    }

    private fun quoteJsString(value: String): String {
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled: a'b\c becomes 'a\'b\\c'.
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'"
    }

    companion object
}

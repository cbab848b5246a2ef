/*
 * Acts as the single entry point for template uploads by implementing both the provider and
 * handler contracts and forwarding each call. Handler calls first resolve a handler through
 * getHandler, which asks the configured provider, so nothing works until provider is assigned.
 * Without a provider or handler, boolean queries answer false and nullable calls return null.
 * Result-returning calls give a failure, the progress upload reports uploadFail, and the remaining
 * calls do nothing. The facade methods at the end pass image, file name, URL and template list
 * requests to shared helper objects.
 */
package app.attachment.template

import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.upload3.AttachmentImageLoader
import com.ch999.View.ImageGalleryActivity
import com.ch999.lib.common.provider.JiujiContextProvider
import app.upload3.DeepLinkRouter
import app.upload3.FileNameCodec
import app.upload3.TemplateSelectionCache
import com.ch999.lib.upload.attachment.model.data.AttachmentExtraConfigData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateAuditData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadResultData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateListData
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.luck.picture.lib.entity.LocalMedia

object AttachmentTemplateUploadManager :
    AttachmentTemplateUploadProvider,
    AttachmentTemplateUploadHandler{

    var verbose: Boolean = false
    /**
     * Optional listener that notifyCallback forwards to; while it is null, notifications are
     * dropped.
     */
    var callback: ((Any?) -> Unit)? = null
    /**
     * Resolves handlers and supplies permissions, media picking, compression and reporting; while
     * it is null, every delegating method falls back to its default.
     */
    var provider: AttachmentTemplateUploadProvider? = null
    var enabled: Boolean = false
    val extraConfig: AttachmentExtraConfigData? = null

    /**
     * Helper objects held under local names; the facade methods below only forward to them.
     */
    private val urlValidator = DeepLinkRouter
    private val templateStore = TemplateSelectionCache
    private val imageLoader = AttachmentImageLoader
    private val fileHelper = FileNameCodec

    /**
     * Nothing is stored here: each read goes back to the template cache's getTemplates.
     */
    val templateList: MutableList<AttachmentTemplateUploadTemplateData>
            get() = templateStore.getTemplates()

    /**
     * Passes any object, null included, to the callback if one is set.
     */
    fun notifyCallback(`object`: Any?) {
        if (callback != null) {
            callback?.invoke(`object`)
        }
    }

    override fun reportMessage(message: String?) {
        provider?.reportMessage(message)
    }

    override suspend fun uploadWithParams(
        param: AttachmentTemplateUploadParam,
        otherParam: HashMap<String, Any>
    ): Result<Any?>? {
        // Null when no handler matches, which callers cannot tell apart from a handler that itself
        // returns null.
        return getHandler(param)?.uploadWithParams(param, otherParam)
    }

    override suspend fun compressTemplateData(
        activity: AppCompatActivity,
        data: AttachmentTemplateUploadTemplateData
    ): Result<AttachmentTemplateUploadTemplateData?> {
        // This is the only provider-backed call that turns a missing provider into a failure
        // instead of silently doing nothing.
        val provider = provider ?: return Result.failure(IllegalArgumentException("dependency is null"))

        return provider.compressTemplateData(activity, data)
    }

    override fun uploadTemplateDataWithProgress(
        param: AttachmentTemplateUploadParam,
        activity: AppCompatActivity,
        templateData: AttachmentTemplateUploadTemplateData,
        callback: FileUploader.ProgressUploadCallback
    ) {
        // With no handler, the failure goes through the caller's callback with the business code,
        // and the method returns early because it has no return value to carry the error.
        val handler = getHandler(param)
        if (handler == null){
            callback.uploadFail("uploadTemplateDataWithProgress 没有找到 Handler: ${param.businessCode}")
            return
        }
        handler.uploadTemplateDataWithProgress(param, activity, templateData, callback)
    }

    override fun getTemplateTitle(param: AttachmentTemplateUploadParam): String? {
        return getHandler(param)?.getTemplateTitle(param)
    }

    override fun isTemplateSupported(
        param: AttachmentTemplateUploadParam
    ): Boolean {
        return getHandler(param)?.isTemplateSupported(param) ?: false
    }

    override suspend fun submitUploadResult(
        param: AttachmentTemplateUploadParam,
        activity: AppCompatActivity,
        templateList: List<AttachmentTemplateUploadTemplateData>,
        uploadResultList: List<FileUploadResult>
    ): Result<AttachmentTemplateUploadResultData> {
        // Submit and list upload promise a non-null Result, so a missing handler becomes a failure
        // naming the business code.
        val handler = getHandler(param)
            ?: return Result.failure(IllegalArgumentException("没有找到 Handler: ${param.businessCode}"))

        return handler.submitUploadResult(param, activity, templateList, uploadResultList)
    }

    /**
     * Every handler-backed method routes through here, so the handler is looked up again on each
     * call and may differ from one param to the next.
     */
    override fun getHandler(param: AttachmentTemplateUploadParam):AttachmentTemplateUploadHandler?{
        return provider?.getHandler(param)
    }

    override suspend fun uploadTemplateListData(
        param: AttachmentTemplateUploadParam,
        activity: AppCompatActivity,
        listData: AttachmentTemplateUploadTemplateListData
    ): Result<AttachmentTemplateUploadResultData> {
        val handler = getHandler(param)
            ?: return Result.failure(IllegalArgumentException("没有找到 Handler: ${param.businessCode}"))

        return handler.uploadTemplateListData(param, activity, listData)
    }


    override suspend fun fetchTemplateList(
        param: AttachmentTemplateUploadParam
    ): Result<AttachmentTemplateUploadTemplateListData>? {
        // Null rather than a failure when no handler matches, as the interface's nullable return
        // allows.
        val handler = getHandler(param) ?: return null
        return handler.fetchTemplateList(param)
    }

    override fun selectLocalMedia(
        activity: AppCompatActivity,
        maxCount: Int,
        callback: (List<LocalMedia>) -> Unit
    ) {
        provider?.selectLocalMedia(activity, maxCount, callback)
    }

    override fun isTemplateRequired(param: AttachmentTemplateUploadParam): Boolean {
        return getHandler(param)?.isTemplateRequired(param) ?: false
    }

    override fun requestPermission(activity: AppCompatActivity, onPermissionResult: (Boolean) -> Unit) {
        provider?.requestPermission(activity, onPermissionResult)
    }

    override suspend fun auditUploadTemplate(param: AttachmentTemplateUploadParam): Result<AttachmentTemplateAuditData>? {
        return getHandler(param)?.auditUploadTemplate(param)
    }

    override fun checkPermission(activity: AppCompatActivity, onPermissionResult: (Boolean) -> Unit) {
        provider?.checkPermission(activity, onPermissionResult)
    }

    override fun isCompressionRequired(param: AttachmentTemplateUploadParam): Boolean {
        return getHandler(param)?.isCompressionRequired(param) ?: false
    }

    override fun isTemplateEditable(param: AttachmentTemplateUploadParam): Boolean {
       return getHandler(param)?.isTemplateEditable(param) ?: false
    }

    override fun recordUploadResult(
        param: AttachmentTemplateUploadParam,
        allTemplateList: AttachmentTemplateUploadTemplateListData,
        uploadResultData: AttachmentTemplateUploadResultData
    ) {
        // With no handler, the results are simply not recorded and the caller is not told.
        getHandler(param)?.recordUploadResult(param, allTemplateList, uploadResultData)
    }

    // ── Facade methods for external code ──

    /** Shows an image (a template's example or a picked photo) full screen; nothing for an empty address. */
    fun previewUrl(url: String?) {
        // Also does nothing when no activity is current.
        val activity = JiujiContextProvider.getCurrentActivity() ?: return
        if (!url.isNullOrEmpty()) ImageGalleryActivity.launchSimple(activity, arrayListOf(url), 1, 0, "")
    }

    fun loadTemplateImage(template: AttachmentTemplateUploadTemplateData?, target: ImageView?) {
        imageLoader.loadThumbnail(template, target)
    }

    fun resolveFileName(name: String?): String {
        return fileHelper.encodeFileName(name)
    }

    fun mergeUploadResults(
        uploadResults: List<FileUploadResult>,
        uriMap: LinkedHashMap<String, Uri>
    ): List<FileUploadResult> {
        return fileHelper.normalizeResults(uploadResults, uriMap)
    }

    fun isUrlValid(url: String?): Boolean {
        return urlValidator.handleUrl(url)
    }

    /**
     * Passes the mutable list to the cache's restoreSelection and returns nothing, so any change
     * lands in targetList itself.
     */
    fun sortTemplateList(targetList: MutableList<AttachmentTemplateUploadTemplateData>) {
        templateStore.restoreSelection(targetList)
    }

}

/*
 * Runs selected attachment items through compression, upload and, when the manager says a template
 * is required, a separate submit step. It tracks each item's progress as an integer state on the
 * item and refreshes the matching adapter row. Control enters at onComplete. When items need
 * compression, checkAndCompress compresses them in parallel and then calls startUpload.
 * startUpload either uploads the whole list in one call, or uploads each file with progress and
 * ends in submitUploadResults. In immediate mode there is no loading dialog and no finish, and
 * failures can be retried; otherwise a loading dialog shows and the activity finishes on success.
 * Every callback advances an item only if it is still in the state set when that step began.
 */
package attachment

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.attachment.template.AttachmentTemplateUploadManager
import app.dialog8.DialogFactory
import app.loading.DialogController
import app.res3.ToastHelper
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadItemError
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadResultData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateListData
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Acts as an ActionCallback whose onComplete and onFailure start the pipeline; paramProvider is
 * called again on every mode check, and those checks use !!, so it must return non-null whenever
 * they run.
 */
class AttachmentTemplateUploadHelper2(
    private val activity: AppCompatActivity,
    private val adapter: AttachmentAdapter,
    private val paramProvider: () -> AttachmentTemplateUploadParam?,
    private val loadingDialogManager: DialogController
) : ActionCallback {

    /**
     * Holds the last error or retry dialog from showRetryDialog; each new dialog dismisses the
     * previous one before replacing it.
     */
    var loadingDialog: Dialog? = null
    /**
     * Read only by onSingleFileUploaded: together with immediate mode it makes each file submit
     * alone as soon as it uploads, instead of waiting for the whole batch.
     */
    var immediateSubmit = false

    /**
     * Reads the mode once and passes it on, so a whole compression pass uses one mode; items
     * already compressed or not selected are skipped.
     */
    override fun onComplete() {
        AttachmentTemplateUploadManager.notifyCallback("检查压缩")
        val isImmediateUpload = isImmediateUpload()
        val toCompress = adapter.data.filter { it.isSelected && !it.isCompressed }
        if (toCompress.isNotEmpty()) {
            AttachmentTemplateUploadManager.notifyCallback("有 ${toCompress.size} 项需要压缩，开始压缩")
            checkAndCompress(isImmediateUpload, toCompress)
        } else {
            AttachmentTemplateUploadManager.notifyCallback("没有需要压缩的，开始上传")
            startUpload()
        }
    }

    /**
     * The retry button in showRetryDialog calls this, so a retry restarts the pipeline only in
     * immediate mode; in the other mode it only logs.
     */
    override fun onFailure() {
        if (isImmediateUpload()) {
            AttachmentTemplateUploadManager.notifyCallback("立即上传模式")
            onComplete()
        } else {
            AttachmentTemplateUploadManager.notifyCallback("不是立即上传模式")
        }
    }

    /**
     * Runs in the activity's lifecycleScope, so the work is cancelled when that lifecycle is
     * destroyed.
     */
    private fun checkAndCompress(isImmediateUpload: Boolean, toCompress: List<AttachmentTemplateUploadTemplateData>) {
        activity.lifecycleScope.launch {
            if (!isImmediateUpload) {
                loadingDialogManager.showLoading()
            }
            // compressItem reports failure through a Result instead of throwing, so awaitAll
            // returns one outcome per item, in the same order as toCompress.
            val res = toCompress.map { async { compressItem(it) } }.awaitAll()
            AttachmentTemplateUploadManager.notifyCallback("await 压缩完成")
            if (!isImmediateUpload) {
                // In the non-immediate mode only the first failure's message is shown and no
                // upload starts; in immediate mode the upload starts whatever the outcomes.
                val compressError = res.firstOrNull { it.isFailure }?.exceptionOrNull()
                if (compressError != null) {
                    loadingDialogManager.dismissLoading()
                    DialogFactory.showDialogWithOneButton(activity, compressError.localizedMessage)
                } else {
                    AttachmentTemplateUploadManager.notifyCallback("调用检查上传")
                    startUpload()
                }
            } else {
                startUpload()
            }
        }
    }

    /**
     * Marks the item as compressing (2) before the call; afterwards the state is advanced only if
     * it is still 2, so an item whose state changed meanwhile is not overwritten.
     */
    private suspend fun compressItem(data: AttachmentTemplateUploadTemplateData): Result<AttachmentTemplateUploadTemplateData?> {
        setItemState(data, 2)
        return AttachmentTemplateUploadManager.compressTemplateData(activity, data).apply {
            onSuccess { template ->
                if (data.state == 2) {
                    AttachmentTemplateUploadManager.notifyCallback("压缩成功：$data")
                    template?.isCompressed = true
                    setItemState(data, 3)
                } else {
                    AttachmentTemplateUploadManager.notifyCallback("压缩成功，但状态不正确：$data")
                }
            }
            onFailure { err ->
                if (data.state == 2) {
                    AttachmentTemplateUploadManager.notifyCallback("压缩失败：$data, $err")
                    setItemState(data, 4)
                } else {
                    AttachmentTemplateUploadManager.notifyCallback("压缩失败，但状态不正确：$data, $err")
                }
            }
        }
    }

    /**
     * A null parameter ends the call with a toast; eligible items are selected, not uploaded
     * locally and not in a failed state.
     */
    fun startUpload() {
        val param = paramProvider() ?: return ToastHelper.show("参数为空")
        val isImmediateUpload = isImmediateUpload()
        val toUpload = adapter.data.filter { it.isSelected && !it.isLocalUploaded && !it.isStateFail }
        if (isImmediateUpload) {
            if (toUpload.isEmpty()) {
                AttachmentTemplateUploadManager.notifyCallback("立即上传，没有需要上传的文件")
                return
            }
        } else {
            // The choice of message depends on whether any adapter item already has an uploaded
            // image, for example one item with an image and nothing eligible gives the "same as
            // uploaded" message.
            val uploadedTemplates = adapter.data.filter { !it.uploadedImage.isNullOrEmpty() }
            val hasSubmitted = uploadedTemplates.isNotEmpty()
            if (toUpload.isEmpty()) {
                val message = if (hasSubmitted) {
                    "当前提交附件与已上传附件相同，请先修改后再提交"
                } else {
                    "请上传附件"
                }
                ToastHelper.show(message)
                loadingDialogManager.dismissLoading()
                return
            }
        }
        // The progress path ends in a submit step; the else path uploads everything in one manager
        // call.
        if (needsSubmit()) {
            uploadWithProgress(param, toUpload)
        } else {
            // Batch path: every eligible item is marked uploading (5), then each item still at 5
            // ends as uploaded (6) or failed (7).
            activity.lifecycleScope.launch {
                toUpload.forEach { setItemState(it, 5) }
                AttachmentTemplateUploadManager.notifyCallback("开始上传")
                val uploadResult = AttachmentTemplateUploadManager.uploadTemplateListData(
                    param,
                    activity,
                    AttachmentTemplateUploadTemplateListData(toUpload)
                )
                // The loading dialog is dismissed before either outcome is handled, so the later
                // dialogs and toasts appear without it.
                if (!isImmediateUpload) {
                    loadingDialogManager.dismissLoading()
                }
                uploadResult.apply {
                    onSuccess { result ->
                        AttachmentTemplateUploadManager.notifyCallback("上传成功")
                        toUpload.forEach { template ->
                            if (template.state == 5) {
                                template.isLocalUploaded = true
                                setItemState(template, 6)
                            }
                        }
                        // Records against all adapter items, not just the uploaded ones.
                        AttachmentTemplateUploadManager.recordUploadResult(
                            param,
                            AttachmentTemplateUploadTemplateListData(adapter.data),
                            result
                        )
                        if (!isImmediateUpload) {
                            ToastHelper.show("上传成功")
                            activity.finish()
                        }
                    }
                    // On failure, handleItemFailure may turn a failed item back to uploaded (6)
                    // when the error holds no failure info for it, and partial successes carried
                    // by the error are still recorded.
                    onFailure { err ->
                        AttachmentTemplateUploadManager.notifyCallback("上传失败：$err")
                        toUpload.forEach { template ->
                            if (template.state == 5) {
                                setItemState(template, 7)
                                handleItemFailure(template, err) {
                                    template.isLocalUploaded = true
                                    setItemState(template, 6)
                                }
                            }
                        }
                        applySuccessResult(err) {
                            AttachmentTemplateUploadManager.notifyCallback("上传失败中有 ${it.list?.size} 项成功，发送上传结果")
                            AttachmentTemplateUploadManager.recordUploadResult(
                                param,
                                AttachmentTemplateUploadTemplateListData(adapter.data),
                                it
                            )
                        }
                        if (isImmediateUpload) {
                            showRetryDialog(err.localizedMessage, err, toUpload)
                        } else {
                            DialogFactory.showDialogWithOneButton(activity, err.localizedMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only an AttachmentTemplateUploadItemError can carry partial success; for any other throwable
     * the block never runs.
     */
    private fun applySuccessResult(
        throwable: Throwable,
        block: (AttachmentTemplateUploadResultData) -> Unit
    ) {
        if (throwable is AttachmentTemplateUploadItemError) {
            throwable.applySuccessResultTo(block)
        }
    }

    /**
     * For an item error, a true result from applyFailInfoTo leaves the item failed, and otherwise
     * onFailure runs, which every caller uses to mark the item as done; any other throwable only
     * has its message stored on the item.
     */
    private fun handleItemFailure(
        data: AttachmentTemplateUploadTemplateData,
        throwable: Throwable,
        onFailure: () -> Unit
    ) {
        if (throwable is AttachmentTemplateUploadItemError) {
            if (throwable.applyFailInfoTo(data)) {
                return
            }
            onFailure()
            return
        }
        data.stateMessage = throwable.localizedMessage
    }

    /**
     * Items and results are paired by index; items go to submitting (8), and only those still at 8
     * move to submitted (9) or failed (10) when the result arrives.
     */
    fun submitUploadResults(
        param: AttachmentTemplateUploadParam,
        items: List<AttachmentTemplateUploadTemplateData>,
        results: List<FileUploadResult>
    ) {
        activity.lifecycleScope.launch {
            applyFileNames(items, results)
            AttachmentTemplateUploadManager.notifyCallback("开始提交 ${items.size} 个 item 的上传结果, ${items.joinToString { it.id.orEmpty() }}")
            items.forEach { setItemState(it, 8) }
            AttachmentTemplateUploadManager.submitUploadResult(param, activity, items, results)
                .apply {
                    onSuccess { finalResult ->
                        items.forEach { item ->
                            if (item.state == 8) {
                                AttachmentTemplateUploadManager.notifyCallback("提交成功, $item")
                                item.isLocalUploaded = true
                                setItemState(item, 9)
                            } else {
                                AttachmentTemplateUploadManager.notifyCallback("提交成功, 但状态不正确, $item")
                            }
                        }
                        AttachmentTemplateUploadManager.notifyCallback("提交成功")
                        // finishUpload records the final result and, outside immediate mode,
                        // closes the screen.
                        finishUpload(param, finalResult)
                    }
                    onFailure { err ->
                        items.forEach { item ->
                            if (item.state == 8) {
                                AttachmentTemplateUploadManager.notifyCallback("提交失败, $item")
                                setItemState(item, 10)
                                handleItemFailure(item, err) {
                                    item.isLocalUploaded = true
                                    setItemState(item, 9)
                                }
                            } else {
                                AttachmentTemplateUploadManager.notifyCallback("提交失败, 但状态不正确, $item")
                            }
                        }
                        // Same partial-success recording as the batch upload failure, so a submit
                        // error that names some successes still records them.
                        applySuccessResult(err) {
                            AttachmentTemplateUploadManager.notifyCallback("上传失败中有 ${it.list?.size} 项成功，发送上传结果")
                            AttachmentTemplateUploadManager.recordUploadResult(
                                param,
                                AttachmentTemplateUploadTemplateListData(adapter.data),
                                it
                            )
                        }
                        AttachmentTemplateUploadManager.notifyCallback("提交失败：$err")
                        showUploadError(err.localizedMessage, err, items)
                    }
                }
        }
    }

    /**
     * Pairs by index: results past the end of items keep their name, and a null title or suffix
     * becomes empty, for example title "Receipt" and suffix ".pdf" give "Receipt.pdf".
     */
    private fun applyFileNames(
        items: List<AttachmentTemplateUploadTemplateData>,
        results: List<FileUploadResult>
    ) {
        results.forEachIndexed { index, result ->
            items.getOrNull(index)?.let { item ->
                val title = item.title?.toString().orEmpty()
                val suffix = item.selectedFileSuffix.orEmpty()
                result.fileName = title + suffix
            }
        }
    }

    /**
     * Every upload is started from one coroutine, in list order; each item's callbacks act only
     * while that item is still uploading (5).
     */
    fun uploadWithProgress(
        param: AttachmentTemplateUploadParam,
        toUpload: List<AttachmentTemplateUploadTemplateData>
    ) {
        activity.lifecycleScope.launch {
            toUpload.forEach { template ->
                setItemState(template, 5)
                // Clears any earlier progress text or error so the row starts fresh.
                template.stateMessage = null
                AttachmentTemplateUploadManager.uploadTemplateDataWithProgress(
                    param, activity, template, object : FileUploader.ProgressUploadCallback {
                        override fun onProgress(current: Long, total: Long) {
                            // Integer division truncates the percent; for example 512000 of
                            // 1024000 bytes gives "50%(500.00KB/1000.00KB)".
                            template.stateMessage = "${current * 100 / total}%(${formatFileSize(current)}/${formatFileSize(total)})"
                            // The refresh is posted to the main dispatcher, so it can be called
                            // from whatever thread the uploader reports on.
                            notifyItemChanged2(template)
                        }

                        override fun uploadFail(errorMsg: String) {
                            if (template.state == 5) {
                                AttachmentTemplateUploadManager.notifyCallback("上传失败：$errorMsg, $template")
                                setItemState(template, 7)
                                template.stateMessage = errorMsg
                                // A null throwable is not an item error, so this failure counts as
                                // retryable, and the retry covers only this file.
                                showRetryDialog(errorMsg, null, listOf(template))
                            } else {
                                AttachmentTemplateUploadManager.notifyCallback("上传失败：$errorMsg, 但状态不正确, $template")
                            }
                        }

                        override fun uploadSuccess(uploadResult: FileUploadResult) {
                            if (template.state == 5) {
                                AttachmentTemplateUploadManager.notifyCallback("上传成功, $template")
                                setItemState(template, 6)
                                // The stored result is what onSingleFileUploaded counts to see
                                // whether the whole batch has uploaded.
                                template.uploadResult = uploadResult
                                onSingleFileUploaded(param, template, toUpload, uploadResult)
                            } else {
                                AttachmentTemplateUploadManager.notifyCallback("上传成功, 但状态不正确, $template")
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Null and negative sizes become 0; whole bytes print without decimals, larger units with two
     * decimals in the default locale.
     */
    private fun formatFileSize(fileSize: Long?): String {
        var d = fileSize?.coerceAtLeast(0L)?.toDouble() ?: 0.0
        val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB")
        var index = 0
        // Compares the rounded value, so 1048575 bytes (1023.999 KB) moves on to MB and prints
        // "1.00MB" rather than "1024.00KB".
        while (round(d) >= 1024 && index < units.lastIndex) {
            d /= 1024.0
            index++
        }
        return if (units[index] == "B") {
            "${d.toLong()}B"
        } else {
            String.format("%.2f" + units[index], d)
        }
    }

    fun isImmediateUpload(): Boolean {
        // Reads the parameter fresh on each call; a null from the provider throws here.
        return AttachmentTemplateUploadManager.isCompressionRequired(paramProvider()!!)
    }

    fun needsSubmit(): Boolean {
        return AttachmentTemplateUploadManager.isTemplateRequired(paramProvider()!!)
    }

    /**
     * Refreshes only when the manager reports the template as editable, and refreshes every
     * adapter row whose id matches.
     */
    private fun notifyItemChanged2(template: AttachmentTemplateUploadTemplateData) {
        if (AttachmentTemplateUploadManager.isTemplateEditable(paramProvider()!!)) {
            adapter.data.forEachIndexed { index, it ->
                if (template.id == it.id) {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Submit errors get exactly the same dialog as upload errors.
     */
    private fun showUploadError(
        message: String?,
        throwable: Throwable?,
        items: List<AttachmentTemplateUploadTemplateData>?
    ) {
        showRetryDialog(message, throwable, items)
    }

    /**
     * Records against all adapter items, then closes the screen only outside immediate mode, so in
     * immediate mode the user stays on it.
     */
    private fun finishUpload(
        param: AttachmentTemplateUploadParam,
        finalResult: AttachmentTemplateUploadResultData
    ) {
        AttachmentTemplateUploadManager.recordUploadResult(
            param,
            AttachmentTemplateUploadTemplateListData(adapter.data),
            finalResult
        )
        if (!isImmediateUpload()) {
            loadingDialogManager.dismissLoading()
            ToastHelper.show("上传成功")
            activity.finish()
        }
    }

    /**
     * The loading dialog is dismissed only outside immediate mode, since only that mode showed it.
     */
    private fun showRetryDialog(
        message: String?,
        throwable: Throwable?,
        items: List<AttachmentTemplateUploadTemplateData>?
    ) {
        val isImmediateUpload = isImmediateUpload()
        if (!isImmediateUpload) {
            loadingDialogManager.dismissLoading()
        }
        // Only retryable failures in immediate mode offer a re-upload button
        val dismiss =
            if (isImmediateUpload && (throwable !is AttachmentTemplateUploadItemError || throwable.isRetryable())) {
                // Even a retryable failure gets the one-button dialog when its message contains
                // this fixed phrase.
                message.orEmpty().contains("上传的附件重复")
            } else {
                true
            }
        if (dismiss) {
            loadingDialog?.dismiss()
            loadingDialog = DialogFactory.showDialogWithOneButton(activity, message)
        } else {
            loadingDialog?.dismiss()
            loadingDialog = DialogFactory.showDialogWithTwoButtons(activity, message, okText = "重新上传") {
                AttachmentTemplateUploadManager.notifyCallback("上传失败点击重新上传，检查压缩")
                // Each item is reset before the restart so that the filters in onComplete and
                // startUpload can pick it up again.
                items?.forEach { it.beforeReupload() }
                onFailure()
            }
        }
    }

    /**
     * In immediate mode with immediateSubmit set, each file is submitted on its own; otherwise the
     * batch is submitted once every item has a stored upload result.
     */
    private fun onSingleFileUploaded(
        param: AttachmentTemplateUploadParam,
        item: AttachmentTemplateUploadTemplateData,
        items: List<AttachmentTemplateUploadTemplateData>,
        newResult: FileUploadResult
    ) {
        if (isImmediateUpload() && immediateSubmit) {
            AttachmentTemplateUploadManager.notifyCallback("立即上传, 文件上传成功，开始提交")
            submitUploadResults(param, listOf(item), listOf(newResult))
        } else {
            val uploadResults = items.mapNotNull { it.uploadResult }
            // For example, with three items and two results it only logs the missing item; the
            // third success then submits all three in list order.
            if (items.size != uploadResults.size) {
                AttachmentTemplateUploadManager.notifyCallback("有未上传成功的文件，等待中")
                for (it in items) {
                    if (it.uploadResult == null) {
                        AttachmentTemplateUploadManager.notifyCallback("未上传成功的文件：$it")
                    }
                }
            } else {
                AttachmentTemplateUploadManager.notifyCallback("文件全部上传成功，开始提交")
                submitUploadResults(param, items, uploadResults)
            }
        }
    }

    // States: 2/3/4 compressing/compressed/compress failed, 5/6/7 uploading/uploaded/upload failed,
    // 8/9/10 submitting/submitted/submit failed
    private fun setItemState(data: AttachmentTemplateUploadTemplateData, state: Int) {
        // The state is set before the refresh so the redrawn row shows the new state.
        data.state = state
        notifyItemChanged2(data)
    }
}

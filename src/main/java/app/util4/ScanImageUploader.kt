/*
 * Uploads the images of a scan and reports them through a callback. Work runs in the
 * lifecycleScope of the given owner, or of the current AppCompatActivity, so it is cancelled with
 * that lifecycle. The original image is first written to disk on the IO dispatcher if it has no
 * path yet. A name-to-Uri map is then built, with the original's name prefixed bigIcon_ so that
 * ScanImageUploadResult can tell the images apart. The map goes to UploadHelper, and once the
 * coroutine has started, every outcome calls the callback.
 */
package app.util4

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scan2.ScanResult

/**
 * 扫描图片上传业务封装：内部自行选择 Application 与 lifecycleScope，调用方只需传入
 * ScanResult 即可拿到上传结果，无需关心文件落盘或 UploadHelper 的细节。
 * 如需使用其他 LifecycleOwner（例如 Fragment 的 viewLifecycleOwner），也可以通过额外参数覆盖。
 */
object ScanImageUploader {
    /**
     * 上传扫描图片并把结果通过回调返回。
     */
    fun uploadScanImages(
        scanResult: ScanResult?,
        lifecycleOwner: LifecycleOwner? = null,
        callback: (ScanImageUploadResult) -> Unit
    ) {
        // A null scan or a missing owner returns without ever calling the callback.
        if (scanResult == null) return
        val owner = lifecycleOwner ?: (JiujiContextProvider.getCurrentActivity() as? AppCompatActivity) ?: return
        owner.lifecycleScope.launch {
            val app = JiujiContextProvider.getApplication()
            val result = ScanImageUploadResult()
            // 原图尚未落盘时先保存，已有原图路径则直接继续
            val hasImage = withContext(Dispatchers.IO) {
                if (scanResult.originalImagePath.isNullOrEmpty()) scanResult.saveScanImg(app) else true
            }
            if (!hasImage) {
                // Saving failed, so the caller gets an empty result rather than no answer.
                callback(result)
                return@launch
            }
            // The keys are upload file names. The crop image goes in first and the original
            // second, and the prefix keeps them apart even when both files share a name.
            val fileMap = LinkedHashMap<String, Uri>()
            scanResult.scanRectImagePath?.let {
                val uri = Uri.fromFile(File(it))
                fileMap[FileUtils.getFileNameFromUri(app, uri)] = uri
            }
            scanResult.originalImagePath?.let {
                val uri = Uri.fromFile(File(it))
                fileMap["bigIcon_" + FileUtils.getFileNameFromUri(app, uri)] = uri
            }
            if (fileMap.isEmpty()) {
                callback(result)
                return@launch
            }
            // The map's keys become the names ScanImageUploadResult sorts by, and the string
            // argument is passed unchanged to UploadHelper.
            UploadHelper(app).uploadUriMap(fileMap, "jiuxunyunneo-scan-img", ScanUploadCallback(callback, result))
        }
    }

    /**
     * 内部回调适配，把 FileUploadResult 转成业务结构。
     */
    private class ScanUploadCallback(
        private val callback: (ScanImageUploadResult) -> Unit,
        private val result: ScanImageUploadResult
    ) : FileUploader.BatchUploadCallback {
        override fun uploadBatchFail(errorMsg: String) {
            // On failure the result is still empty, so callers must check its nullable fields.
            callback(result)
        }

        override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
            result.assignResults(uploadResults)
            callback(result)
        }
    }
}

/*
 * Stores scan results by key, then uploads a chosen subset one at a time and hands all results to
 * one final callback. startUpload fills pendingUploads and starts uploadNext. uploadNext uploads
 * the head entry, records its result, removes it and repeats until the list is empty, then resets
 * and calls finalCallback. uploadMode chooses the images sent: 1 original, 2 scan rect, 3 both.
 * All state lives in this shared object.
 */
package app.upload2

import android.net.Uri
import app.util4.FileUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.upload.library.FileUploadResult
import com.soldalin.home.bean.ScanImgUploadFinalResultData
import com.soldalin.home.bean.ScanImgUploadResult
import com.soldalin.home.bean.ScanImgUploadResultData
import java.io.File
import scan2.ScanResult

/**
 * 一次性提交
 */
object ScanImgUploader {
    private var uploadMode = 0
    var finalCallback: ((ScanImgUploadFinalResultData?) -> Unit)? = null

    /**
     * Insertion-ordered, and a repeated key replaces the earlier result.
     */
    private val filesByKey = LinkedHashMap<String, ScanResult>()


    private val pendingUploads = mutableListOf<ScanResult?>()


    private val uploadResults = mutableListOf<ScanImgUploadResultData?>()

    /**
     * 统一识别结果
     */
    fun putFile(key: String?, scanResult: ScanResult?) {
        // A null or empty key, or a null result, is ignored.
        key?.let {
            if (it.isEmpty()) return
            scanResult?.let {
                filesByKey[key] = scanResult
            }
        }
    }


    /**
     * Does not clear uploadResults; startUpload clears that before each run.
     */
    fun reset() {
        filesByKey.clear()
        pendingUploads.clear()
    }

    fun toScanImgResult(result: FileUploadResult, isOriginalImagePath: Boolean): ScanImgUploadResult {

        // The flag becomes 1 when the file came from the original image.
        val scanImgResult = ScanImgUploadResult(if (isOriginalImagePath) 1 else 0)
        scanImgResult.fid = result.fid
        scanImgResult.filePath = result.filePath
        scanImgResult.fileUrl = result.fileUrl
        scanImgResult.fileName = result.fileName
        scanImgResult.size = result.size
        scanImgResult.createTime = result.createTime
        return scanImgResult
    }

    /**
     * 整理uri的fileName作为唯一识别码
     */
    fun buildUriMap(scanResult: ScanResult): LinkedHashMap<String,Uri> {
        val filesMap = LinkedHashMap<String, Uri>()
        // Keys are file names. Original images get a "bigIcon_" prefix, so in mode 3 "a.jpg"
        // yields both "a.jpg" and "bigIcon_a.jpg" without clashing.
        if (uploadMode == 2 || uploadMode == 3) {
            scanResult.scanRectImagePath?.let { path ->
                val uri = Uri.fromFile(File(path))
                val fileName = FileUtils.getFileNameFromUri(context, uri)
                filesMap[fileName] = uri
            }


        }

        if (uploadMode == 1 || uploadMode == 3) {

            scanResult.originalImagePath?.let { path ->
                val uri = Uri.fromFile(File(path))
                val fileName = "bigIcon_" + FileUtils.getFileNameFromUri(context, uri)
                filesMap[fileName] = uri
            }
        }

        return filesMap
    }

    /**
     * Read fresh on each access. It can be null, which the upload start checks for.
     */
    val context get() = ActivityUtils.getTopActivity()

    fun setUploadMode(uploadMode: Int) {
        this.uploadMode = uploadMode
    }

    fun uploadNext(helper: UploadHelper) {

        // An empty queue falls through to the run block, which ends the chain.
        pendingUploads.getOrNull(0)?.let { scanResult ->

            helper.upload(buildUriMap(scanResult)) { uploaded ->
                uploadResults.add(
                    ScanImgUploadResultData(content = scanResult!!.result,
                    fileList = uploaded.map { fileUploadResult ->
                    toScanImgResult(fileUploadResult, fileUploadResult.fileName.startsWith("bigIcon_"))
                    }
                ))
                // Removing before recursing moves the queue forward; one upload finishes before
                // the next starts.
                this.pendingUploads.remove(scanResult)
                uploadNext(helper)
            }

        } ?: run {
            reset()
            finalCallback?.invoke(ScanImgUploadFinalResultData(uploadResults.filterNotNull()))

        }
    }

    /**
     * 找到需要上传的扫描结果，原图路径为空时先保存扫描图片再上传
     * 当没有实际选择图片时，提前回调
     */
    fun startUpload(list: List<String>?, callback: (ScanImgUploadFinalResultData?) -> Unit) {
        finalCallback = callback

        // A missing list or an out-of-range mode reports an empty result at once, without
        // uploading.
        if (list.isNullOrEmpty() || uploadMode < 1 || uploadMode > 3) {
            finalCallback?.invoke(ScanImgUploadFinalResultData())
        } else {
            pendingUploads.clear()

            // Keys with no stored result are skipped. The key is written into result, which
            // becomes each upload's content.
            list.forEach { key ->
                filesByKey[key]?.let { scanResult ->
                    if (scanResult.originalImagePath.isNullOrEmpty()) {
                        // A result with no original path is uploaded only if saving its scan image
                        // succeeds.
                        if (scanResult.saveScanImg(context)) {
                            scanResult.result = key
                            pendingUploads.add(scanResult)
                        }
                    } else {
                        scanResult.result = key
                        pendingUploads.add(scanResult)

                    }
                }
            }



            // Nothing to send reports an empty result without starting the helper.
            if (pendingUploads.isEmpty()) {
                finalCallback?.invoke(ScanImgUploadFinalResultData())
            } else {
                uploadResults.clear()
                uploadNext(context?.let {
                    UploadHelper(it)
                }!!)

            }

        }


    }


}

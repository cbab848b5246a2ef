/*
 * Holds the uploaded files of a scan and splits them into the large and small image by the
 * bigIcon_ file-name prefix.
 */
package app.util4

import com.ch999.upload.library.FileUploadResult

/**
 * 扫描图片上传结果，按文件名前缀区分大图与小图。
 */
data class ScanImageUploadResult(
    var resultList: List<FileUploadResult> = emptyList(),
    var largeImageResult: FileUploadResult? = null,
    var smallImageResult: FileUploadResult? = null
) {
    fun assignResults(uploadResults: List<FileUploadResult>) {
        resultList = uploadResults
        // ScanImageUploader adds bigIcon_ to the original image's name. So with files
        // "bigIcon_a.jpg" and "b.jpg", the first becomes the large result and the second the small
        // one; files past the first match are kept only in resultList.
        largeImageResult = uploadResults.firstOrNull { it.fileName.startsWith("bigIcon_") }
        smallImageResult = uploadResults.firstOrNull { !it.fileName.startsWith("bigIcon_") }
    }

    override fun toString(): String =
        "ScanImageUploadResultData(resultList=$resultList, largeImageResult=$largeImageResult, smallImageResult=$smallImageResult)"
}

/*
 * Pairs nullable text content with a nullable list of ScanImgUploadResult entries.
 */
package com.soldalin.home.bean

data class ScanImgUploadResultData(
    val content: String?,
    val fileList: List<ScanImgUploadResult>?
)

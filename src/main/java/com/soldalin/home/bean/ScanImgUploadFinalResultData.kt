/*
 * Holds a nullable list of upload results, empty when the argument is omitted.
 */
package com.soldalin.home.bean

data class ScanImgUploadFinalResultData(
    val files: List<ScanImgUploadResultData>? = arrayListOf()
)

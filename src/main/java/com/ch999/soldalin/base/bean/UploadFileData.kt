/*
 * Describes an uploaded file: its fid, file name and an integer video flag.
 */
package com.ch999.soldalin.base.bean

data class UploadFileData(
    val fid: String?,
    val fileName: String?,
    val videoFlag: Int
)

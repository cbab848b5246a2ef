/*
 * Extends FileUploadResult with an integer fullImg value; the generated equals and hashCode
 * compare only fullImg.
 */
package com.soldalin.home.bean

import com.ch999.upload.library.FileUploadResult

data class ScanImgUploadResult(
    var fullImg: Int
) : FileUploadResult()

/*
 * Pairs an optional upload result and image URL, both reassignable, with a fixed config.
 */
package com.soldalin.home.bean

import com.ch999.soldalin.base.bean.ClockConfigData
import com.ch999.upload.library.FileUploadResult

data class ClockFileData(
    var file: FileUploadResult? = null,
    var verifyImageUrl: String? = null,
    val config: ClockConfigData?
)

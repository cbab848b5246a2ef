/*
 * Extends FileUploadResult with a media type, play paths, and download and frame paths that
 * default to empty strings.
 */
package com.ch999.soldalin.base.bean

import com.ch999.upload.library.FileUploadResult

class VideoAndImgBean : FileUploadResult() {
    var type: Int = 0
    var playPath: List<Any>? = null

    var downloadPath: String? = ""
    var framePath: String? = ""
}

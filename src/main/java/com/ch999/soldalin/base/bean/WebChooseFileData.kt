/*
 * Holds the options for a file-choosing request: a source type, a count limit, a time value and
 * several flags.
 */
package com.ch999.soldalin.base.bean

data class WebChooseFileData(
    val type: Int,
    val waterMarkCamera: Boolean,
    val maxCount: Int,
    val collection: String?,
    val noLoad: Boolean,
    val ttl: Int,
    val editable: Boolean
) {
    /**
     * These values 0 to 4 are meant for the type field, but nothing in this class checks that type
     * holds one of them.
     */
    companion object {
        // 现拍
        const val TYPE_CAMERA = 0
        // 本地相册
        const val TYPE_CAMERA_ALBUM = 1
        // 现拍视频
        const val TYPE_CAMERA_ALBUM_VIDEO = 2
        // 本地文件
        const val TYPE_CAMERA_ALBUM_FILE = 3
        // 现拍+本地文件
        const val TYPE_CAMERA_ALBUM_VIDEO_FILE = 4
    }
}

/*
 * Immutable video result with fid, two path strings and an untyped playPath list.
 */
package com.ch999.upload.library

data class VideoUploadResult(
        val downloadPath: String,
        val fid: String,
        val framePath: String,
        val playPath: List<Any>
)

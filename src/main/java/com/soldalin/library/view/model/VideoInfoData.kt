/*
 * Holds a video's fid with its download and frame paths, all read-only and nullable.
 */
package com.soldalin.library.view.model

data class VideoInfoData(
    val fid: String? = null,
    val downloadPath: String? = null,
    val framePath: String? = null
)

/*
 * Carries the chosen files as a list, which defaults to null when none is passed.
 */
package com.ch999.soldalin.base.bean

data class WebChooseFileResult(
    val files: List<VideoAndImgBean>? = null
)

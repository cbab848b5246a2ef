/*
 * Holds one screenshot entry for a multi-item adapter; itemType returns type, which defaults to
 * SCREENSHOT_TYPE_ADD when no type is given.
 */
package com.ch999.lib.visit.model

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

data class VisitScreenshotData(
    val fileName: String? = null,
    val filePath: String? = null,
    val fileUri: Uri? = null,
    val type: Int = SCREENSHOT_TYPE_ADD
) : MultiItemEntity {

    override val itemType: Int
        get() = type

    companion object {
        const val SCREENSHOT_TYPE_ADD = 1
        const val SCREENSHOT_TYPE_IMAGE = 2
    }
}

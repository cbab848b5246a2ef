/*
 * Pairs the list of template slots with a flag that controls whether a watermark is shown.
 */
package com.ch999.lib.upload.attachment.model.data

data class AttachmentTemplateUploadTemplateListData(
    /**
     * 模版列表
     */
    val list: List<AttachmentTemplateUploadTemplateData>?,
    /**
     * 是否显示水印
     */
    var showWaterMark: Boolean = false,
)

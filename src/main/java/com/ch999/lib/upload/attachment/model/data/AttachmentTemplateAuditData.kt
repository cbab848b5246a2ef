package com.ch999.lib.upload.attachment.model.data

import java.io.Serializable

/**
 * 模板上传过程中的审核状态。
 */
data class AttachmentTemplateAuditData(
    val showReview: Boolean = false,
    val list: MutableList<String> = mutableListOf()
): Serializable

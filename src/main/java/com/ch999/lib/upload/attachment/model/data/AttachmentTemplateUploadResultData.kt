package com.ch999.lib.upload.attachment.model.data

import com.ch999.upload.library.FileUploadResult

/**
 * 一次上传请求成功后的结果数据。
 * @param tag 业务方传入的标识（可选）
 * @param list 上传结果列表
 */
data class AttachmentTemplateUploadResultData(
    val list: List<FileUploadResult>?,
    val tag: Any? = null
)

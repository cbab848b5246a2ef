package com.ch999.lib.upload.attachment.model.data

/**
 * 上传错误边界接口。
 *
 * 1. 由 [applyFailInfoTo] 将失败信息写回 item
 * 2. 由 [applySuccessResultTo] 将成功结果回传给调用方
 */
internal interface AttachmentTemplateUploadItemError {

    /** 当前错误是否允许重试。 */
    fun isRetryable(): Boolean

    /** 将成功结果回传给调用方。 */
    fun applySuccessResultTo(callback: (AttachmentTemplateUploadResultData) -> Unit): Boolean

    /** 将失败信息写回模板上传 item。 */
    fun applyFailInfoTo(item: AttachmentTemplateUploadTemplateData): Boolean
}

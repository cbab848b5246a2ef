package com.ch999.lib.upload.attachment.model.data

/**
 * A null or empty hostUrl disables the address lookup. A null userToken sends an empty
 * Authorization header.
 */
data class AttachmentExtraConfigData(
    /** 用户 token。 */
    val userToken: String?,
    /** 后端 host。 */
    val hostUrl: String?
)

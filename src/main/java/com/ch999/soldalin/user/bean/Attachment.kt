/*
 * Holds nullable file metadata: business id, creation time, extension, fid, name, URL, remark and
 * type.
 */
package com.ch999.soldalin.user.bean

data class Attachment(
    val businessId: Int?,
    val createTime: String?,
    val extension: String?,
    val fid: String?,
    val fileName: String?,
    val fileUrl: String?,
    val id: Int?,
    val remark: String?,
    val type: Int?
)

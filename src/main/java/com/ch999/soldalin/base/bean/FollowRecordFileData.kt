package com.ch999.soldalin.base.bean

/**
 * 文件
 */
data class FollowRecordFileData(
    val createTime: String?,
    val deleteFlag: Boolean?,
    val fid: String?,
    val fileName: String?,
    val fileUrl: String?,
    val id: Int?,
    val type: Int?,
    val visitLogId: Int?
)

package com.ch999.soldalin.base.bean

/**
 * 跟进记录日志
 */
data class FollowRecordLogData(
    val content: String?,
    val createTime: String?,
    val createUserId: String?,
    val createUserName: String?,
    val deleteFlag: String?,
    val deleteTime: String?,
    val deleteUserId: String?,
    val deleteUserName: String?,
    val fromXtenant: String?,
    val id: String?,
    val updateTime: String?,
    val updateUserId: String?,
    val updateUserName: String?,
    val visitLogId: Int?,
    var star: Int?,
    var comment: String? = ""
)

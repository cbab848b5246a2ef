package com.ch999.imoa.chat.common.model.data.group

/**
 * 群公告公共数据
 */
data class GroupNoticeData(
    val createUserInfo: GroupMemberData?,
    val createTime: String?,
    var content: String?,
)

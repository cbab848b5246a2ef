/*
 * Copies a group's ids, name and avatar onto its conversation, passing a null remark name, then
 * reports the update.
 */
package com.ch999.imoa.chat.common.model.repository

import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import app.chat.common.ErrorReporter
import im.bridge.ImFacade

internal suspend fun updateConversationInfoFromGroupData(groupDetailData: GroupDetailData) {
    // The numeric group id selects the conversation and the string group id becomes its target id.
    ImFacade.updateConversationUserInfo(
        cid = groupDetailData.groupIdLong,
        targetId = groupDetailData.groupId,
        targetName = groupDetailData.groupName,
        avatarUrl = groupDetailData.groupAvatar,
        remarkName = null
    )
    ErrorReporter.report("根据群信息更新会话信息")
}

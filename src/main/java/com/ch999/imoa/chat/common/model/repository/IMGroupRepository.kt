/*
 * Declares the group-chat operations: detail lookup, loading group messages by target, begin time
 * and size, clearing mentions, updating the last-viewed message time, and creating, disbanding,
 * joining by QR code and adding members. It extends IMBaseRepository for the IM base URL, and
 * every call suspends and returns a Result.
 */
package com.ch999.imoa.chat.common.model.repository

import com.torvinor.bauhinia.entity.IMMyMessage
import com.ch999.im.model.data.IMConversationData
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMUserData

interface IMGroupRepository : IMBaseRepository {
    suspend fun getGroupDetailData(id: String): Result<GroupDetailData>
    /**
     * This Long overload has a default body that converts the id with toString and delegates, so
     * implementations only supply the String version; for example, 42L is looked up as "42".
     */
    suspend fun getGroupDetailData(id: Long): Result<GroupDetailData> {
        return getGroupDetailData(id.toString())
    }

    suspend fun loadGroupChatMessage(
        targetId: Long?,
        beginTime: Long?,
        size: Int?
    ): Result<List<IMMyMessage>>

    suspend fun clearMentionMessage(data: IMConversationData): Result<Any?>
    suspend fun updateConversationLastViewedMsgTime(data: IMConversationData): Result<Any?>
    suspend fun createGroupChat(
        members: List<IMUserData>,
        isCreateDiscussionGroup: Boolean,
        staffIds: List<Int>
    ): Result<SimpleIMGroupData>

    suspend fun disbandGroupChat(data: IMGroupData): Result<Any?>
    suspend fun addGroupFromQrCode(uuid: String, qrcode: String): Result<Any?>
    suspend fun addGroupMember(
        groupData: IMGroupData,
        members: List<IMUserData>
    ): Result<Any?>
}

/*
 * Declares message operations for group read states, preview URLs, staff unread and recalled
 * message ids, and the read or unread members of a group message. Each call suspends and wraps its
 * outcome in a Result, so callers check success or failure on the returned value.
 */
package com.ch999.imoa.chat.common.model.repository

import com.torvinor.bauhinia.db.IMessage
import com.ch999.im.model.data.IMMessageReadStateData
import com.ch999.imoa.chat.common.model.data.message.GroupMessageReadDetailData
import com.ch999.imoa.chat.common.model.data.message.IMMessageData
import com.ch999.im.model.data.RecalledMsgIds
import com.ch999.im.model.data.UnReadMsgIds

/**
 * Implementations must also supply every member inherited from IMBaseRepository.
 */
interface IMMessageRepository : IMBaseRepository {

    /**
     * 获取群消息已读相关信息
     */
    suspend fun getGroupMessageReadState(messages: List<IMessage>): Result<List<IMMessageReadStateData>>

    /**
     * 获取预览地址
     */
    suspend fun getPreviewUrl(url: String): Result<String>

    /**
     * 获取客服未读消息
     */
    suspend fun getStaffUnreadMessages(): Result<List<UnReadMsgIds>>

    /**
     * 获取客服已撤回消息
     */
    suspend fun getStaffRecalledMessages(): Result<RecalledMsgIds>

    /**
     * 获取群聊已读或者未读成员信息
     */
    suspend fun getGroupMessageReadDetail(
        message: IMMessageData,
        conversationId: String
    ): Result<GroupMessageReadDetailData>

}

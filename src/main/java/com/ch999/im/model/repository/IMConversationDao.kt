/*
 * Data-access contract for IMConversationData rows addressed by cid. It covers insert, lookups of
 * live rows, field updates and whole-row updates. Some methods suspend and others block, so
 * callers must pick the right context: updateUnread, updateAllAsRead, insert and update have no
 * suspend marker.
 */
package com.ch999.im.model.repository

import com.ch999.im.model.data.IMConversationData

interface IMConversationDao {

    /**
     * Returns a Long for the inserted row; the meaning of that value rests with the
     * implementation.
     */
    fun insert(data: IMConversationData): Long

    /**
     * 获取数据库中的所有存活状态的会话
     */
    fun loadAllAvailableConversations(): List<IMConversationData?>?

    /**
     * 根据cid从数据库中查找多条会话实体，有刪除标记的除外
     */
    fun findConversationByCid(cid: Long): List<IMConversationData?>?

    /**
     * 根据cid, 更新某个会话的最后查看时间
     */
    suspend fun updateConversationLastViewedMsgTime(cid: Long, lastViewedMsgTime: Long)


    /**
     * 根据cid, 更新用户基本信息（头像，名称，备注）
     */
    suspend fun updateUserInfo(cid: Long, targetId: String?, name: String, avatar: String?, remark: String,)

    /**
     * 根据cid, 更新会话的未读数
     */
    fun updateUnread(cid: Long, unread: Int)

    /**
     * 根据cid, 更新会话的草稿
     */
    suspend fun updateConversationDraft(cid: Long, draft: String?)

    /**
     * 根据cid, 更新会话是否删除
     */
    suspend fun updateConversationIsDelete(cid: Long, delete: Int)

    /**
     * 根据cid, 跟新会话是否置顶
     */
    suspend fun updateConversationIsTop(cid: Long, top: Int)

    /**
     * 根据cid, 更新会话是否静音
     */
    suspend fun updateConversationIsMute(cid: Long, mute: Int)

    /**
     * 更新所有会话为已读
     */
    fun updateAllAsRead()

    /**
     * Writes a whole IMConversationData, not a single field, so every field of the given object
     * counts.
     */
    fun update(data: IMConversationData)


    /**
     * 更新会话最后一条消息及最后一条消息时间
     * @param cid 所需更新的会话cid
     * @param lastMsgTime 最后一条消息的日期
     * @param lastMsgContent 最后一条消息的内容
     */
    suspend fun updateConversationLastMessage(cid: Long, lastMsgTime: Long, lastMsgContent: String?, lastMsgContentPrefix: String?,
                                lastMsgUuid: String?, unread: Int)
}

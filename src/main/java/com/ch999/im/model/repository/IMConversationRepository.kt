package com.ch999.im.model.repository

import com.ch999.im.model.data.IMConversationData
import com.torvinor.bauhinia.db.IMessage
import im.bridge.ImFacade

/**
 * The conversation list kept in IMDatabase; every operation goes through dao. Flags are written
 * with IMDatabase's 1/0 encoding and also set on the object handed in.
 */
interface IMConversationRepository {
    val dao: IMConversationDao?

    fun insertConversation(conversation: IMConversationData): Long {
        val id = dao?.insert(conversation) ?: 0L
        conversation.id = id
        return id
    }

    /** A new, empty conversation with the target, stored at once. */
    fun createNewSingleConversation(targetUid: Long, targetType: Int): IMConversationData =
        IMConversationData.newEmptyData(targetUid, targetType).also { insertConversation(it) }

    fun createNewGroupConversation(targetUid: Long, targetType: Int): IMConversationData =
        IMConversationData.newEmptyData(targetUid, targetType).also { insertConversation(it) }

    fun findConversationByCid(targetUid: Long): IMConversationData? =
        dao?.findConversationByCid(targetUid)?.firstOrNull { it != null }

    fun findOrCreateConversation(targetUid: Long, targetType: Int): IMConversationData =
        findConversationByCid(targetUid) ?: IMConversationData.newEmptyData(targetUid, targetType)
            .also { insertConversation(it) }

    fun loadAllAvailableConversations(): List<IMConversationData> =
        dao?.loadAllAvailableConversations()?.filterNotNull() ?: emptyList()

    /** The conversation of the group named in the current IM signature, if stored. */
    suspend fun loadGroupConversationBySignatureGroupId(): IMConversationData? {
        val groupId = ImFacade.getSignature()?.groupId ?: return null
        return findConversationByCid(groupId.toLong())
    }

    /** Writes every field of conversation to the row of targetUid. */
    fun updateConversationAllFields(targetUid: Long, conversation: IMConversationData) {
        val row = findConversationByCid(targetUid) ?: return
        conversation.id = row.id
        dao?.update(conversation)
    }

    fun updateConversationAsRead(targetUid: Long) {
        dao?.updateUnread(targetUid, 0)
    }

    fun updateAllConversationsAsRead() {
        dao?.updateAllAsRead()
    }

    fun updateConversationUnread(targetUid: Long, unreadCount: Int) {
        dao?.updateUnread(targetUid, unreadCount)
    }

    suspend fun updateConversationIsDelete(conversation: IMConversationData?, isActive: Boolean) {
        conversation ?: return
        conversation.setDelete(isActive)
        dao?.updateConversationIsDelete(conversation.cid, IMDatabase.booleanToTrueFalseInt(isActive))
    }

    suspend fun updateConversationIsTop(conversation: IMConversationData?, isTop: Boolean) {
        conversation ?: return
        conversation.setTop(isTop)
        updateConversationIsTop(conversation.cid, isTop)
    }

    suspend fun updateConversationIsMute(conversation: IMConversationData?, isMute: Boolean) {
        conversation ?: return
        conversation.setMute(isMute)
        updateConversationIsMute(conversation.cid, isMute)
    }

    suspend fun updateConversationIsTop(cid: Long, isTop: Boolean) {
        dao?.updateConversationIsTop(cid, IMDatabase.booleanToTrueFalseInt(isTop))
    }

    suspend fun updateConversationIsMute(cid: Long, isMute: Boolean) {
        dao?.updateConversationIsMute(cid, IMDatabase.booleanToTrueFalseInt(isMute))
    }

    suspend fun updateConversationUserInfo(
        conversation: IMConversationData?,
        targetId: String?,
        targetName: String?,
        targetAvatarUrl: String?,
        targetNameForRemark: String?
    ) {
        conversation ?: return
        conversation.targetId = targetId
        conversation.name = targetName
        conversation.avatar = targetAvatarUrl
        conversation.remark = targetNameForRemark
        updateConversationUserInfo(conversation.cid, targetId, targetName, targetAvatarUrl, targetNameForRemark)
    }

    suspend fun updateConversationUserInfo(cid: Long, targetId: String?, targetName: String?, avatarUrl: String?, remarkName: String?) {
        dao?.updateUserInfo(cid, targetId, targetName.orEmpty(), avatarUrl, remarkName.orEmpty())
    }

    suspend fun updateConversationLastViewedMsgTime(conversation: IMConversationData?, lastViewedMsgTime: Long) {
        conversation ?: return
        conversation.lastViewedMsgTime = lastViewedMsgTime
        updateConversationLastViewedMsgTime(conversation.cid, lastViewedMsgTime)
    }

    suspend fun updateConversationLastViewedMsgTime(cid: Long, lastViewedMsgTimestamp: Long) {
        dao?.updateConversationLastViewedMsgTime(cid, lastViewedMsgTimestamp)
    }

    suspend fun updateConversationLastMessage(
        conversation: IMConversationData?,
        lastMsgTime: Long,
        lastMsgContent: String?,
        lastMsgContentPrefix: String?,
        lastMsgUuid: String?,
        unread: Int
    ) {
        conversation ?: return
        conversation.lastMsgTime = lastMsgTime
        conversation.lastMsgContent = lastMsgContent
        conversation.lastMsgContentPrefix = lastMsgContentPrefix
        conversation.lastMsgUuid = lastMsgUuid
        conversation.unread = unread
        updateConversationLastMessage(conversation.cid, lastMsgTime, lastMsgContent, lastMsgContentPrefix, lastMsgUuid, unread)
    }

    /** Takes time, summary and uuid from the message; the unread count grows by one if asked. */
    suspend fun updateConversationLastMessage(
        conversation: IMConversationData?,
        iMessage: IMessage?,
        lastMsgSenderPrefix: String?,
        isUnreadCountAdd: Boolean
    ) {
        if (conversation == null || iMessage == null) return
        conversation.updateLastMessage(iMessage, isUnreadCountAdd)
        conversation.lastMsgContentPrefix = lastMsgSenderPrefix
        updateConversationLastMessage(
            conversation.cid, conversation.lastMsgTime, conversation.lastMsgContent,
            lastMsgSenderPrefix, conversation.lastMsgUuid, conversation.unread
        )
    }

    suspend fun updateConversationLastMessage(
        cid: Long,
        lastMsgTimestamp: Long,
        lastMsgContent: String?,
        lastMsgSenderPrefix: String?,
        lastMsgUuid: String?,
        updateUnread: Int
    ) {
        dao?.updateConversationLastMessage(cid, lastMsgTimestamp, lastMsgContent, lastMsgSenderPrefix, lastMsgUuid, updateUnread)
    }

    suspend fun updateConversationDraft(cid: Long, newDraft: String?) {
        dao?.updateConversationDraft(cid, newDraft)
    }

    /** Marks the conversation deleted and clears its stored messages. */
    suspend fun deleteConversationAndClearMessages(cid: Long, conversationType: Int) {
        dao?.updateConversationIsDelete(cid, IMDatabase.booleanToTrueFalseInt(true))
        ImFacade.clearMessages(cid, conversationType)
    }
}

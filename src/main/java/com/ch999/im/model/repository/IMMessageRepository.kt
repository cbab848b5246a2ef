package com.ch999.im.model.repository

import com.torvinor.bauhinia.db.IMessageDB

/**
 * Operations on the stored chat messages. The message state (stats column) is 0 for a normal
 * message, 1 once deleted on the server and 2 once recalled; read is 1 for read, 0 for unread.
 */
interface IMMessageRepository {
    fun clearMessages(conversationId: Long, type: Int)

    fun getMessageDBByConversationType(type: Int): IMessageDB?

    suspend fun updatePeerMessagesAsReadExcept(db: IMessageDB?, unreadUuids: List<String>?): Int

    suspend fun updateGroupMessagesAsReadExcept(db: IMessageDB?, uid: String?, unreadUuids: List<String>?): Int

    fun getUnknownMessageUuid(): String

    suspend fun updateMessagesReadState(db: IMessageDB?, uuids: List<String>?, readState: Int): Int

    fun updateMessageContentInThread(db: IMessageDB?, uuid: String, content: String): Int

    suspend fun updateMessagesState(db: IMessageDB?, uuids: List<String>?, state: Int): Int

    suspend fun updateMessagesStateAsNormal(db: IMessageDB?, uuids: List<String>?): Int =
        updateMessagesState(db, uuids, 0)

    suspend fun updateMessagesStateAsDeleted(db: IMessageDB?, uuids: List<String>?): Int =
        updateMessagesState(db, uuids, 1)

    suspend fun updateMessagesStateAsRecalled(db: IMessageDB?, uuids: List<String>?): Int =
        updateMessagesState(db, uuids, 2)

    suspend fun updateMessagesAsRead(db: IMessageDB?, uuids: List<String>?): Int =
        updateMessagesReadState(db, uuids, 1)

    suspend fun updateMessagesAsUnread(db: IMessageDB?, uuids: List<String>?): Int =
        updateMessagesReadState(db, uuids, 0)

    fun isDatabaseInitialized(): Boolean

    fun setDatabaseInitialized(isDatabaseInitialized: Boolean)
}

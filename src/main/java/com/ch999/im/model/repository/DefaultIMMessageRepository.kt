/*
 * Changes rows in the old IM message tables and keeps a flag for whether that database has been
 * initialised. Each update first picks the group or peer message DB from the conversation type,
 * then runs a SQLite update on that DB's table, matched by uuid, sender, group id or flags.
 * Suspending updates move to Dispatchers.IO, while the InThread variant runs on the caller's
 * thread. Every update returns the affected row count, or 0 when the DB, its database handle or
 * the uuid input is null or empty.
 */
package com.ch999.im.model.repository

import android.content.ContentValues
import im.bridge.ImFacade
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessageDB
import com.torvinor.bauhinia.db.PeerMessageDB
import app.chat.common.ConversationTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * IM 消息信息库，只做旧 IM 数据库消息操作
 */
object DefaultIMMessageRepository : IMMessageRepository {

    /**
     * Fixed value that getUnknownMessageUuid returns; no update in this object writes it.
     */
    private val unknownMessageUuid = "unknown"

    /**
     * 消息库是否完成初始化
     */
    private var isDatabaseInitialized = false

    /**
     * If the type is neither group nor single, no DB is found and nothing is cleared.
     */
    override fun clearMessages(conversationId: Long, type: Int) {
        val messageDBType = getMessageDBByConversationType(type)
        messageDBType?.clearConversation(conversationId)
    }

    /**
     * Group is tested first, so a type that matches both checks resolves to GroupMessageDB; any
     * other type gives null.
     */
    override fun getMessageDBByConversationType(type: Int): IMessageDB? {
        return when {
            ConversationTypes.isAnyGroup(type) -> GroupMessageDB.getInstance()
            ConversationTypes.isAnySingle(type) -> PeerMessageDB.getInstance()
            else -> null
        }
    }

    // 将单聊中自己发送的消息更新为已读，再将 unreadUuids 对应的消息更新为未读
    override suspend fun updatePeerMessagesAsReadExcept(
        db: IMessageDB?,
        unreadUuids: List<String>?
    ): Int {
        // When db or its database handle is null, the elvis branch returns 0 and no row changes.
        db?.db?.let { database ->
            return withContext(Dispatchers.IO) {
                val dbTableName = db.tableName
                ContentValues().also { values ->
                    values.put("read", 1)
                    // Marks every row sent by the current signature id as read, except rows whose
                    // flags equal 8; the row count from this update is thrown away.
                    database.update(
                        dbTableName,
                        values,
                        "flags <> ? AND sender = ?",
                        arrayOf("8", "${ImFacade.getSignatureId()}")
                    )
                }
                // Runs after the read update, and its return value, not the read count, becomes
                // the method's result.
                updateMessagesAsUnread(db, unreadUuids)
            }
        } ?: return 0
    }

    // 将群聊中自己发送的消息更新为已读，再将 unreadUuids 对应的消息更新为未读
    override suspend fun updateGroupMessagesAsReadExcept(
        db: IMessageDB?,
        uid: String?,
        unreadUuids: List<String>?
    ): Int {
        db?.db?.let { database ->
            return withContext(Dispatchers.IO) {
                val dbTableName = db.tableName
                ContentValues().also { values ->
                    values.put("read", 1)
                    // Same read update as the peer version, but also limited to rows whose
                    // group_id equals uid.
                    database.update(
                        dbTableName,
                        values,
                        "flags <> ? AND group_id = ? AND sender = ?",
                        arrayOf("8", uid, "${ImFacade.getSignatureId()}")
                    )
                }
                updateMessagesAsUnread(db, unreadUuids)
            }
        } ?: return 0
    }

    override fun getUnknownMessageUuid() = unknownMessageUuid

    /**
     * Single-uuid form; a null or empty uuid returns 0 before switching to the IO dispatcher.
     */
    private suspend fun updateMessageDb(
        db: IMessageDB?,
        uuid: String?,
        values: ContentValues?
    ): Int {
        if (db == null) return 0
        db.db?.let { database ->
            if (uuid.isNullOrEmpty()) return 0

            return withContext(Dispatchers.IO) {
                database.update(db.tableName, values, "uuid = ?", arrayOf(uuid))
            }
        } ?: return 0

    }

    private suspend fun updateMessageDb(
        db: IMessageDB?,
        uuids: List<String>?,
        values: ContentValues?
    ): Int {
        if (db == null) return 0
        db.db?.let { database ->
            if (uuids.isNullOrEmpty()) return 0

            return withContext(Dispatchers.IO) {
                // Builds one placeholder per uuid, e.g. 3 uuids give "???" and then "?, ?, ?"
                // through joinToString's default separator; an empty list has already returned 0,
                // so the clause is never "IN ()".
                database.update(
                    db.tableName,
                    values,
                    "uuid IN (${"?".repeat(uuids.size).toCharArray().joinToString()})",
                    uuids.toTypedArray()
                )
            }
        } ?: return 0
    }

    /**
     * Null db or uuids are left to updateMessageDb, which returns 0 for them.
     */
    override suspend fun updateMessagesReadState(
        db: IMessageDB?,
        uuids: List<String>?,
        readState: Int
    ): Int {
        val values = ContentValues().apply { put("read", readState) }
        return updateMessageDb(db, uuids, values)
    }

    /**
     * Blocking form of the single-uuid update, with no dispatcher switch, so the caller picks the
     * thread.
     */
    private fun updateMessageDbInThread(db: IMessageDB?, uuid: String?, values: ContentValues?):Int {
        if (db == null) return 0
        db.db?.let { database ->
            if (uuid.isNullOrEmpty()) return 0

            return database.update(db.tableName, values, "uuid = ?", arrayOf(uuid))
        } ?: return 0
    }

    override fun updateMessageContentInThread(db: IMessageDB?, uuid: String, content: String): Int {
        val values = ContentValues().apply { put("content", content) }
        return updateMessageDbInThread(db, uuid, values)
    }

    override suspend fun updateMessagesState(
        db: IMessageDB?,
        uuids: List<String>?,
        state: Int
    ): Int {
        // These checks repeat those in updateMessageDb, and return 0 before ContentValues is
        // built.
        if (db == null) return 0
        if (uuids.isNullOrEmpty()) return 0
        val values = ContentValues().apply {
            // The state is written to the column named "stats".
            put("stats", state)
        }
        return updateMessageDb(db, uuids, values)
    }

    override fun isDatabaseInitialized() = isDatabaseInitialized

    override fun setDatabaseInitialized(isDatabaseInitialized: Boolean) {
        this.isDatabaseInitialized = isDatabaseInitialized
    }
}

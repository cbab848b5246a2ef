/*
 * Pages one conversation's chat messages out of a local message database and post-processes each
 * loaded page. Every load goes through loadMessagesFromDatabase on the IO dispatcher. It pulls
 * messages from an iterator, filters them through addIfValid, and stops when the caller's
 * shouldStop says so. It then marks the page read unless told not to. onLoadMessagesFromDatabase
 * then runs read receipts, group read counts, failure marking and type requests in a fixed order.
 * The uuid set handed to a load is mutated as messages are accepted, so passing the uuids of
 * already cached messages keeps duplicates out of a new page.
 */
package com.ch999.imoa.chat.chat.view.helper.message

import com.torvinor.bauhinia.activity.IMChatBaseActivity
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.IMessageDB
import com.torvinor.bauhinia.db.MessageIterator
import com.torvinor.bauhinia.db.message.MessageContent
import concurrency.DispatcherProvider
import kotlinx.coroutines.withContext
import app.chat.common.ErrorReporter
import app.chat.common.describeMessage as describe
import app.chat.common.stateIsDeleted
import app.chat.common.stateIsRecalled
import app.chat.common.isRead
import app.chat.di.ChatServiceLocator

/**
 * The inherited DispatcherProvider supplies ioDispatcher(), which the database work below switches
 * to.
 */
interface IMDatabaseMessageLoader : DispatcherProvider {

    /**
     * May return null; every database path here then gives up, returning null or changing nothing.
     */
    fun messageDatabase(): IMessageDB?
    val targetUidOrGroupId: Long
    /**
     * Compared with each loaded message's sender to derive isOutgoing.
     */
    val selfUid: Long

    /**
     * 消息页大小，默认为 20
     */
    fun pageSize(): Int = 20

    /**
     * 获取消息截止时间，默认为 [IMChatBaseActivity.uptime]
     */
    fun cutoffTimestamp(): Long = IMChatBaseActivity.uptime

    /**
     * 通知分页消息已经加载好了
     */
    suspend fun onLoadMessagesFromDatabase(messages: List<IMessage>?) {
        // A null page, as returned by a failed load, skips all post-processing.
        if (messages == null) {
            return
        }

        ErrorReporter.report("加载了 ${messages.size} 条消息")

        ErrorReporter.report("开始收集并发送消息的已读 rt")
        processIncomingMessages(messages)

        ErrorReporter.report("开始收集并请求群消息已读数")
        requestGroupReadCounts(messages)

        ErrorReporter.report("开始检查发送失败的消息")
        markUnsentFailed(messages)
        // Runs after markUnsentFailed, so outgoing messages it has just flagged as failures are
        // already failed when this check sees them.
        checkFailedMessages(messages)

        ErrorReporter.report("开始检查消息类型请求数据")
        requestMessageTypes(messages)
    }

    /**
     * 标记所有消息为已读
     */
    suspend fun markReadMessages(messages: List<IMessage>)

    /**
     * 收集并请求群消息已读数
     */
    fun requestGroupReadCounts(messages: List<IMessage>)

    /**
     * 检查发送失败的消息
     */
    suspend fun checkFailedMessages(messages: List<IMessage>)

    /**
     * 请求消息类型
     */
    fun requestMessageTypes(messages: List<IMessage>)

    /**
     * 收集 uuid
     */
    fun collectUuids(messages: List<IMessage>?): MutableSet<String> {
        val uuidSet = mutableSetOf<String>()
        if (!messages.isNullOrEmpty()) {
            messages.forEach {
                // Null or empty uuids are skipped, so the set only holds real identifiers usable
                // for deduplication.
                if (it.uuid != null && it.uuid.isNotEmpty()) {
                    uuidSet.add(it.uuid)
                }
            }
        }
        return uuidSet
    }

    /**
     * 添加一条检查过的消息
     *
     * - 1. 不能重复
     * - 2. 不能已删除的消息
     * - 3. 必须满足过滤条件
     *
     * @param list 数组列表
     * @param existingIds 已存在的消息 uuid
     * @param message 消息
     * @param filter 过滤条件
     */
    private fun addIfValid(list: MutableList<IMessage>, existingIds: MutableSet<String>, message: IMessage, filter: ((IMessage) -> Boolean)?): Boolean {
        // 消息已删除
        if (message.stateIsDeleted) {
            return false
        }

        // 此消息不会显示在聊天中
        if (message.type == MessageContent.MessageType.MESSAGE_P2P_SESSION) {
            return false
        }

        // 消息不满足过滤条件
        if (filter != null && !filter(message)) {
            return false
        }

        // Messages without a uuid bypass deduplication and are never recorded in existingIds, so
        // two such messages can both be added.
        if (message.uuid.isNullOrEmpty()) {
            // uuid 为空，直接添加
            list.add(message)
        } else if (!existingIds.add(message.uuid)) {
            // uuid 不为空，相同 uuid 的消息已经加载过
            ErrorReporter.report("检查到重复的 uuid ${message.uuid}")
            // existingIds.add both tests and records the uuid, so the caller's set grows with
            // every accepted message.
            return false
        } else {
            // 既不重复，也符合展示要求，添加消息
            list.add(message)
        }
        return true
    }

    /**
     * 标记所有未发送的消息为发送失败
     *
     * @param messages 需要处理的消息列表
     */
    fun markUnsentFailed(messages: List<IMessage>) {
        val failedMessages = mutableListOf<IMessage>()
        messages.forEach {
            // 不是失败消息 && 是我发送的 && 未收到确认 && 消息时间早于截止时间
            if (!it.isFailure &&
                it.isOutgoing &&
                !it.isAck &&
                it.timestamp < cutoffTimestamp()
            ) {
                // The flag is set on the in-memory object before saving, so lists holding the same
                // instances see the failure too. Example: an outgoing, unacknowledged message
                // stamped before cutoffTimestamp() is flagged, while one stamped after it is left
                // alone.
                it.isFailure = true
                failedMessages.add(it)
            }
        }
        if (failedMessages.isNotEmpty()) {
            ErrorReporter.report("从 ${messages.size} 中收集了 ${failedMessages.size} 条需要标记发送失败")
            saveFailedMessages(failedMessages)
        }
    }

    /**
     * 保存发送失败消息到数据库
     */
    fun saveFailedMessages(messages: List<IMessage>)

    /**
     * 处理消息
     */
    suspend fun processIncomingMessages(messages: List<IMessage>) {
        // 已读 rt 收集
        val toReadRtMessages = mutableListOf<IMessage>()

        messages.forEach {
            // 不是我发送的消息，需要统计已读
            if (!it.isOutgoing && !it.uuid.isNullOrEmpty()) {
                // Only incoming messages that have a uuid get a read receipt; outgoing ones are
                // never included.
                toReadRtMessages.add(it)
            }
        }

        if (toReadRtMessages.isNotEmpty()) {
            toReadRtMessages.forEachIndexed { index, it ->
                ErrorReporter.report("$index, ${it.describe()}")
            }
            markReadRtMessages(toReadRtMessages)
            // Runs after the receipts are handed off and only on the same incoming subset, so
            // recalled messages with no uuid are not revisited.
            checkRecalledMessage(toReadRtMessages)
        }
    }

    /**
     * 检查被撤回的消息
     */
    suspend fun checkRecalledMessage(messages: List<IMessage>) {
        // 重新检查撤回的消息发送者
        messages.forEach { message ->
            if (!message.isOutgoing && message.stateIsRecalled) {
                // 撤回消息显示发消息的人
                if (message.senderName.isNullOrEmpty()) {
                    val userInfoRepository = ChatServiceLocator.userInfoRepository
                    // getOrNull turns a failed lookup into null, leaving senderName null rather
                    // than throwing.
                    val userInfo = userInfoRepository.getUserInfoByUserUid(message.sender).getOrNull()
                    message.senderName = userInfo?.displayName
                    ErrorReporter.report("将撤回消息的发送者设置为 ${message.senderName}")
                }
            }
        }
    }

    /**
     * 发送消息的已读 rt
     */
    fun markReadRtMessages(messages: List<IMessage>)

    suspend fun setMessageReadStatsAfterSendReadRTMessage(messages: List<IMessage>) {
        withContext(ioDispatcher()) {
            val db = messageDatabase() ?: return@withContext
            // Only messages not yet read are written back, so repeated calls do not touch the
            // database again for the same message.
            messages.forEach { message ->
                if (!message.isRead()) {
                    ErrorReporter.report("消息之前未读，将其置为已读 ${message.describe()}")

                    // 将消息设置为已读
                    message.isRead = true

                    // 更新数据库
                    db.setMessageReadStats(message, message.readStats)
                }
            }
        }
    }

    // region loadMessageFromDatabase

    /**
     * 从数据库加载指定的消息，加载到包括指定消息为止
     */
    suspend fun loadUntilLocalId(localId: Long) = loadUntilMatch(mutableSetOf(), { db ->
        db.newMessageIterator(targetUidOrGroupId)
    }) {
        // Matches the message by its local database id.
        it.msgLocalID == localId
    }

    /**
     * 从数据库加载指定的消息，加载到包括指定消息为止
     */
    suspend fun loadUntilUuid(uuid: String) = loadUntilMatch(mutableSetOf(), { db ->
        db.newMessageIterator(targetUidOrGroupId)
    }) {
        it.uuid == uuid
    }

    /**
     * 匹配指定条件的消息加载到数据库
     */
    suspend fun loadUntilMatch(
        uuids: MutableSet<String>,
        iterator: (IMessageDB) -> MessageIterator?,
        predicate: (IMessage) -> Boolean
    ): MutableList<IMessage>? = loadMessagesFromDatabase(
        uuids, iterator, null, false
    ) { messages, _ ->
        // 只保留最近的 pageSize 条消息
        while (messages.size > pageSize()) {
            // Drops from the front, keeping only the last pageSize messages added. For example,
            // with a pageSize of 20, the list is trimmed back to 20 after the 21st acceptance.
            // Loading stops once the target is among those kept. If the target was already trimmed
            // away or is never found, loading runs until the iterator is exhausted.
            messages.removeAt(0)
        }

        // 找到那条消息了 并且 加载了足够的消息
        messages.any(predicate) && messages.size >= pageSize()
    }

    /**
     * 加载 pageSize 消息
     */
    suspend fun loadPage(
        uuids: MutableSet<String>,
        iterator: (IMessageDB) -> MessageIterator?,
    ): List<IMessage>? = loadMessagesFromDatabase(
        uuids, iterator, null, false
    ) { messages, _ ->
        // 加载了足够的消息
        messages.size >= pageSize()
    }

    /**
     * 从数据库加载消息
     *
     * @param uuids 已加载的消息 uuid
     * @param iterator 消息迭代器
     * @param filter 过滤条件
     * @param markRead 为 true 时不标记为已读
     * @param shouldStop 需要停止加载
     */
    suspend fun loadMessagesFromDatabase(
        uuids: MutableSet<String>,
        iterator: (IMessageDB) -> MessageIterator?,
        filter: ((IMessage) -> Boolean)? = null,
        markRead: Boolean = false,
        shouldStop: (MutableList<IMessage>, IMessage) -> Boolean
    ) = withContext(ioDispatcher()) {
        val db = messageDatabase() ?: return@withContext null

        // An exception while creating the iterator is treated like a missing database, and the
        // load returns null.
        val iter = try {
            iterator(db)
        } catch (t: Throwable) {
            null
        } ?: return@withContext null

        val messages = mutableListOf<IMessage>()
        do {
            // A null from the iterator means no more messages, which ends the loop even if
            // shouldStop never fired.
            val message = iter.next() ?: break
            // isOutgoing must be set before addIfValid, because filters such as the one in
            // loadOlderIncomingFromDatabase read it.
            message.isOutgoing = message.sender == selfUid

            if (!addIfValid(messages, uuids, message, filter)) {
                // In a do-while, continue jumps to the always-true condition, so rejected messages
                // never reach shouldStop and never count toward a page.
                continue
            }

            if (shouldStop(messages, message)) {
                break
            }
        } while (true)

        // 批量消息已读
        if (!markRead) {
            // Passing true skips marking read; loadOlderIncomingFromDatabase relies on this to
            // load without marking.
            markReadMessages(messages)
        }
        // May be an empty list when nothing qualified; null is reserved for a missing database or
        // iterator.
        messages
    }

    /**
     * 加载更新的消息
     */
    suspend fun loadNewerFromDatabase(fromMessageLocalId: Long, cachedMessages: List<IMessage>) = loadPage(
        collectUuids(cachedMessages), { db ->
            db.newForwardMessageIterator(targetUidOrGroupId, fromMessageLocalId)
        }
    )

    /**
     * 加载更旧的消息
     */
    suspend fun loadOlderFromDatabase(localId: Long, cachedMessages: List<IMessage>) = loadPage(
        collectUuids(cachedMessages), { db ->
            db.newBackwardMessageIterator(targetUidOrGroupId, localId)
        }
    )

    /**
     * 加载指定消息之前所有不是我发送的消息，不标记为已读
     */
    suspend fun loadOlderIncomingFromDatabase(localId: Long) = loadMessagesFromDatabase(
        mutableSetOf(), { db ->
            db.newBackwardMessageIterator(targetUidOrGroupId, localId)
        }, { !it.isOutgoing }, true
    ) { _, _ ->
        false
    }

    /**
     * Starts with a fresh uuid set, so nothing already cached is excluded from this page.
     */
    suspend fun loadLatest() = loadPage(
        mutableSetOf(),
    ) { db ->
        db.newMessageIterator(targetUidOrGroupId)
    }

    // endregion
}

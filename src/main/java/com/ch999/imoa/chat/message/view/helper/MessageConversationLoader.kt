/*
 * Keeps an in-memory conversation list for the message page, deduplicated by cid, filled from the
 * local IM database and handed to the UI callback sorted and with deleted entries removed. After
 * each local load it either fetches only conversations after a reference time or pages through the
 * whole server history. Page results are saved back as they arrive, and after the last page the
 * loader caches, prunes and clears the history preference. Recall events, incoming messages and
 * refresh requests all lead back into the same load path. User info for single chats comes from
 * the previous list snapshot or the offline contact cache, and item changes are reported to the UI
 * on the main thread.
 */
package com.ch999.imoa.chat.message.view.helper

import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.torvinor.bauhinia.db.IMessage
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.model.data.IMConversationTimeComparator
import com.ch999.imoa.chat.message.model.data.MemberLevelData
import com.ch999.imoa.chat.message.model.data.MessageConversationData
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageConversationPageData
import com.ch999.imoa.chat.message.model.repository.MessageRepository
import com.ch999.lib.helper.BaseLifecycleHelper
import chat.message2.CallMessageObserver
import app.chat.ConversationUserInfoUpdater
import app.chat.getConversationKey
import im.bridge.ImFacade
import app.chat.di.ChatServiceLocator
import app.chat.list2.ConversationSortComparator
import app.chat.common.ErrorReporter
import app.chat.common.describeMessage
import app.chat.common.isRead
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.PageDataLoader
import preference.PreferenceUtil
import app.util5.getInt
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 负责消息页会话列表的加载、历史补拉、撤回处理与用户信息补全。
 */
class MessageConversationLoader(
    lifecycleOwner: LifecycleOwner,
    internal val onGetConversationList: (List<MessageConversationItemData>) -> Unit,
    /**
     * 在会话列表中找到对应项并刷新 UI，无需重新获取数据。
     */
    private val notifyConversationChanged: ((MessageConversationItemData) -> Boolean) -> Unit,
    internal val verbose: Boolean = false
) : BaseLifecycleHelper(lifecycleOwner) {

    /**
     * 为 true 时按会话整理被撤回的最后消息，否则直接按撤回的 uuid 列表处理。
     */
    var uuidLookup = false

    /**
     * 撤回的消息未读时，是否将对应会话的未读数减去 1。
     */
    var decreaseUnreadOnRecall = false

    internal val messageRepository = MessageRepository()
    /**
     * Read from IO coroutines and from callers on other threads. Any read-then-write runs inside
     * synchronized(conversationList) so the check and the change cannot interleave with another
     * writer, while plain reads iterate CopyOnWriteArrayList snapshots.
     */
    internal val conversationList = CopyOnWriteArrayList<MessageConversationItemData>()
    /**
     * messageComparator orders the list given to the UI; timeComparator is used only to pick the
     * reference conversation for the recent-only load.
     */
    private val messageComparator = ConversationSortComparator()
    private val timeComparator = IMConversationTimeComparator()
    /**
     * Created on first use. Its loader callback launches loadConversationPage, and that method's
     * result is fed back through pager.onResult.
     */
    private val pager by lazy {
        MessageConversationDataSource(PageDataLoader { page -> loadConversationPage(page) })
    }
    /**
     * Set to true just before a full history reload starts. It is cleared when a page request
     * fails or after the last page has been processed.
     */
    internal var historyLoading = false
    /**
     * Holds the items as they were just before each rebuild in loadConversationsInternal, keyed by
     * cid, so fillMessageUserData can copy user data that was already resolved.
     */
    private val itemsByCid = ConcurrentHashMap<Long, MessageConversationItemData>()
    internal val memberLevels = SparseArray<MemberLevelData>()

    /**
     * 向会话列表中添加指定会话
     */
    private fun addConversation(data: IMConversationData?) {
        if (data == null) {
            return
        }
        // The existence check and the add share one lock, so two concurrent callers cannot both
        // add the same cid.
        synchronized(conversationList) {
            // 检查是否存在
            val exists = conversationList.any { it.conversationData.cid == data.cid }
            if (!exists) {
                conversationList.add(MessageConversationItemData.fromConversation(data))
            }
        }
    }

    /**
     * 会话列表中有内部咨询以外的会话、且不需要加载历史会话时只加载最新历史会话，否则加载所有历史会话
     */
    private suspend fun checkAndLoadHistoryConversation() {
        withContext(Dispatchers.IO) {
            // A snapshot, so the count and the sort below see one consistent list even if another
            // coroutine replaces it meanwhile.
            val conversationList = conversationList.toList()

            // True when every conversation is internal consulting, and also for an empty list
            // because the count is then 0. Example: a list holding a single internal consulting
            // conversation forces the full history load.
            val noPrivateConsulting =
                conversationList.count { !it.conversationData.typeIsInternalConsulting } == 0
            // The conversation that timeComparator puts first; its lastMsgTime becomes the start
            // time for the recent-only fetch.
            val first = conversationList
                .map { it.conversationData }
                .sortedWith(timeComparator)
                .firstOrNull()

            // The recent-only path needs all three conditions: at least one
            // non-internal-consulting conversation, a non-null first, and the preference read as
            // false. onLoadHistoryConversationComplete writes false, and the default of true sends
            // the first run down the full path.
            if (!noPrivateConsulting && first != null && !PreferenceUtil.getBoolean(
                    "NeedGetHistoryConversation",
                    true
                )
            ) {
                ErrorReporter.report("加载最新历史会话 $first, time=${first.lastMsgTime}")
                loadRecentConversation(first.lastMsgTime)
            } else {
                if (noPrivateConsulting) {
                    ErrorReporter.report("加载所有历史会话，因为排除内部咨询后会话数为 0")
                } else if (first == null) {
                    // 没有会话
                    ErrorReporter.report("加载所有历史会话 first = null")
                } else {
                    // 标识为需要加载历史会话
                    ErrorReporter.report("加载所有历史会话 first !=null，说明标识为 true")
                }

                // A full load already in progress is not restarted. The flag is cleared either by
                // a failed page or by completion.
                if (historyLoading) {
                    ErrorReporter.report("加载所有历史会话 已经在加载中了")
                    return@withContext
                }
                historyLoading = true
                ErrorReporter.report("加载所有历史会话 开始加载")
                // Page results arrive in onLoadHistoryConversation, which keeps asking for the
                // next page until isLastPage.
                reloadPager()
            }
        }
    }

    private suspend fun findConversationItem(data: IMConversationData): Any? =
        withContext(Dispatchers.IO) {
            conversationList.firstOrNull { it.conversationData.cid == data.cid }
        }

    private suspend fun replaceConversation(oldData: IMConversationData, newData: IMConversationData) {
        withContext(Dispatchers.IO) {
            synchronized(conversationList) {
                val index = conversationList.indexOfFirst { it.conversationData.cid == oldData.cid }
                if (index >= 0) {
                    conversationList[index] = MessageConversationItemData.fromConversation(newData)
                }
            }
        }
    }

    private fun reloadPager() {
        pager.refresh()
    }

    fun loadConversations() {
        ErrorReporter.report("开始加载会话列表")
        // Runs on IO inside lifecycleScope, so the wait and the load are cancelled together with
        // the owner's lifecycle.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // 等待数据库可用
            if (!ImFacade.isDatabaseInitialized()) {
                // Polls up to 30 times at 100 ms, about 3 seconds in all. After that it loads
                // anyway, whether or not the database became ready.
                var failCount = 0
                while (failCount < 30) {
                    failCount++
                    ErrorReporter.report("会话 db 为 null，等待初始化 $failCount")
                    delay(100)
                    if (ImFacade.isDatabaseInitialized()) {
                        ErrorReporter.report("会话 db 已经不为 null 继续处理")
                        break
                    }
                }
            }

            loadConversationsInternal()
        }
    }

    private suspend fun loadConversationsInternal() {
        withContext(Dispatchers.IO) {
            val conversations = ImFacade.loadAllAvailableConversations()
            ErrorReporter.report("从数据库加载了 ${conversations.size} 条会话")
            if (verbose) {
                var i = 0
                conversations.forEach {
                    ErrorReporter.report("\t${i++}, $it")
                }
            }
            // The snapshot has to be taken before replaceConversationList; taking it afterwards
            // would capture the new items, which have no user data yet.
            itemsByCid.clear()
            conversationList.forEach {
                itemsByCid[it.conversationData.cid] = it
            }
            replaceConversationList(conversations.map {
                MessageConversationItemData.fromConversation(
                    it
                )
            })
            ErrorReporter.report("将会话添加到集合中完成")
            // The local data is delivered before the history check, so the UI does not wait for
            // the network.
            onGetConversationList()
            ErrorReporter.report("回调完成")
            // Every local load, including those from incoming messages and recalls, runs the
            // history decision again.
            checkAndLoadHistoryConversation()
        }
    }

    /**
     * 用新的会话替换会话列表，按 cid 去重
     */
    internal fun replaceConversationList(list: List<MessageConversationItemData>) {
        synchronized(conversationList) {
            conversationList.clear()
            // The first item for each cid is kept. Example: items with cids [5, 7, 5] become [5,
            // 7], in their original order.
            val cids = LinkedHashSet<Long>()
            for (item in list) {
                if (cids.add(item.conversationData.cid)) {
                    conversationList.add(item)
                }
            }
        }
    }

    private fun loadConversationPage(page: Int) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // getOrNull turns a failed result into null. In that case the pager gets a null result
            // and historyLoading is cleared, so a later load can start the full history again.
            ChatServiceLocator.conversationRepository.getHistoryConversation(page).getOrNull()?.let {
                onLoadHistoryConversation(it)
            } ?: run {
                ErrorReporter.report("加载历史会话失败，第 $page 页")
                pager.onResult(null)
                historyLoading = false
            }
        }
    }

    private suspend fun loadRecentConversation(createTime: Long) {
        val repository = ChatServiceLocator.conversationRepository
        val result = repository.getRecentConversations(createTime)
        // A failed fetch is dropped without a report, and the list stays unchanged.
        result.onSuccess {
            onLoadRecentConversation(it)
        }
    }

    internal suspend fun notifyItemChanged(f: (MessageConversationItemData) -> Boolean) {
        // The callback updates UI, so it runs on Main; the predicate chooses which items get
        // refreshed.
        withContext(Dispatchers.Main) {
            notifyConversationChanged(f)
        }
    }

    internal suspend fun onFoundRecalledMessage(msg: IMessage, isReceive: Boolean) {
        // The conversation cid is matched against the receiver for received messages and against
        // the sender for sent ones.
        val data = conversationList.firstOrNull {
            it.conversationData.cid == if (isReceive) msg.receiver else msg.sender
        }?.conversationData
        if (data == null) {
            ErrorReporter.report("没有找到撤回消息对应的会话 ${msg.describeMessage()}")
            return
        }
        // If the recalled message is not the last one, only the unread count may change and the
        // last-message fields are written back unchanged. If it is the last one, time, summary and
        // uuid come from the recalled message and the prefix is set to null.
        if (msg.uuid != data.lastMsgUuid) {
            if (!msg.isRead()) {
                if (decreaseUnreadOnRecall) {
                    // 不是最后一条消息，未读
                    ErrorReporter.report("撤回的消息不是最后一条，未读，更新会话未读数 -1 $data")
                    ImFacade.updateConversationLastMessage(
                        data,
                        data.lastMsgTime,
                        data.lastMsgContent,
                        data.lastMsgContentPrefix,
                        data.lastMsgUuid,
                        (data.unread - 1).coerceAtLeast(0)
                    )
                    ErrorReporter.report("更新后 $data")
                } else {
                    // 不是最后一条，未读，但不减未读数
                    ErrorReporter.report("撤回的消息不是最后一条，未读，但设置不减未读数")
                }
            } else {
                // 不是最后一条消息，已读
                ErrorReporter.report("撤回的消息不是最后一条，已读，无需处理")
            }
        } else {
            // 是最后一条消息
            ErrorReporter.report("撤回的消息是会话的最后一条消息，是否 -1 $decreaseUnreadOnRecall, $data")
            ChatServiceLocator.userInfoRepository.getUserInfoByUserUid(msg.sender, false)
            ImFacade.updateConversationLastMessage(
                data,
                msg.timestamp,
                ImFacade.getMessageSummary(msg),
                null,
                msg.uuid,
                if (!msg.isRead() && decreaseUnreadOnRecall) {
                    (data.unread - 1).coerceAtLeast(0)
                } else {
                    data.unread
                }
            )
            ErrorReporter.report("更新后 $data")
        }
    }

    internal suspend fun onGetConversationList() {
        withContext(Dispatchers.IO) {
            // The sorted, filtered list is delivered first and then filled with user info in
            // place. Later changes to its items reach the UI through notifyItemChanged.
            val rv =
                conversationList.toList().sortedWith(messageComparator)
                    .filter { !it.conversationData.isDelete }.toMutableList()
            ErrorReporter.report("总会话 ${rv.size} 条")
            withContext(Dispatchers.Main) {
                onGetConversationList(rv)
            }
            // 刷新 item 的用户信息
            updateConversationList(rv)
            ensureConversationsUserInfo(rv)
        }
    }

    internal suspend fun onLoadHistoryConversation(data: MessageConversationPageData) {
        withContext(Dispatchers.IO) {
            // 告诉数据源加载完成
            pager.onResult(data)
            data.internalSession?.let {
                ErrorReporter.report("加载历史会话结果，处理内容会话")
                // Only a session with a non-empty id updates the local internal consulting
                // conversation.
                if (!it.id.isNullOrEmpty()) {
                    updateOnlineServiceConversation(it)
                }
            }
            // 新加载的会话
            val records = data.records ?: emptyList()
            ErrorReporter.report("加载历史会话结果，第 ${data.current} 页有 ${records.size} 条会话")
            // 数据同步：新老会话数据同步
            replaceConversationData(records)
            if (data.isLastPage) {
                ErrorReporter.report("最后一页")
                // 最后一页加载完成
                onLoadHistoryConversationComplete()
            } else {
                ErrorReporter.report("加载下一页")
                // Pages chain one after another from here until the server reports isLastPage.
                pager.loadNextPage()
            }
            // 第一页和最后一页更新列表
            if (data.currentPage == 1 || data.isLastPage) {
                onGetConversationList()
            }
        }
    }

    private suspend fun onLoadHistoryConversationComplete() {
        withContext(Dispatchers.IO) {
            // The order matters: cache the pager's records, clear the user cache, prune, then set
            // the preference to false. That flag makes later loads eligible for the recent-only
            // path.
            cacheConversations(pager.records)

            // 清空用户缓存
            ErrorReporter.report("加载所有用户会话，清空所有用户")
            ChatServiceLocator.userCacheRepository.deleteAll()
            pruneConversations(pager.records)
            // 设置不需要加载历史会话
            PreferenceUtil.putBoolean("NeedGetHistoryConversation", false)
            historyLoading = false
        }
    }

    private suspend fun onLoadRecentConversation(result: List<MessageConversationData>) {
        ErrorReporter.report("加载最近会话有 ${result.size} 条")
        // Saves and prunes the same way as a full history load, but only with the recent result,
        // and refreshes the UI at once.
        replaceConversationData(result)
        pruneConversations(result)
        onGetConversationList()
    }

    fun onReceiveRTRecall(data: String?) {
        // data is a comma-separated list of uuids. The lookup runs on the lifecycleScope
        // dispatcher, and a full reload follows in every case.
        lifecycleOwner.lifecycleScope.launch {
            if (uuidLookup) {
                handleRecalledConversations(data)
            } else {
                handleRecalledUuids(data)
            }
            loadConversations()
        }
    }

    fun refreshConversation(
        uid: String?,
    ) {
        if (uid.isNullOrEmpty()) return

        // Returns early when no conversation has this targetId. The lookup is repeated inside the
        // coroutine because the list may have been replaced by then.
        conversationList.firstOrNull { it.conversationData.targetId == uid }
            ?: return
        ErrorReporter.report("$ownerClassName 重新请求会话信息 $uid")

        lifecycleOwner.lifecycleScope.launch {
            conversationList.firstOrNull { it.conversationData.targetId == uid }?.let {
                updateUserInfoFromContactsOfflineData(it)
                notifyItemChanged { item -> item.conversationData.targetId == uid }
            }
        }
    }

    /**
     * 处理新消息，触发更新会话列表
     */
    fun handleIncomingMessage(msg: IMessage?, stage: Int) {
        ErrorReporter.report("$ownerClassName 处理消息 ${msg?.describeMessage()}")
        if (msg == null) return
        // Call messages do not trigger a reload. Any other non-null message reloads every
        // conversation from the database rather than updating just one.
        if (CallMessageObserver.isCallMessage(msg)) {
            return
        }
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadConversationsInternal()
        }
    }

    private suspend fun updateConversationList(list: List<MessageConversationItemData>) {
        withContext(Dispatchers.IO) {
            list.forEach {
                // Uses the pre-rebuild snapshot, so items that were already resolved skip the
                // contact-cache lookup.
                fillMessageUserData(it, itemsByCid)
            }
        }
    }

    // 填充单聊的用户信息
    private suspend fun fillMessageUserData(
        data: MessageConversationItemData,
        memo: Map<Long, MessageConversationItemData>?
    ) {
        // Items that already have user data, and all non-single chats, are left as they are.
        if (data.messageUserData != null) {
            return
        }
        val conversationData = data.conversationData
        // 只处理单聊
        if (!conversationData.typeIsAnySingleChat) {
            return
        }
        // Copies the user data from the item that had the same cid before the last rebuild.
        memo?.get(conversationData.cid)?.let {
            if (it.messageUserData != null) {
                ErrorReporter.report("上一次已经有用户数据 ${it.messageUserData}")
                data.messageUserData = it.messageUserData
                return
            }
        }
        updateUserInfoFromContactsOfflineData(data)
    }

    private suspend fun prefetchUserInfo(list: List<MessageConversationItemData>) {
        withContext(Dispatchers.IO) {
            for (item in list) {
                // Only items without user data hit the offline contact cache.
                if (item.messageUserData == null) {
                    updateUserInfoFromContactsOfflineData(item)
                }
            }
        }
    }

    private suspend fun ensureConversationsUserInfo(list: List<MessageConversationItemData>) {
        ErrorReporter.report("开始处理用户信息")
        // 预加载用户缓存
        prefetchUserInfo(list)
        // 确保用户信息
        list.forEach { item ->
            ConversationUserInfoUpdater.ensureUserInfo(item.conversationData) {
                // Matched by reference, not by cid, so only this exact item object is refreshed.
                notifyItemChanged { it === item }
            }
        }
    }

    internal suspend fun cacheConversations(result: List<MessageConversationData>) {
        withContext(Dispatchers.IO) {
            ErrorReporter.report("cacheConversations ${result.size}")
            saveConversationUserDataCoroutine(result)
        }
    }

    private suspend fun replaceConversationData(
        result: List<MessageConversationData>
    ) {
        withContext(Dispatchers.IO) {
            ErrorReporter.report("replaceConversationData ${result.size}")
            result.forEach { checkAndSaveConversationCoroutine(it.toConversationData()) }
        }
    }

    fun reloadConversationByCid(cid: Long?) {
        if (cid == null) return

        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // If the cid is no longer in the list, nothing is fetched or notified.
            conversationList.firstOrNull { it.conversationData.cid == cid }?.let {
                updateUserInfoFromContactsOfflineData(it)
                notifyItemChanged { item -> item.conversationData.cid == cid }
            }
        }
    }

    private suspend fun pruneConversations(sessions: List<MessageConversationData>) {
        withContext(Dispatchers.IO) {
            ErrorReporter.report("pruneConversations ${sessions.size}")
            checkDeletedConversationCoroutine(sessions)
        }
    }

    private fun setConversationAt(
        index: Int,
        item: MessageConversationItemData
    ) {
        synchronized(conversationList) {
            conversationList[index] = item
        }
    }

    private suspend fun updateOnlineServiceConversation(internalSession: MessageConversationData) {
        withContext(Dispatchers.IO) {
            // Targets the first internal consulting conversation in the list. If there is none,
            // the server session is ignored.
            val onlineServiceConversation =
                conversationList.firstOrNull { it.conversationData.typeIsInternalConsulting }?.conversationData
                    ?: return@withContext
            ErrorReporter.report("会话列表中找到了内部咨询，更新其最后一条消息")
            val data = internalSession.toConversationData()
            // Copies the server session's last message and unread count into the local
            // conversation, then its target, name, avatar and remark below.
            ImFacade.updateConversationLastMessage(
                onlineServiceConversation,
                data.lastMsgTime,
                data.lastMsgContent,
                data.lastMsgContentPrefix,
                data.lastMsgUuid,
                data.unread
            )
            ErrorReporter.report("会话列表中找到了内部咨询，更新其用户信息")
            ImFacade.updateConversationUserInfo(
                onlineServiceConversation,
                data.targetId,
                data.name,
                data.avatar,
                data.remark
            )
        }
    }

    /**
     * 尝试从离线数据中更新用户信息
     */
    private suspend fun updateUserInfoFromContactsOfflineData(
        item: MessageConversationItemData,
        tag: String = ""
    ): Boolean {
        val targetId = item.conversationData.getConversationKey()
        // An empty conversation key returns false without a cache lookup.
        if (targetId.isEmpty()) {
            return false
        }
        // Returns true only when the contact cache returned data and it was assigned to the item;
        // tag only prefixes the log line.
        return ChatServiceLocator.dependency
            .getUserDataFromContactCache(targetId.getInt())
            ?.also {
                ErrorReporter.report("${tag}从离线联系人更新用户信息 $it")
                item.messageUserData = it
            } != null
    }

    /**
     * 处理所有会话中的撤回消息并更新
     */
    private suspend fun handleRecalledConversations(data: String?) {
        // A null or empty string returns at once; otherwise the string is split on commas.
        val uuids = data?.takeIf { it.isNotEmpty() }?.split(",") ?: return
        if (uuids.isEmpty()) return
        // 查找最后一条消息为被撤回消息的会话
        val recalledConversations = uuids.mapNotNull { uuid ->
            conversationList.firstOrNull { it.conversationData.lastMsgUuid == uuid }?.conversationData?.let {
                uuid to it
            }
        }.toMap()
        ErrorReporter.report("有 ${recalledConversations.size} 个会话的最后消息被撤回，开始处理")
        withContext(Dispatchers.IO) {
            ErrorReporter.report("handleRecalledConversations ${recalledConversations.size}")
            checkLastMessageRecalledCoroutine(recalledConversations.toMutableMap())
        }
    }

    /**
     * 处理所有会话中的撤回消息并更新
     */
    private suspend fun handleRecalledUuids(data: String?) {
        val uuids = data?.takeIf { it.isNotEmpty() }?.split(",") ?: return
        if (uuids.isEmpty()) return
        // 查找最后一条消息为被撤回消息的会话
        val recalledConversations = uuids.mapNotNull { uuid ->
            conversationList.firstOrNull { it.conversationData.lastMsgUuid == uuid }?.conversationData?.let {
                uuid to it
            }
        }.toMap()
        withContext(Dispatchers.IO) {
            ErrorReporter.report("handleRecalledUuids ${uuids.size}")
            // Every uuid from the event is passed on, whether or not it is a conversation's last
            // message.
            checkRecalledMessagesCoroutine(uuids)
        }
    }
}

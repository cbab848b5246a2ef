/*
 * Loads chat messages for the open conversation and keeps the shared messageList in display order.
 * Pages come from the local database first and from the IM history services when the database has
 * nothing more. New pages are appended to the end (older) or inserted at the front (newer), and
 * the list is rebuilt with time separators and an unread headline before the adapter is notified.
 * Two flags gate the paging: loadEarlierEnabled and loadLaterEnabled. A page shorter than
 * pageSize() clears the matching flag, and later calls then skip that path. It also implements the
 * database loader hooks: read receipts, failed-send marking and detail requests for order,
 * product, complaint and expense-bill cards.
 */
package com.ch999.imoa.chat.chat.view.helper.message

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvinor.bauhinia.controller.ImChatItemControllerBase
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.message.EBComplaints
import com.torvinor.bauhinia.db.message.EBExpenseBills
import com.torvinor.bauhinia.db.message.EBOrder
import com.torvinor.bauhinia.db.message.EBProduct
import com.torvinor.bauhinia.db.message.Headline
import com.torvinor.bauhinia.db.message.MessageContent
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.message.TimeBase
import com.torvinor.bauhinia.entity.IMMyMessage
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.bauhinia.tools.ImKitUtils
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelper
import com.ch999.imoa.service.IMChatService
import app.chat.di.ChatServiceLocator
import app.chat.common.ErrorReporter
import app.chat.common.extraType
import app.chat.common.stateIsDeleted
import app.chat.IMMessageFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * 消息加载 helper：负责历史消息、增量消息、消息合并和翻页。
 */
class ChatMessageLoader(paramProvider: ChatParamProvider) : ChatBaseParamHelper(paramProvider),
    IMDatabaseMessageLoader {

    /**
     * Builds a new list from messages, which run newest first. Old time-base items and deleted
     * messages are dropped, and fresh separators are added. A separator goes between two
     * neighbours more than three minutes apart and carries the newer one's time. For example,
     * neighbours at 10:10:00 and 10:05:00 differ by 300000 ms, which is more than 180000 ms, so a
     * 10:10:00 separator goes between them.
     */
    fun addTimeBaseMessages(messages: List<IMessage>): List<IMessage> {
        val ret = ArrayList<IMessage>()
        var lastMessage: IMessage? = null

        for (message in messages) {
            // Skipping existing time bases lets the list be passed through again without doubling
            // the separators.
            if (message.content.type == MessageContent.MessageType.MESSAGE_TIME_BASE) {
                continue
            }
            if (message.stateIsDeleted) {
                continue
            }

            // Messages with no timestamp get no separator before them, but they still become
            // lastMessage.
            if (message.timestamp > 0 && lastMessage != null) {
                if (lastMessage.timestamp - message.timestamp > 3 * 60 * 1000) {
                    val content = TimeBase.newTimeBase(lastMessage.timestamp)
                    val m = IMessage()
                    m.content = content
                    m.timestamp = lastMessage.timestamp
                    ret.add(m)

                    // Setting the description after the add still works, because ret holds the
                    // same content object.
                    content.description = IMTimeFormat(
                            this.activity,
                            lastMessage.timestamp,""
                    ).getDetailTime()

                }
            }

            ret.add(message)

            // The activity-level flag allows only one "以下为新消息" headline per screen, even across
            // rebuilds. It is placed right after the first unread received message, matched by
            // uuid.
            if (!this.activity.isAddedNewMsgLine) {
                val unreceiverMessage = this.activity.unreadReceiverFirstMessage
                if (unreceiverMessage?.uuid == message.uuid) {
                    val head = "以下为新消息"
                    val headline = Headline.newHeadline(head)
                    val m = IMessage()
                    m.content = headline
                    m.timestamp = message.timestamp
                    ret.add(m)

                    this.activity.isAddedNewMsgLine = true
                }
            }

            lastMessage = message
        }

        // The oldest kept message always gets a trailing separator, so the end of the list is
        // dated too.
        if (lastMessage != null && lastMessage.timestamp > 0) {
            val content = TimeBase.newTimeBase(lastMessage.timestamp)

            content.description = IMTimeFormat(
                    this.activity, lastMessage.timestamp,""
            ).getDetailTime()

            val m = IMessage()
            m.content = content
            m.timestamp = lastMessage.timestamp
            ret.add(m)
        }

        return ret
    }

    /**
     * 替换当前列表并按需插入时间线。
     */
    fun setMessagesWithTimeBase(messages: List<IMessage>) {
        replaceMessages(messages, true)
    }

    /**
     * 清空当前列表后填入新消息（可选插入时间线），并刷新适配器。
     */
    fun replaceMessages(messages: List<IMessage>?, withTimeBase: Boolean) {
        // A null list empties the screen, while an empty list leaves an empty list; both paths
        // notify the adapter.
        if (messages != null) {
            if (withTimeBase) {
                val timeBaseMessages = addTimeBaseMessages(messages)
                ErrorReporter.report("${messages.size} 条消息，添加时间线后有 ${timeBaseMessages.size} 条消息")
                // The time lines are built into a new list before clearing, because callers may
                // pass messageList itself, and clearing first would leave nothing to rebuild
                // from.
                messageList.clear()
                messageList.addAll(timeBaseMessages)
            } else {
                messageList.clear()
                messageList.addAll(messages)
            }
        } else {
            messageList.clear()
        }
        notifyAdapter()
    }

    /**
     * 保存从接口拉回来的历史消息，并按消息 uuid 去重。
     */
    fun saveHistoryMessages(messages: List<IMMyMessage>?) {
        // Each new message is appended to the end of messageList (the older side) and written to
        // the local database. A message is skipped when its non-empty uuid is already in the
        // activity's uuid set. Messages with an empty uuid are never deduplicated.
        if (messages.isNullOrEmpty()) {
            return
        }
        val imMessages = ArrayList<IMessage>()
        val uuids = this.activity.getUUIDSet()
        for (msg in messages) {
            if (!TextUtils.isEmpty(msg.msg_uuid) && uuids.contains(msg.msg_uuid)) {
                continue
            }

            val imessage = IMMessageFactory.fromMyMessage(msg, selfUid, selfUserName)

            messageList.add(imessage)
            imMessages.add(imessage)

            val uuid = msg.msg_uuid
            if (uuid != null && uuid.isNotEmpty()) {
                // Adding to the set as we go also drops duplicates inside the same batch.
                uuids.add(uuid)
            }
        }
        this.activity.checkOrderAndProductMessageAndRefresh()
        this.refreshMessages()
        val messageDB = this.messageDB
        // Peer chats are stored under the peer's uid and are not stored while peerUserInfo is
        // null. Any other database type stores nothing.
        if (messageDB is PeerMessageDB) {
            val peerUser = this.peerUserInfo
            if (peerUser != null) {
                messageDB.insertMessages(imMessages, peerUser.uid)
            }
        } else if (messageDB is GroupMessageDB) {
            messageDB.insertMessages(imMessages)
        }
        this.activity.dealMsgListId()
        ErrorReporter.report("加载完历史消息，启动 IMChatService 处理未读和撤回消息")
        //读取完最新的消息后 开始处理离线消息 以及撤回
        IMChatService.start()
    }

    /**
     * 第一个条目完全可见时触发下方增量加载。
     */
    fun checkLoadLaterOnScroll() {
        // Index 0 is the newest end, so reaching the top of the adapter means loading newer
        // messages from the database.
        if (!loadLaterEnabled) {
            return
        }
        val adapter = chatAdapter ?: return
        if (adapter.isLoadLatering) {
            return
        }
        val layoutManager = chatViewHelper?.listView?.layoutManager
        val llm = layoutManager as? LinearLayoutManager
        // A null layout manager, or one that is not linear, gives null here, which never equals 0.
        if (llm?.findFirstCompletelyVisibleItemPosition() == 0) {
            loadLaterMessages()
        }
    }

    /**
     * 最后一个条目完全可见时触发上方翻页加载。
     */
    fun checkLoadEarlierOnScroll() {
        val adapter = chatAdapter ?: return
        if (adapter.isLoadEarliering) {
            return
        }

        val layoutManager = chatViewHelper?.listView?.layoutManager
        val lastPosition = (layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
        // The last adapter index is the oldest end, so reaching it loads the earlier page.
        if (lastPosition == adapter.data.lastIndex) {
            loadEarlierOnScroll()
        }
    }

    /**
     * 记录历史加载失败日志并结束当前加载态。
     */
    private fun onHistoryLoadFailed(message: String?) {
        ErrorReporter.report("获取历史失败 $message")
        // Removes the loading row; on the network path, this and onHistoryMessagesLoaded are the
        // only places that end the earlier-load state.
        finishLoad()
    }

    /**
     * 向 IM 历史接口发起请求，并把成功/失败回调转给本地分发逻辑。
     */
    private fun launchHistoryRequest(startTimestamp: Long, limit: Int, targetUid: String, scrollToBottom: Boolean) {
        activity.lifecycleScope.launch {
            ChatServiceLocator.chatRepository
                .getHistoryMsg(startTimestamp, limit, targetUid)
                .onFailure { onHistoryLoadFailed(it.localizedMessage ?: "") }
                .onSuccess { onHistoryMessagesLoaded(it, scrollToBottom) }
        }
    }

    /**
     * 历史消息真正入库并触发底部滚动的出口。
     */
    private fun onHistoryMessagesLoaded(loadMessages: List<IMMyMessage>, scrollToBottom: Boolean) {
        ErrorReporter.report("获取历史成功 ${loadMessages.size}")
        if (loadMessages.isNotEmpty()) {
            saveHistoryMessages(loadMessages)
        }
        finishLoad()
        if (scrollToBottom) {
            // Scrolls only when asked; scroll-triggered pages pass false so the reader's position
            // is kept.
            chatViewHelper?.setToBottom(false)
        }
    }

    /**
     * 翻页加载历史消息。群聊优先走群聊仓库，其它会话继续走通用历史接口。
     */
    private fun loadEarlierMessages(firstMsg: IMessage?, scrollToBottom: Boolean) {
        // With no anchor message the request starts from timestamp 0.
        val timestamp: Long = firstMsg?.timestamp ?: 0
        if (isAnyGroupChat) {
            val target = timestamp
            lifecycleScope.launch {
                ChatServiceLocator.groupRepository
                    .loadGroupChatMessage(groupId, target, pageSize())
                    .onSuccess { onHistoryMessagesLoaded(it, scrollToBottom) }
                    .onFailure { onHistoryLoadFailed(it.localizedMessage) }
            }
        } else {
            launchHistoryRequest(timestamp, pageSize(), targetUserName ?: "", scrollToBottom)
        }
    }

    /** Whether the database may hold messages older / newer than the loaded ones. */
    private var loadEarlierEnabled = true
    private var loadLaterEnabled = false

    fun setLoadEarlierEnabled(enabled: Boolean) { loadEarlierEnabled = enabled }

    fun setLoadLaterEnabled(enabled: Boolean) { loadLaterEnabled = enabled }

    private fun hasLocalEarlier() = loadEarlierEnabled

    private fun hasLocalLater() = loadLaterEnabled

    /** The earlier-loading row shows until [finishLoad]; the later-loading one until [finishLoadLater]. */
    private fun resetLoadState() = addLoadEarlierItem()

    private fun finishLoad() = removeLoadEarlierItem()

    private fun startLoadLater() = addLoadLaterItem()

    private fun finishLoadLater() = removeLoadLaterItem()

    /**
     * Shows the earlier-loading row, then fills in an older page. It goes to the network when
     * local paging is off or there is no anchor. Otherwise it reads one page older than firstMsg's
     * msgLocalID from the database and falls back to the network if that page is empty.
     */
    fun refreshLoadEarlierMessages(firstMsg: IMessage?, scrollToBottom: Boolean) {
        lifecycleScope.launch {
            resetLoadState()
            if(!this@ChatMessageLoader.hasLocalEarlier() || firstMsg == null){
                ErrorReporter.report("数据库已经没有更早的数据，开始使用网络加载")
                loadEarlierMessages(firstMsg, scrollToBottom)
                return@launch
            }

            val begin = System.currentTimeMillis()
                        var messages = loadOlderFromDatabase(firstMsg.msgLocalID, messageList)
            //如果少于一页 则不继续加载
            if(messages == null || messages.size < pageSize()){
                ErrorReporter.report("不足一页，不可以继续刷新了")
                setLoadEarlierEnabled(false)
            }

            if (messages == null || messages.isEmpty()) {
                ErrorReporter.report("从数据库没有加载到消息，开始使用网络加载")
                loadEarlierMessages(firstMsg, scrollToBottom)
                return@launch
            } else {
                ErrorReporter.report("从数据库加载了 ${messages?.size} 条消息")
            }


            val cost = System.currentTimeMillis() - begin
            // The row stays up for at least one second: a 300 ms query waits another 700 ms so the
            // spinner does not flash.
            if (cost < 1000) {
                delay(1000-cost)
                ErrorReporter.report("刷新 delay ${1000-cost} ms")
            }

            // Older messages go to the end, then the whole list, messageList itself, is rebuilt
            // with separators.
            messageList.addAll(messages)

            // 2. 更新列表并重新添加 Timebase
            setMessagesWithTimeBase(messageList)

            finishLoad()
        }
    }

    /**
     * 从最后一条已入库的消息开始加载更早的消息：先查本地数据库，本地没有时再向 IM 接口补拉。
     */
    fun loadEarlierOnScroll() {
        val messageList = messageList
        // Anchors on the oldest message stored on disk (msgLocalID > 0) and falls back to the very
        // last item. messageList.last() throws if the list is empty.
        val firstMsg = messageList.lastOrNull {
            // msgLocalID > 0 表示数据库磁盘上存在该消息
            // msgLocalID == 0 表示仅仅在内存中
            it.msgLocalID > 0
        } ?: messageList.last()
        refreshLoadEarlierMessages(firstMsg, false)
    }

    /**
     * 加载本地下一页；如果不足一页就关闭继续加载。
     */
    override fun loadLaterMessages() {
        // Anchors on the newest message that is stored on disk; with none, nothing is launched.
        val firstMsg = messageList.firstOrNull { it.msgLocalID > 0 }?:return
        lifecycleScope.launch {
            if(!hasLocalLater()){
                return@launch
            }
            startLoadLater()

            val begin = System.currentTimeMillis()

                        val messages = loadNewerFromDatabase(firstMsg.msgLocalID, messageList)

            // A short or null page turns later paging off, so checkLoadLaterOnScroll stops calling
            // this.
            if(messages == null || messages.size < pageSize()){
                ErrorReporter.report("不足一页，不可以继续加载了")
                setLoadLaterEnabled(false)
            }

            val cost = System.currentTimeMillis() - begin
            if (cost < 1000) {
                delay(1000-cost)
                ErrorReporter.report("加载更多 delay ${1000-cost} ms")
            }

            if (messages != null && messages.isNotEmpty()) {
                // Each message is inserted at index 0 in turn, so the last one returned ends up at
                // the top.
                for (message in messages) {
                    messageList.add(0, message)
                }

                setMessagesWithTimeBase(messageList)

                // The rebuild keeps the original message objects, so an identity search finds the
                // old anchor's new index, and scrolling there keeps the view steady.
                val firstPosition = messageList.indexOfFirst {
                    it === firstMsg
                }

                if (firstPosition != -1) {
                    scrollToPositionWithOffset(firstPosition)
                }
            }

            // Runs even when nothing was loaded, so the later-loading row is always removed.
            finishLoadLater()
        }
    }

    /**
     * Database reads from IMDatabaseMessageLoader run on the IO dispatcher.
     */
    override fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    override fun messageDatabase() = messageDB

    /** Marks the incoming messages read in memory and in the database. */
    override suspend fun markReadMessages(messages: List<IMessage>) =
        setMessageReadStatsAfterSendReadRTMessage(messages.filter { !it.isOutgoing })

    /**
     * 把消息 uuid 用逗号拼接后发送已读回执。
     */
    override fun markReadRtMessages(list: List<IMessage>) {
        // For example, uuids "a" and "b" are sent as "a,b"; an empty list sends nothing.
        if (list.isNotEmpty()) {
            val builder = StringBuilder()
            list.joinTo(builder, ",") { it.uuid }
            activity.sendReadRtMsg(builder)
        }
    }

    /** Each failed message marks its conversation as holding a failed send. */
    override suspend fun checkFailedMessages(messages: List<IMessage>) {
        // The local id is passed as a string together with this chat's info.
        messages.filter { it.isFailure }
            .forEach { ImChatItemControllerBase.checkAndSaveSendFail("" + it.msgLocalID, getChatInfo()) }
    }

    override fun saveFailedMessages(list: List<IMessage>) {
        // Marking runs on the IO dispatcher, one message at a time, in list order.
        lifecycleScope.launch(Dispatchers.IO) {
            for (message in list) {
                activity.markMessageFailure(message)
            }
        }
    }

    override fun requestGroupReadCounts(messages: List<IMessage>) {
        activity.collectAndGetGroupMessageReadState(messages)
    }

    /**
     * 按扩展类型收集订单、商品、投诉和支出单消息，并批量请求它们的详情。
     */
    override fun requestMessageTypes(messages: List<IMessage>) {
        // Orders are grouped by type and then by id, so a repeated id of the same type keeps the
        // last userId. Products are grouped by type, and an empty or missing type becomes "0". Ids
        // that cannot be parsed become 0.
        val orderMap = LinkedHashMap<String, MutableMap<Long, Any?>>()
        val productMap = LinkedHashMap<String, MutableList<Long>>()
        val complaintIds = ArrayList<Long>()
        val expenseIds = ArrayList<Long>()
        for (message in messages) {
            when (message.extraType) {
                "order" -> {
                    val order = Text.parserExtras(message) as EBOrder
                    val orderId = ImKitUtils.parseToLong(order.orderId)
                    val orderType = order.orderType ?: ""
                    orderMap.getOrPut(orderType) { LinkedHashMap() }[orderId] = order.userId
                }
                "product" -> {
                    val product = Text.parserExtras(message) as EBProduct
                    val productType = product.productType?.takeIf { it.isNotEmpty() } ?: "0"
                    productMap.getOrPut(productType) { ArrayList() }.add((product.ppid.toString().toLongOrNull() ?: 0L))
                }
                "complaints" -> {
                    val complaints = Text.parserExtras(message) as EBComplaints
                    complaintIds.add((complaints.number.toString().toLongOrNull() ?: 0L))
                }
                "caiwuApply" -> {
                    val expenseBills = Text.parserExtras(message) as EBExpenseBills
                    expenseIds.add((expenseBills.applyId.toString().toLongOrNull() ?: 0L))
                }
            }
        }
        if (complaintIds.isNotEmpty()) {
            ErrorReporter.report("请求 ${complaintIds.size} 条投诉信息")
            activity.getComplainInfo(complaintIds.joinToString(","))
        }
        if (expenseIds.isNotEmpty()) {
            ErrorReporter.report("请求 ${expenseIds.size} 条支出单信息")
            activity.getExpenseBillsInfo(expenseIds)
        }
        // All orders go in one request as a JSON array of {type, ids, userId}. For example, type
        // "1" with ids 5 and 6 gives two items. The logged count is the number of types, not the
        // number of orders.
        if (orderMap.isNotEmpty()) {
            val orderParams = JSONArray()
            for ((orderType, orders) in orderMap) {
                for ((orderId, userId) in orders) {
                    val item: MutableMap<String, Any?> = JSONObject()
                    item["type"] = orderType
                    item["ids"] = orderId
                    item["userId"] = userId
                    orderParams.add(item)
                }
            }
            ErrorReporter.report("请求 ${orderMap.size} 个类型的订单信息 ${orderParams.toJSONString()}")
            activity.getOrderInfo(orderParams.toJSONString())
        }
        if (productMap.isNotEmpty()) {
            ErrorReporter.report("请求 ${productMap.size} 条商品信息")
            // Products are fetched with one request per product type, each with comma-joined
            // ppids.
            for ((productType, ppids) in productMap) {
                activity.getProductInfo(productType, ppids.joinToString(","))
            }
        }
    }
}

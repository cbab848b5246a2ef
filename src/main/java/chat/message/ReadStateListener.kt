/*
 * Tracks read receipts for outgoing group messages. It picks the unread outgoing messages that
 * have a uuid, fetches their read state on the listener's scope, and applies matching states to
 * those messages. It then refreshes the changed rows in the adapter and writes them to the group
 * message database on the IO dispatcher. Pushed state changes take a shorter path: they apply
 * states to the adapter's current data and refresh rows without any database write.
 */
package chat.message

import app.chat.common.ConversationTypes
import app.chat.common.ErrorReporter
import app.chat.common.updateReadState
import chat.extra.MessageListHost
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.ch999.im.model.data.IMMessageReadStateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 已读状态处理接口
 *
 */
interface ReadStateListener {
    fun getAdapter(): MessageListHost?
    fun getCount(): Int
    fun getGroupMessageDB(): GroupMessageDB?
    fun getScope(): CoroutineScope
    suspend fun getGroupMessageReadState(messages: List<IMessage>): Result<List<IMMessageReadStateData>>

    fun requestGroupMessageReadState(messages: List<IMessage>?) {
        if (messages == null) return
        // Returns early unless ConversationTypes.isMultiGroup accepts getCount().
        if (!ConversationTypes.isMultiGroup(getCount())) return

        // Only unread outgoing messages with a uuid can be queried
        val outgoingMessages = mutableListOf<IMessage>()
        for (msg in messages) {
            if (!msg.isOutgoing || msg.isRead) continue

            val uuid = msg.getUUID()
            if (uuid.isNullOrEmpty()) continue

            outgoingMessages.add(msg)
        }
        if (outgoingMessages.isEmpty()) return

        getScope().launch {
            val ret = getGroupMessageReadState(outgoingMessages)
            if (ret.isSuccess) {
                // Failed results are dropped silently. The full input list, not only the queried
                // subset, is matched, so messages left out of the query simply find no state.
                onGetGroupMessageReadState(messages, ret.getOrThrow())
            }
        }
    }

    fun onGetGroupMessageReadState(messages: List<IMessage>, list: List<IMMessageReadStateData>) {
        val readStateChangedMessages = findReadMessages(messages, list)
        notifyReadStateChanged(readStateChangedMessages)
        // The database write runs after the UI refresh, on the IO dispatcher, and is skipped when
        // getGroupMessageDB() returns null.
        getScope().launch(Dispatchers.IO) {
            getGroupMessageDB()?.updateMessageReadStateAndReadCount(readStateChangedMessages)
        }
    }

    fun notifyReadStateChanged(messages: List<IMessage>) {
        val adapter = getAdapter() ?: return
        // Each adapter row is matched by msgLocalID against the changed list, so the work grows as
        // rows times changed messages. Rows with no match are not refreshed.
        adapter.data.forEachIndexed { index, msgLocal ->
            val msg = messages.firstOrNull { it.msgLocalID == msgLocal.msgLocalID }
            if (msg != null) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    fun onGroupMessageReadStateChanged(list: List<IMMessageReadStateData>) {
        ErrorReporter.report("收到群消息数量变化 rt ${list.size} 条")
        if (list.isEmpty()) return
        val messages = getAdapter()?.data ?: emptyList()
        notifyReadStateChanged(findReadMessages(messages, list))
    }

    // Applies the matching read state to each message and returns those whose state was updated
    fun findReadMessages(messages: List<IMessage>, stateDataList: List<IMMessageReadStateData>): List<IMessage> {
        val readMessages = mutableListOf<IMessage>()
        for (msg in messages) {
            // Matching is by uuid and the first match wins. Messages without a state are skipped,
            // and only those for which updateReadState reports a change are returned.
            val readState = stateDataList.firstOrNull { it.uuid == msg.getUUID() } ?: continue
            val isNewRead = msg.updateReadState(readState)
            if (isNewRead) {
                readMessages.add(msg)
            }
        }
        return readMessages
    }
}

package com.ch999.imoa.chat.message.view.helper

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.MainPageBinding
import app.bus.Message2
import app.chat.list.ChatListCallback
import app.chat.list2.MessageListBuilder
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemData
import com.ch999.imoa.chat.message.model.data.MessageItemType
import com.ch999.imoa.chat.message.model.data.MessageListData
import com.ch999.imoa.chat.message.model.repository.MessageRepository
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.torvinor.bauhinia.db.IMessage
import kotlinx.coroutines.launch
import presenter.MessageItemAdapter

/**
 * The conversation page's rows: the tenant's message groups and the conversations
 * [conversationLoader] hands on, merged by [MessageListBuilder] into the list view; a row click goes
 * to [callback].
 */
class MessageDataHelper(
    fragment: FragmentHelperFragment<MainPageBinding>,
    private val callback: ChatListCallback,
    private val conversationLoader: MessageConversationLoader
) : FragmentHelper<MainPageBinding>(fragment) {

    /** Unread counts of the message groups and of the conversations. */
    class UnreadCounts(val messages: Int, val conversations: Int) {
        fun getTotal() = messages + conversations
    }

    private val repository = MessageRepository()
    private val listBuilder = MessageListBuilder()
    private var messageListData: MessageListData? = null
    private var conversations: List<MessageConversationItemData> = emptyList()
    private var items: List<MessageItemType> = emptyList()
    private val adapter = MessageItemAdapter { item ->
        when (item) {
            is MessageConversationItemData -> callback.onConversationClick(item)
            is MessageItemData -> callback.onMessageItemClick(item)
        }
    }

    override fun onBindingReady(binding: MainPageBinding) {
        super.onBindingReady(binding)
        binding.listView.layoutManager = LinearLayoutManager(binding.listView.context)
        binding.listView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { reloadMessages() }
        reloadMessages()
    }

    /** Rereads the message groups and the stored conversations. */
    fun reloadMessages() {
        loadMessageList()
        conversationLoader.loadConversations()
    }

    fun loadMessageList() {
        fragment.lifecycleScope.launch {
            repository.getMessageList().onSuccess {
                messageListData = it
                publish()
            }
            binding?.refreshLayout?.finishRefresh()
        }
    }

    fun onConversationsLoaded(list: List<MessageConversationItemData>) {
        conversations = list
        publish()
    }

    /** Rows whose data changed in place (user info, member level) are drawn again. */
    fun notifyItemsMatching(predicate: (MessageConversationItemData) -> Boolean) {
        items.forEachIndexed { index, item ->
            if (item is MessageConversationItemData && predicate(item)) adapter.notifyItemChanged(index)
        }
    }

    /** 20005: a message arrived and its conversation was updated in the store. */
    fun onNewMessageEvent(event: Message2) {
        conversationLoader.handleIncomingMessage(event.getPayload() as? IMessage, 0)
    }

    fun findInternalConsultingConversation(): MessageConversationItemData? =
        conversations.firstOrNull { it.conversationData.typeIsInternalConsulting }

    fun getUnreadCounts() = UnreadCounts(
        messageListData?.list.orEmpty().sumOf { it.data.noReadNumber ?: 0 },
        conversations.filter { !it.conversationData.isMute }.sumOf { it.conversationData.unread }
    )

    fun scrollToFirstUnread() {
        val index = items.indexOfFirst {
            (it is MessageConversationItemData && it.conversationData.unread > 0) ||
                (it is MessageItemData && (it.data.noReadNumber ?: 0) > 0)
        }
        if (index >= 0) binding?.listView?.scrollToPosition(index)
    }

    private fun publish() {
        items = listBuilder.buildList(messageListData, conversations)
        adapter.submit(items)
    }
}

package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ConversationUserInfoUpdater
import app.chat.list2.MessageListBuilder
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemType
import com.ch999.imoa.chat.message.model.data.MessageListData
import com.ch999.imoa.chat.message.model.repository.MessageRepository
import im.bridge.ImFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The messages tab's rows: the tenant's message groups (get-message-groups) and the conversations
 * the app's IM store holds, merged and sorted by [MessageListBuilder]. The conversations are shown
 * as soon as they are read; the groups join when the server answers.
 */
class MessageViewModel : ViewModel() {

    private val repository = MessageRepository()
    private val listBuilder = MessageListBuilder()

    private var messageListData: MessageListData? = null
    private var conversations: List<MessageConversationItemData> = emptyList()

    val items = MutableLiveData<List<MessageItemType>>()

    /** Rereads the stored conversations, then the message groups. */
    fun load() {
        viewModelScope.launch {
            reloadConversations()
            repository.getMessageList().onSuccess {
                messageListData = it
                publish()
            }
        }
    }

    /** Rereads only the stored conversations (a message arrived or a conversation changed). */
    fun reloadConversations() {
        viewModelScope.launch {
            conversations = withContext(Dispatchers.IO) {
                // A conversation made for a received message has no name yet: the colleague's or the
                // group's is looked up as the conversation pages do.
                ImFacade.loadAllAvailableConversations()
                    .filter { !it.isDelete }
                    .also { ConversationUserInfoUpdater.ensureConversationsUserInfo(it) }
                    .map { MessageConversationItemData.fromConversation(it) }
            }
            publish()
        }
    }

    /** Marks the message groups and the IM conversations read on the servers and here. */
    fun setAllRead() {
        viewModelScope.launch {
            repository.setAllMessageRead()
            repository.cleanUnreadMessage()
            withContext(Dispatchers.IO) { ImFacade.updateAllConversationsAsRead() }
            load()
        }
    }

    /** Unread count of every row shown. */
    fun getUnreadTotal(): Int = items.value.orEmpty().sumOf {
        when (it) {
            is MessageConversationItemData -> it.conversationData.unread
            is com.ch999.imoa.chat.message.model.data.MessageItemData -> it.data.noReadNumber ?: 0
            else -> 0
        }
    }

    private fun publish() {
        items.value = listBuilder.buildList(messageListData, conversations)
    }
}

package presenter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.bus.Message2
import app.chat.di.ChatServiceLocator
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemData
import databinding.MessageBinding
import im.bridge.ImBridge
import viewmodel.MessageViewModel

/**
 * The messages tab's list (MessageFragment): rows come from [MessageViewModel]; a conversation row
 * opens its chat, a message-group row its message list. The binding is read through [binding] at
 * each use, so a recreated view is picked up and a call without a view does nothing.
 */
class MessagePresenter(
    private val fragment: Fragment,
    private val viewModel: MessageViewModel,
    private val binding: () -> MessageBinding?
) {
    private val adapter = MessageItemAdapter { item ->
        when (item) {
            is MessageConversationItemData -> ImBridge.openConversationData(item.conversationData)
            is MessageItemData -> ChatServiceLocator.dependency.onMessageClicked(item)
        }
    }

    /** Shows the rows as they load; runs once per fragment instance. */
    fun init() {
        viewModel.items.observe(fragment) { items ->
            val view = binding() ?: return@observe
            if (view.recyclerView.adapter !== adapter) {
                view.recyclerView.layoutManager = LinearLayoutManager(view.recyclerView.context)
                view.recyclerView.adapter = adapter
            }
            adapter.submit(items)
            view.refreshLayout.finishRefresh()
        }
    }

    fun loadData() {
        viewModel.load()
    }

    /** The top bar's button marks every message and conversation read. */
    fun onActionClick() {
        viewModel.setAllRead()
    }

    /** 20005: a message arrived; its conversation row changed in the store. */
    fun handleReceivedEvent(event: Message2) {
        viewModel.reloadConversations()
    }

    /** 20006: a conversation's unread count was reset (payload: its cid). */
    fun handleUpdateEvent(event: Message2) {
        viewModel.reloadConversations()
    }

    fun reloadList() {
        viewModel.reloadConversations()
    }
}

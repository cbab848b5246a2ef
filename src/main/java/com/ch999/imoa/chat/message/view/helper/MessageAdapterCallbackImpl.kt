/*
 * Implements the chat list's callbacks for the message page. Delete, pin and quick-menu actions
 * run as suspend calls through launchSuspendAction, which shows loading and then asks the page to
 * reload. Clicks either open a conversation or hand the item to the chat service dependency.
 */
package com.ch999.imoa.chat.message.view.helper

import app.binding2.MainPageBinding
import im.bridge.ImBridge
import app.chat.list.ChatListCallback
import com.ch999.im.model.data.IMConversationData
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemData
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.loadWithDefaults
import app.chat.di.ChatServiceLocator
import app.statistics2.StatisticsManager

class MessageAdapterCallbackImpl(
    fragment: FragmentHelperFragment<MainPageBinding>,
    reloadData: () -> Unit,
    private val getInternalConsultingConversation: () -> MessageConversationItemData?
) : MessageBaseHelper(fragment, reloadData), ChatListCallback {

    override fun deleteConversation(conversation: IMConversationData) {
        launchSuspendAction {
            ChatServiceLocator.conversationRepository
                .deleteConversation(conversation)
        }
    }

    override fun toggleConversationTop(conversation: IMConversationData) {
        launchSuspendAction {
            ChatServiceLocator.conversationRepository
                .toggleConversationTop(conversation)
        }
    }

    /**
     * Internal consulting items look up their conversation through the supplied provider; if it
     * returns null, onConversationClick returns without opening anything.
     */
    override fun onMessageItemClick(data: MessageItemData?) {
        data ?: return
        if (data.isInternalConsulting) {
            onConversationClick(getInternalConsultingConversation())
            return
        }
        ChatServiceLocator.dependency.onMessageClicked(data)
    }

    override fun onConversationClick(data: MessageConversationItemData?) {
        data ?: return
        ImBridge.openConversationData(data.conversationData)
        // The statistics event is recorded only after the conversation is opened, and only for
        // internal consulting conversations.
        if (data.conversationData.typeIsInternalConsulting) {
            StatisticsManager.recordEvent(
                "innerConsultation_click",
                "",
                "内部咨询点击"
            )
        }
    }

    override fun addInternalConsultingQuickMenu() {
        launchSuspendAction {
            repository.addMessageQuickMenu(99)
        }
    }

    /**
     * The result callback ignores the Result value and only calls requestReload, which runs the
     * page's reload lambda.
     */
    fun launchSuspendAction(block: suspend () -> Result<*>) {
        fragment.loadWithDefaults(
            block,
            showLoading = true,
            result = { requestReload() }
        )
    }
}

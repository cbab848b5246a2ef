package com.ch999.imoa.chat.chat.view.helper.message

import androidx.recyclerview.widget.LinearLayoutManager
import chat.ui.ChatComponents
import com.ch999.im.model.data.IMConversationData
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.torvinor.bauhinia.db.IMessage
import im.bridge.ImFacade
import logging.ChatLog

/**
 * The chat's unread state: messages that arrive while the list is scrolled away from the newest
 * row are kept in the activity's unread map and counted on the "to bottom" float view; a message
 * drops out of the map once its row is shown.
 */
class ChatMessageUnreadHelper(helpers: ChatComponents, paramProvider: ChatParamProvider) :
    ChatBaseParamHelperWithHelpers(helpers, paramProvider) {

    /** The newest row (index 0) is on screen. */
    private val isAtBottom: Boolean
        get() = (linearLayoutManager?.findFirstVisibleItemPosition() ?: 0) <= 0

    /**
     * Opening the chat reads the conversation, which clears its unread count and mentions: in the
     * store and in the chat's own copy (the IMConversationData its Conversation carries), which
     * each message sent here writes back to the store.
     */
    fun checkConversationClearMentionInfo() {
        ImFacade.updateConversationAsRead(targetUidOrGroupId)
        conversationData?.unread = 0
    }

    /**
     * Marks the first incoming message newer than the last visit as the first unread one, for the
     * activity's scroll to it. Runs off the main thread and touches no view.
     */
    fun checkNewMessagesAndShowScrollToTopFloatView(data: IMConversationData) {
        activity.unreadReceiverFirstMessage = messageList
            .lastOrNull { !it.isOutgoing && it.timestamp > data.lastViewedMsgTime }
    }

    fun onNewMessage(msg: IMessage) {
        if (msg.isOutgoing || isAtBottom) return
        activity.unreadReceiverMessageMap[msg.getUUID()] = msg
    }

    /** Shows the unread count on the float view, or hides it when nothing is unread. */
    fun refresh(reason: String, showFloatView: Boolean) {
        val count = activity.unreadReceiverMessageMap.size
        ChatLog.d("刷新未读 $reason: $count")
        val viewHelper = chatViewHelper ?: return
        if (count > 0 && showFloatView) viewHelper.setFloatViewToBottomStyle(count)
        viewHelper.showOrHideFloatViewToBottom(count > 0 && showFloatView)
    }

    /** A message added while the newest row is shown keeps the list at the bottom. */
    fun onMessageAdded(msg: IMessage) {
        if (isAtBottom) scrollLastItemToBottom()
    }

    override fun onMessageRead(msg: IMessage) {
        if (activity.unreadReceiverMessageMap.remove(msg.getUUID()) != null) {
            refresh("已读", true)
        }
    }
}

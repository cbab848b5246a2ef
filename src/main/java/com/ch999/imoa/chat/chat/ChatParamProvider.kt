/*
 * Gives chat screen components one interface over the state and views of an IMChatBaseActivity.
 * Most properties read and write fields of that activity, so every implementation shares its
 * state, and several are second names for one another, such as conversationId for localConvId.
 * Views are reached through chatViewHelper and its listView; when either is missing, the view
 * helpers quietly do nothing. Implementers supply the activity, the mode flags, the adapter, the
 * user, conversation and group data, and the abstract handlers. The default load-more methods use
 * a SmartRefreshLayout or adapter rows, chosen by isRefreshMode.
 */
package com.ch999.imoa.chat.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.loading.DialogController

import com.torvinor.bauhinia.activity.IMChatBaseActivity
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.IMessageDB
import com.torvinor.bauhinia.db.message.EBQuote
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.model.Conversation
import com.ch999.im.imui.kulakeyboard.panel.CInputPanel
import com.ch999.im.imui.kulakeyboard.panel.CMorePanel
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.keyboard.KeyboardHelper
import keyboard.KeyboardPanel


import app.chat.ui.ChattingListAdapter

import app.chat.common.ConversationTypes

import java.util.ArrayList

import chat.ui.ChatViewHelper

import app.chat.GroupChatDependencyProxy

import app.res3.ToastHelper

import c10.ViewIds

interface ChatParamProvider : DialogController {

    val activity: IMChatBaseActivity

    val context: Context
        get() = activity

    /**
     * The chat ids below are not stored here: each get and set goes straight to the activity
     * field.
     */
    var groupId: Long
        get() = activity.groupId
        set(value) {
            activity.groupId = value
        }

    var selfUid: Long
        get() = activity.currentUid
        set(value) {
            activity.currentUid = value
        }

    val currentUid: Long
        get() = selfUid

    var targetUid: Long
        get() = activity.peerUid
        set(value) {
            activity.peerUid = value
        }

    val peerUid: Long
        get() = targetUid

    var targetUserName: String?
        get() = activity.peerUserName
        set(value) {
            activity.peerUserName = value
        }

    val targetUidOrGroupId: Long
        get() = if (isSingle) targetUid else groupId

    var locationMsgId: Long
        get() = activity.locationMsgId
        set(value) {
            activity.locationMsgId = value
        }

    var localConvId: String
        get() = activity.localConvId
        set(value) {
            activity.localConvId = value
        }

    /**
     * Alias of localConvId, so setting either one changes the same activity field.
     */
    var conversationId: String
        get() = localConvId
        set(value) {
            localConvId = value
        }

    var chatType: Int
        get() = activity.conversationType
        set(value) {
            activity.conversationType = value
        }

    val conversationType: Int
        get() = chatType

    var assistantType: Int

    var internalDialogueType: String

    var isSingle: Boolean
        get() = activity.mIsSingle
        set(value) {
            activity.mIsSingle = value
        }

    var messageDB: IMessageDB?
        get() = activity.messageDB
        set(value) {
            activity.messageDB = value
        }

    /**
     * The activity's own list, not a copy, so messages added through addMsgToList appear here.
     */
    val msgList: ArrayList<IMessage>
        get() = activity.mMsgList

    val messageList: ArrayList<IMessage>
        get() = msgList

    val inputPanel: CInputPanel?
        get() = activity.inputPanel

    val morePanel: CMorePanel?
        get() = activity.morePanel

    val keyboardHelper: KeyboardPanel?
        get() = activity.keyboardHelper

    /**
     * Null when the activity's helper is not a ChatViewHelper, and then every view accessor below
     * is null too.
     */
    val chatViewHelper: ChatViewHelper?
        get() = activity.mChatViewHelper as? ChatViewHelper

    val recyclerView: RecyclerView?
        get() = chatViewHelper?.listView

    val linearLayoutManager: LinearLayoutManager?
        get() = recyclerView?.layoutManager as? LinearLayoutManager

    val bottomContent: ViewGroup?
        get() = chatViewHelper?.llBottomContent

    /**
     * Looked up by id on each read; gives null when the view is absent or is not a RelativeLayout.
     */
    val containerLayout: RelativeLayout?
        get() = activity.findViewById<View>(ViewIds.rlChatContainer) as? RelativeLayout

    /** The refresh layout wrapping the message list, only in refresh mode. */
    val smartRefreshLayout: SmartRefreshLayout?
        get() = if (isRefreshMode) {
            // Works only when the list is a direct child of the refresh layout; any other parent
            // gives null.
            chatViewHelper?.listView?.parent as? SmartRefreshLayout
        } else {
            null
        }

    /**
     * True means pull-to-refresh on the SmartRefreshLayout; false means extra load rows inside the
     * adapter.
     */
    val isRefreshMode: Boolean

    var isSearching: Boolean

    var isLoadingLater: Boolean

    var chatAdapter: ChattingListAdapter?

    var selfUserInfo: IMUserInfo?

    val currentUserInfo: IMUserInfo?
        get() = selfUserInfo

    var peerUserInfo: IMUserInfo?

    var targetUserInfo: IMUserInfo?
        get() = peerUserInfo
        set(value) {
            peerUserInfo = value
        }

    val selfUserName: String?
        get() = selfUserInfo?.userStaffIdWithPrefix

    var conversation: Conversation?

    val currentConversation: Conversation?
        get() = conversation

    /**
     * Converted through fromLegacy on every read; null when there is no conversation.
     */
    val conversationData: IMConversationData?
        get() = conversation?.let { IMConversationData.fromLegacy(it) }

    var groupData: IMGroupData?

    val groupDetailData: GroupDetailData?
        get() = GroupChatDependencyProxy.getGroupDetail(groupId.toString())

    val isNotChatBot: Boolean
        get() = !(targetUserName ?: "").startsWith("chat_bot")

    val isGroupChat: Boolean
        get() = ConversationTypes.isGroup(chatType)

    val isOrgGroupChat: Boolean
        get() = ConversationTypes.isMultiGroup(chatType)

    val isPeerChat: Boolean
        get() = ConversationTypes.isPrivate(chatType)

    val isStaffPeerChat: Boolean
        get() = ConversationTypes.isSingle(chatType)

    /**
     * Combines the two one-to-one types, just as isAnyGroupChat below combines the two group
     * types.
     */
    val isAnyPeerChat: Boolean
        get() = isPeerChat || isStaffPeerChat

    val isAnyGroupChat: Boolean
        get() = isGroupChat || isOrgGroupChat

    val isLocateMode: Boolean
        get() = locationMsgId != 0L

    fun setChatTitle(title: String) {
        // The title is saved on the activity first, then the saved value is shown, so both hold
        // the same string.
        activity.mTitle = title
        chatViewHelper?.setChatTitle(activity.mTitle)
    }

    fun setConversationName(name: String)

    fun addMsgToList(msg: IMessage, needToBottom: Boolean = true) {
        activity.addMsgToList(msg, needToBottom)
    }

    fun removeMessage(msg: IMessage)

    fun updateMessage(msg: IMessage)

    fun addLoadEarlierItem() {
        // In refresh mode the pull header does this job, so no row is added.
        if (!isRefreshMode) {
            chatAdapter?.addLoadEarlierItem()
        }
    }

    fun removeLoadEarlierItem() {
        // Ends loading in the active style: it finishes the pull refresh or removes the adapter
        // row.
        if (isRefreshMode) {
            smartRefreshLayout?.finishRefresh()
        } else {
            chatAdapter?.removeLoadEarlierItem()
        }
    }

    fun addLoadLaterItem() {
        if (!isRefreshMode) {
            chatAdapter?.addLoadLaterItem()
        }
    }

    fun removeLoadLaterItem() {
        // Same split as removeLoadEarlierItem, for loading at the bottom: finishLoadMore or
        // removal of the adapter row.
        if (isRefreshMode) {
            smartRefreshLayout?.finishLoadMore()
        } else {
            chatAdapter?.removeLoadLaterItem()
        }
    }

    /** Shows a toast and returns false when the group does not allow sending messages. */
    fun checkCanSendMessage(tips: String?): Boolean {
        // The detail is read once, so both checks see the same value; when there is no detail,
        // sending is allowed.
        val detail = groupDetailData
        if (detail != null && !detail.isAllowedToSendMessage) {
            // A given tip replaces the group's own disallow text.
            ToastHelper.show(tips ?: detail.isDisallowedToSendMessageText())
            return false
        }
        return true
    }

    fun scrollLastItemToBottom() {
        activity.lastItemToBottom
    }

    fun refreshAndScrollToBottom() {
        // The time base is reset before the adapter is notified, so rebound rows see it. The
        // scroll is posted 200 ms later.
        resetMessageTimeBase()
        notifyAdapter()
        chatViewHelper?.listView?.postDelayed({ scrollLastItemToBottom() }, 200L)
    }

    fun showSoftInput() {
        // The panel is reset, and then the keyboard is requested on its text field after 300 ms.
        // With no panel, a null field is passed.
        inputPanel?.reset()
        KeyboardHelper.showSoftInputDelayed(inputPanel?.etChat, 300L)
    }

    fun setInputText(text: CharSequence?, moveToEnd: Boolean) {
        showSoftInput()
        // The text is set right away, while the keyboard request is still queued. With no input
        // panel, only that request is made.
        val etChat = inputPanel?.etChat
        if (etChat != null) {
            etChat.setText(text)
            etChat.requestFocus()
            if (moveToEnd && text != null) {
                // Puts the cursor after the last character: "hello" gives selection 5.
                etChat.setSelection(text.length)
            }
        }
    }

    fun dismissPanels()

    fun clearInput()

    fun refreshMessages()

    fun loadEarlierMessages()

    fun loadLaterMessages()

    fun notifyAdapter() {
        chatAdapter?.notifyDataSetChanged()
    }

    fun postDelayed(delay: Long, action: () -> Unit) {
        // Runs on the list's handler; when there is no list, the action is dropped.
        chatViewHelper?.listView?.postDelayed({ action() }, delay)
    }

    fun resetMessageTimeBase() {
        activity.resetMessageTimeBase()
    }

    /**
     * smooth wins over withOffset. withOffset aligns the item to the list's start with offset 0,
     * and the plain call only brings it into view. A delay of 0 runs at once on the caller's
     * thread; any other delay is posted to the list.
     */
    fun scrollToPosition(position: Int, smooth: Boolean = false, withOffset: Boolean = false, delay: Long = 0L) {
        val listView = chatViewHelper?.listView ?: return
        val runnable = Runnable {
            // The manager is read when the runnable runs, so a delayed scroll uses the manager the
            // list has at that moment.
            val manager = listView.layoutManager as? LinearLayoutManager
            if (manager != null) {
                if (smooth) {
                    manager.smoothScrollToPosition(listView, null, position)
                } else if (withOffset) {
                    manager.scrollToPositionWithOffset(position, 0)
                } else {
                    manager.scrollToPosition(position)
                }
            }
        }
        if (delay == 0L) {
            runnable.run()
        } else {
            listView.postDelayed(runnable, delay)
        }
    }

    fun scrollToPositionWithOffset(position: Int, offset: Int = 0) {
        // Unlike scrollToPosition, this always runs at once and lets the caller pick the offset.
        val manager = chatViewHelper?.listView?.layoutManager as? LinearLayoutManager
        manager?.scrollToPositionWithOffset(position, offset)
    }

    fun getAndSetDraft() {
        activity.getAndSetDraft()
    }

    fun sendMessageContent(content: Text?): IMessage? {
        // Null content sends nothing and returns null.
        return content?.let { activity.sendMessageContent(it) }
    }

    /**
     * The implementer handles a tap on the quoted part of msg.
     */
    fun onQuoteClick(msg: IMessage, item: EBQuote)

    /** The read-count tap of a sent message opens its read state. */
    fun onReadStateRequested(msg: IMessage)

    /** Called as each message row is bound, i.e. shown. */
    fun onMessageRead(msg: IMessage)

    /** A message that was saved and sent goes into the list at the bottom. */
    fun onMessageSent(msg: IMessage?) {
        msg?.let { addMsgToList(it, true) }
    }

    /** The rows the adapter shows: the message list, newest first. */
    fun getDisplayMessages(): MutableList<IMessage> = msgList

    /** The key the item controller files send failures under. */
    fun getChatInfo(): String = localConvId

    /** Tip cards are anchored to the top or bottom edge of the chat container. */
    fun tipContainer(): ViewGroup? = containerLayout

    /**
     * The same container as tipContainer, so top and bottom tips share one parent.
     */
    fun topTipContainer(): ViewGroup? = containerLayout

    /** Nothing fills the header card above the input, so it is not added. */
    fun hasBottomContent(): Boolean = false

    /** A one-to-one chat: the avatar of an incoming message opens the peer. */
    fun isServiceChat(): Boolean = isAnyPeerChat

    /** A group chat: the avatar of an incoming message opens its sender, looked up by uid. */
    fun isAccessUserChat(): Boolean = isAnyGroupChat

    /** One-to-one rows show no sender name. */
    fun shouldHideSenderName(): Boolean = isAnyPeerChat

    /** A screen that handles avatar taps itself returns true and gets [onHeadIconClick]. */
    fun isHeadIconClickIntercepted(): Boolean = false

    /**
     * Empty by default, to match isHeadIconClickIntercepted returning false.
     */
    fun onHeadIconClick() {}

    /** Staff chats have no self-service page and no bot hand-over to an agent. */
    fun openSelfService() {}

    fun transferToAgent() {}
}

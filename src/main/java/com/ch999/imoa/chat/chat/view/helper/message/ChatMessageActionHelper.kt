/*
 * Handles the actions on a single chat message. A long press looks up the message, builds the
 * actions it allows and shows them in a bubble popup anchored to the pressed view. Delete and
 * recall update the group or peer table, chosen by conversation type, and then edit the shared
 * messageList and refresh the adapter. Failed messages are only changed locally. Sent ones go to
 * chatRepository first, and local changes happen in the block that loadWithDefaults takes after
 * that call.
 */
package com.ch999.imoa.chat.chat.view.helper.message

import app.dialog5.DialogUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import im.bridge.ImFacade
import app.chat.IMMessageFactory
import com.torvinor.bauhinia.controller.ImChatItemControllerBase
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.message.EBCopyableExtra
import com.torvinor.bauhinia.db.message.EBUnshareable
import com.torvinor.bauhinia.db.message.Text
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.ch999.imoa.chat.common.model.data.item.ClickableActionItemData
import com.ch999.imoa.chat.common.model.data.item.SimpleClickableActionItemData
import com.cpiz.android.bubbleview.BubblePopupWindow
import com.cpiz.android.bubbleview.BubbleStyle
import app.chat.common.ConversationTypes
import app.chat.common.extraType
import chat.ui.ChatComponents
import app.binding2.BubbleListBinding
import app.binding2.ImageTextItemBinding
import app.chat.di.ChatServiceLocator
import dialog.DefaultDialogHelper
import icons.ActionIcons
import app.keyboard.KeyboardHelper
import app.common.loadWithDefaults
import filedata.IMFileDataManager
import app.multitype.ViewBindingAdapter
import app.res3.ToastHelper

class ChatMessageActionHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider,
) : ChatBaseParamHelperWithHelpers(helpers, paramProvider) {


    /**
     * A failed message with a nonzero msgLocalID is removed from its table, and its send-fail
     * entry, keyed by the id as a string, is cleared. One with msgLocalID 0 only has its file data
     * dropped by fid. Both cases then leave the list through removeMessage2.
     */
    fun deleteMessage(e: IMessage) {
        if (e.isFailure) {
            if (e.msgLocalID != 0L) {
                if (ConversationTypes.isAnyGroup(conversationType)) {
                    GroupMessageDB.getInstance().removeMessage(e.msgLocalID)
                } else {
                    PeerMessageDB.getInstance().removeMessage(e.msgLocalID)
                }
                ImChatItemControllerBase.checkAndRemoveSendFail("" + e.msgLocalID, getChatInfo())
            } else {
                IMFileDataManager.getInstance().remove(e.fid)
            }
            removeMessage2(e)
        } else {
            // A sent message is deleted through the repository first. Then its local row gets
            // stats 1 and it is dropped from the list.
            activity.loadWithDefaults({
                ChatServiceLocator.chatRepository
                    .deleteMessage(e)
            }) {
                if (ConversationTypes.isAnyGroup(conversationType)) {
                    GroupMessageDB.getInstance().setMessageStats(e.msgLocalID, 1)
                } else {
                    PeerMessageDB.getInstance().setMessageStats(e.msgLocalID, 1)
                }
                removeMessage2(e)
            }
        }
    }


    /**
     * Returns quietly when there is no adapter or no message at that position.
     */
    fun onItemLongClick(position: Int, v: View) {
        val adapter = chatAdapter ?: return
        val e = adapter.getMessage(position) ?: return
        // If the soft keyboard is open, it is hidden and the bubble appears 350 ms later rather
        // than at once.
        if (softKeyboardHelper.isKeyboardShown()) {
            KeyboardHelper.hideKeyboard(activity)
            postDelayed(350L) { showActionBubble(e, v) }
        } else {
            showActionBubble(e, v)
        }
    }


    /**
     * Removes every entry with a matching uuid, not just the first, using the iterator's remove so
     * the list can change while it is walked. The adapter is notified once at the end.
     */
    fun removeMessage2(message: IMessage) {
        val list = messageList
        val it = list.iterator()
        while (it.hasNext()) {
            val msg = it.next()
            if (msg.uuid == message.uuid) {
                it.remove()
            }
        }
        notifyAdapter()
    }

    /**
     * Unlike deletion, this keeps the message in the list. Stats 2 goes to the table and to the
     * first in-memory entry with the same uuid. sendRecallRtMsg gets the uuid plus a comma, so
     * "abc" becomes "abc,".
     */
    fun markRecalled(message: IMessage) {
        if (ConversationTypes.isAnyGroup(conversationType)) {
            GroupMessageDB.getInstance().setMessageStats(message.msgLocalID, 2)
        } else {
            PeerMessageDB.getInstance().setMessageStats(message.msgLocalID, 2)
        }
        for (m in messageList) {
            if (message.uuid == m.uuid) {
                m.msgStats = 2
                break
            }
        }
        activity.sendRecallRtMsg(StringBuilder(message.uuid).append(","))
        notifyAdapter()
    }

    /**
     * 撤回已发送的消息
     */
    fun recallMessage(e: IMessage) {
        // No repository call is made for a failed message. Only a toast is shown.
        if (e.isFailure) {
            ToastHelper.show("无法撤回发送失败的消息")
            return
        }
        activity.loadWithDefaults({
            ChatServiceLocator.chatRepository.recallMessage(e)
        }) { markRecalled(e) }
    }

    /**
     * Actions are added in a fixed order: copy, forward, quote, recall, multi-select, delete. Copy
     * needs the "text" type or EBCopyableExtra extras. Forward and multi-select are skipped for
     * "voice" or EBUnshareable extras. Quote is skipped only when groupDetailData says sending is
     * not allowed, so null data counts as allowed. Delete is always added.
     */
    fun buildActionItems(message: IMessage): List<ClickableActionItemData> {
        val ret = mutableListOf<ClickableActionItemData>()
        val type = message.extraType
        val extra = ImFacade.parseExtras(message, Text.MsgBodyBean.ExtrasBean::class.java)
        if (type == "text" || extra is EBCopyableExtra) {
            ret += SimpleClickableActionItemData("复制", ActionIcons.copy) { activity.copyMsg(message) }
        }
        if (type != "voice" && extra !is EBUnshareable) {
            ret += SimpleClickableActionItemData("转发", ActionIcons.forward) {
                uiHelper.updateMessages(listOf(message))
            }
        }
        if (groupDetailData?.isAllowedToSendMessage != false) {
            ret += SimpleClickableActionItemData("引用", ActionIcons.quote) {
                if (checkCanSendMessage("当前处在禁言状态，不能发送消息")) {
                    messageQuoteHelper.showQuoteMessage(message)
                }
            }
        }
        // 仅自己发出的消息可撤回
        val canRecall = if (message.isOutgoing) {
            true
        } else {
            (groupDetailData?.isAllowedToSendMessage != false)
            false
        }
        if (canRecall) {
            ret += SimpleClickableActionItemData("撤回", ActionIcons.recall) { recallMessage(message) }
        }
        if (type != "voice" && extra !is EBUnshareable) {
            ret += SimpleClickableActionItemData("多选", ActionIcons.multiSelect) {
                // A nested record message shows a warning and stays unselected, but the title
                // still switches to its selection state.
                if (IMMessageFactory.isNestedRecord(message)) {
                    DialogUtils.showWarningMessage(context, "您选择的消息中包含消息记录类型暂不支持转发给客户")
                } else {
                    message.isSelected = true
                }
                uiHelper.setTitleState(true)
            }
        }
        ret += SimpleClickableActionItemData("删除", ActionIcons.delete) {
            // Deletion runs only after the user confirms the dialog.
            DefaultDialogHelper.showConfirm(activity, "是否删除这条消息？",
                okText = "删除"
            ) { deleteMessage(message) }
        }
        return ret
    }

    /**
     * The popup is shown before its list is filled. Each item is rewrapped so that a tap runs the
     * original listener and then closes the popup.
     */
    fun showActionBubble(message: IMessage, anchorView: View) {
        val binding = BubbleListBinding.inflate(activity.layoutInflater)
        val bubbleView = BubblePopupWindow(binding.root, binding.root).apply {
            setCancelOnTouch(true)
            setCancelOnTouchOutside(true)
            showArrowTo(anchorView, BubbleStyle.ArrowDirection.Down)
        }
        val items = buildActionItems(message)
        val clickListeners = items.map { origin ->// 修改方法以在结尾 dismiss
            SimpleClickableActionItemData(origin.name, origin.iconResId) {
                origin.onClickListener?.onClick(it)
                bubbleView.dismiss()
            }
        }
        val adapter = MessageActionAdapter()
        binding.list.adapter = adapter
        // Columns equal the item count capped at 7, so 5 items give one row of 5 and 9 items give
        // rows of 7 and 2. Delete is always present, so the count is never 0.
        binding.list.layoutManager = GridLayoutManager(binding.list.context, minOf(clickListeners.size, 7))
        adapter.setList(clickListeners)
    }

    /**
     * Binds name, icon and click listener to each cell. A null iconResId becomes resource 0, and
     * the whole cell is clickable.
     */
    class MessageActionAdapter : ViewBindingAdapter<ImageTextItemBinding, ClickableActionItemData>() {
        override fun bindItem(binding: ImageTextItemBinding, item: ClickableActionItemData) {
            binding.textView.text = item.name
            binding.icon.setImageResource(item.iconResId ?: 0)
            binding.root.setOnClickListener(item.onClickListener)
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ImageTextItemBinding {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            return ImageTextItemBinding.inflate(inflater, parent, false)
        }
    }

    companion object

}

/*
 * Builds the view trees for extra-message holders in three settings. Chat-record and forward
 * holders share createContainerHolder, which differs only in its container layout. The chat list
 * instead builds a common container with a send or receive layout nested inside it. Each path
 * finds the im_item_message_content view group and hands it to the subclass's createItemHolder.
 * Only the chat-list path passes true for isFromChat.
 */
package chat.extra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.torvinor.bauhinia.db.message.Text
import com.torvinor.imkit.R

import app.chat.holder.BaseMessageHolder

abstract class BaseExtraRenderer<T : Text.MsgBodyBean.ExtrasBean>(
    override val extraType: String,
    override val extraClass: Class<T>,
) : ExtraRenderer<T> {

    override fun createChatRecordHolder(parent: ViewGroup, inflater: LayoutInflater?): BaseMessageHolder {
        return createContainerHolder(parent, inflater, R.layout.im_message_chat_record_container)
    }

    override fun createForwardHolder(parent: ViewGroup, inflater: LayoutInflater?): BaseMessageHolder {
        return createContainerHolder(parent, inflater, R.layout.im_message_forward_container)
    }

    override fun createCommonHolder(parent: ViewGroup, inflater: LayoutInflater, isOutgoing: Boolean): BaseMessageHolder {
        // The direction layout is inflated with attachToRoot false and then added by hand, so it
        // takes layout params from chatItemLayout but is attached only once.
        val layoutView = inflater.inflate(R.layout.im_message_common_container, parent, false)
        val chatItemLayout = layoutView.findViewById<ViewGroup>(R.id.im_chat_item_bg)
        val commonLayout = inflater.inflate(
            if (isOutgoing) R.layout.im_message_common_send else R.layout.im_message_common_receive,
            chatItemLayout,
            false,
        )
        chatItemLayout.addView(commonLayout)

        // The content parent is looked up inside the send or receive layout, not the outer
        // container, so its placement comes from the direction-specific layout.
        val messageContentParent = commonLayout.findViewById<ViewGroup>(R.id.im_item_message_content)
        return createItemHolder(layoutView, inflater, messageContentParent, true)
    }

    fun createContainerHolder(
        parent: ViewGroup,
        inflater: LayoutInflater?,
        @LayoutRes messageContainerLayoutResId: Int,
    ): BaseMessageHolder {
        // A null inflater, which the chat-record and forward entry points allow, falls back to one
        // built from the parent's context.
        val resolvedInflater = inflater ?: LayoutInflater.from(parent.context)
        val layoutView = resolvedInflater.inflate(messageContainerLayoutResId, parent, false)
        val messageContentParent = layoutView.findViewById<ViewGroup>(R.id.im_item_message_content)
        return createItemHolder(layoutView, resolvedInflater, messageContentParent, false)
    }

    /**
     * Creates the holder for [itemView], with the message content placed
     * into [messageContentParent].
     */
    abstract fun createItemHolder(
        itemView: View,
        inflater: LayoutInflater,
        messageContentParent: ViewGroup,
        isFromChat: Boolean,
    ): BaseMessageHolder
}

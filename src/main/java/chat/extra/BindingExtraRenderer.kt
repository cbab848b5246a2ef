/*
 * Specialises the base renderer for ViewBinding content: createItemHolder inflates the subclass's
 * binding into the content parent, sizes it and wraps it in a BindingMessageHolder. Binding runs
 * in this order: the message-state binder, then extras parsed by ImFacade, then applyCommonStyle,
 * then the subclass's bindContent. bindHolderWithCallback reuses that path with non-chat settings
 * and lets a MessageBinder act last, so the binder's changes win.
 */
package chat.extra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBCommonExtra
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.imkit.R

import app.chat.holder.BaseMessageHolder
import app.chat.holder.BindingMessageHolder
import app.chat.renderer.MessageBinder

import im.bridge.ImFacade

/**
 * ViewBinding-based renderer for IM message extras.
 *
 * Implementations bind their content into the message content parent
 * of the container view.
 */
abstract class BindingExtraRenderer<VB : ViewBinding, T : Text.MsgBodyBean.ExtrasBean>(
    extraType: String,
    extraClass: Class<T>,
) : BaseExtraRenderer<T>(extraType, extraClass) {

    /**
     * 不带回调的默认绑定方法
     */
    override fun bindHolder(
        holder: BaseMessageHolder,
        msg: IMessage,
        isFromChat: Boolean,
        dependency: IMChatAdapterDependency?
    ) {
        // 绑定消息状态
        dependency?.messageStateBinder?.bindItemState(msg, holder)

        // The cast checks only the holder class, not VB, because generics are erased. A holder of
        // another class, or extras that parse to null, end binding silently after the state binder
        // has already run.
        @Suppress("UNCHECKED_CAST")
        val bindingHolder = holder as? BindingMessageHolder<VB> ?: return
        val messageContentBinding = bindingHolder.contentBinding
        val item = ImFacade.parseExtras<T>(msg, extraClass) ?: return

        applyCommonStyle(bindingHolder, messageContentBinding, msg, item, isFromChat, dependency)
    }

    /**
     * 带回调的绑定方法
     */
    override fun bindHolderWithCallback(
        holder: BaseMessageHolder,
        msg: IMessage,
        binder: MessageBinder?
    ) {
        // 先使用默认绑定
        bindHolder(holder, msg, false, null)
        
        // 如果有 binder，再由 binder 绑定
        binder?.bindMessage(holder, msg)
    }

    override fun createItemHolder(
        itemView: View,
        inflater: LayoutInflater,
        messageContentParent: ViewGroup,
        isFromChat: Boolean,
    ): BaseMessageHolder {
        val messageContentBinding = createBinding(messageContentParent, inflater)
        // createBinding may return a root already inside the content parent. Only if it is not
        // there is it detached from any other parent and added, since a view that still has a
        // parent cannot be added again.
        if (messageContentParent.indexOfChild(messageContentBinding.root) == -1) {
            messageContentBinding.root.parent?.let {
                (it as? ViewGroup)?.removeView(messageContentBinding.root)
            }
            messageContentParent.addView(messageContentBinding.root)
        }
        if (isFromChat) {
            applyContentWidth(messageContentParent, messageContentBinding)
        } else {
            // Outside the chat list the content fills the container width; if the root has no
            // layout params, this line changes nothing.
            messageContentBinding.root.layoutParams?.width = MATCH_PARENT
        }
        return BindingMessageHolder(itemView, messageContentBinding)
    }

    /**
     * Needs ConstraintLayout params on the parent, params on the content and a non-null width; if
     * any is missing, sizing stays as inflated. For example, MATCH_PARENT content makes the parent
     * exactly maxWidth wide, while wrap or fixed content only caps the parent's
     * matchConstraintMaxWidth.
     */
    open fun applyContentWidth(messageContentParent: ViewGroup, messageContentBinding: VB) {
        val layoutParams = messageContentParent.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val contentParams = messageContentBinding.root.layoutParams ?: return
        val maxWidth = getContentWidth() ?: return
        if (contentParams.width == MATCH_PARENT) {
            layoutParams.width = maxWidth
        } else {
            layoutParams.matchConstraintMaxWidth = maxWidth
        }
    }

    /**
     * Subclasses may override this to supply their own width; returning null skips the sizing in
     * applyContentWidth.
     */
    open fun getContentWidth(): Int? = ImFacade.contentWidth

    open fun applyCommonStyle(
        holder: BindingMessageHolder<VB>,
        binding: VB,
        msg: IMessage,
        item: T,
        isFromChat: Boolean,
        dependency: IMChatAdapterDependency?
    ) {
        // Shared styling applies only to EBCommonExtra items; other extras go straight to
        // bindContent.
        if (item is EBCommonExtra) {
            if (isFromChat) {
                // With this flag off in the chat list, the background is not touched here.
                if (item.isUseCommonMessageBackground) {
                    binding.root.setBackgroundResource(
                        if (msg.isOutgoing) R.drawable.jmui_msg_send_bg else R.drawable.jmui_msg_receive_bg
                    )
                    binding.root.findViewById<View>(R.id.viewDivider)?.setBackgroundResource(
                        if (msg.isOutgoing) R.color.im_item_message_divider_send else R.color.im_item_message_divider_receive
                    )
                }
            } else {
                binding.root.background = null
            }

            // In every other case the listener is cleared, so a recycled view keeps no earlier
            // handler. Without a dependency the listener returns false, leaving the long click
            // unconsumed.
            if (isFromChat && item.isContentLongClickEnable) {
                binding.root.setOnLongClickListener {
                    // adapterPosition is read when the click happens, not at bind time.
                    if (dependency == null) false else dependency.onMessageContentLongClick(holder.adapterPosition, it)
                }
            } else {
                binding.root.setOnLongClickListener(null)
            }
        }

        // Runs for every item and after the shared styling, so the subclass can override the
        // background or listener set above.
        bindContent(binding, item, isFromChat, dependency)
    }

    abstract fun bindContent(
        binding: VB,
        item: T,
        isFromChat: Boolean,
        dependency: IMChatAdapterDependency?
    )

    /**
     * The returned root may already be attached to parent; createItemHolder handles both cases.
     */
    abstract fun createBinding(parent: ViewGroup, inflater: LayoutInflater): VB
}

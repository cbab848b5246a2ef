/*
 * Declares the read-only set of helpers a chat screen exposes, so code holding a ChatComponents
 * can reach each helper without depending on the class that creates them. Every member is a val,
 * so the interface fixes only getters. When the helpers are created, and whether they are cached,
 * is left to the implementer.
 */
package chat.ui

import app.tip.TipActions
import com.ch999.imoa.chat.chat.view.helper.ChatLauncherHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageLoader
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageQuoteHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageSendHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageUnreadHelper
import com.ch999.imoa.chat.chat.view.helper.type.ChatCustomerHelper
import com.ch999.imoa.chat.chat.view.helper.type.ChatGroupHelper
import com.ch999.imoa.chat.chat.view.helper.type.DefaultChatInitDataHelper
import filesend.FileSender
import com.ch999.imoa.chat.chat.view.helper.view.ChatMentionMemberHelper
import com.ch999.imoa.chat.chat.view.helper.view.ChatSoftKeyboardHelper
import com.ch999.imoa.chat.chat.view.helper.view.ChatUIHelper

/**
 * Gives access to the helper components of the chat screen.
 */
interface ChatComponents {
    val messageLoader: ChatMessageLoader
    val launcherHelper: ChatLauncherHelper

    val softKeyboardHelper: ChatSoftKeyboardHelper
    val uiHelper: ChatUIHelper
    val customerHelper: ChatCustomerHelper
    val groupHelper: ChatGroupHelper
    val mentionMemberHelper: ChatMentionMemberHelper

    /**
     * Quoting, unread state, tips, the chat's start-up data, file uploads and sending are all
     * reached from the same object.
     */
    val messageQuoteHelper: ChatMessageQuoteHelper
    val unreadHelper: ChatMessageUnreadHelper
    /**
     * Typed as TipActions rather than a chat helper class, so any TipActions implementation
     * satisfies it.
     */
    val addViewHelper: TipActions
    val initDataHelper: DefaultChatInitDataHelper
    /**
     * Likewise uses FileSender from the filesend package rather than a chat helper type.
     */
    val fileSendHelper: FileSender
    val messageSendHelper: ChatMessageSendHelper
}

package app.chat.list

import com.ch999.im.model.data.IMConversationData
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemData

/** What the conversation list's rows ask of their host: open, pin, delete, and the internal-consulting entry. */
interface ChatListCallback {
    fun deleteConversation(conversation: IMConversationData)

    fun toggleConversationTop(conversation: IMConversationData)

    fun onMessageItemClick(data: MessageItemData?)

    fun onConversationClick(data: MessageConversationItemData?)

    fun addInternalConsultingQuickMenu()
}

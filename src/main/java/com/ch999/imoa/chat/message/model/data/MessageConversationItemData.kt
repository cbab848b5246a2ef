package com.ch999.imoa.chat.message.model.data

import com.ch999.im.model.data.IMConversationData
import com.ch999.imoa.chat.common.model.data.user.IMUserData

/**
 * A conversation row; messageUserData is the contact shown for one-to-one chats, filled in later.
 */
class MessageConversationItemData(val conversationData: IMConversationData) : MessageItemType {
    var messageUserData: IMUserData? = null
    /** The member level of a customer-to-staff conversation's customer, fetched by ProcessMemberInfo. */
    var memberLevelData: MemberLevelData? = null

    override val sortIsTop: Boolean get() = conversationData.isTop
    override val sortTime: Long get() = conversationData.lastMsgTime

    companion object {
        fun fromConversation(conversation: IMConversationData) = MessageConversationItemData(conversation)
    }
}

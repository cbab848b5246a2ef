/*
 * Wraps a Conversation as a conversation-type list item, paired with its IMUserData.
 * fromConversation derives that user data from the same Conversation.
 */
package com.ch999.soldalin.message.list.model.data

import listitem.BaseItemData
import com.torvinor.bauhinia.db.model.Conversation
import com.ch999.im.model.user.IMUserData

class MessageConversationItemData(conversation: Conversation, userData: IMUserData) :
    BaseItemData<Conversation>(conversation, MessageItemTypes.TYPE_CONVERSATION) {
    companion object {
        fun fromConversation(conversation: Conversation): MessageConversationItemData {
            return MessageConversationItemData(
                conversation, IMUserData.fromConversation(conversation)
            )
        }
    }
    /**
     * This is a mutable property of its own, so reassigning it does not change the argument that
     * was passed to the base class.
     */
    var conversation: Conversation = conversation
    var userData: IMUserData = userData
    /**
     * This flag starts false on every new item.
     */
    var updateFromOfflineDatabase: Boolean = false
}

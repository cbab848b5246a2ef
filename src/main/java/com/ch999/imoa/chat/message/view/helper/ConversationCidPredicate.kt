/*
 * Matches items whose conversation cid is in the given set; removeAll uses it to drop deleted
 * conversations.
 */
package com.ch999.imoa.chat.message.view.helper

import com.ch999.imoa.chat.message.model.data.MessageConversationItemData

internal class ConversationCidPredicate(val localCids: Set<Long>) : (MessageConversationItemData) -> Boolean {
    override fun invoke(it: MessageConversationItemData) = it.conversationData.cid in localCids
}

/*
 * Predicate that matches items equal to the given one under the item type's equals.
 */
package com.ch999.imoa.chat.message.view.helper

import com.ch999.imoa.chat.message.model.data.MessageConversationItemData

internal class ItemIdentityPredicate(val item: MessageConversationItemData) : (MessageConversationItemData) -> Boolean {
    override fun invoke(it: MessageConversationItemData) = it == item
}

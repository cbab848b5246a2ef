/*
 * Logs, then asks the loader to refresh the list entry equal to the given item, matched through
 * ItemIdentityPredicate.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.common.ErrorReporter
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData

internal suspend fun MessageConversationLoader.ensureUserInfoCoroutine(item: MessageConversationItemData) {
    ErrorReporter.report("更新了用户信息，通知刷新 ${item.conversationData}")
    notifyItemChanged(ItemIdentityPredicate(item))
}

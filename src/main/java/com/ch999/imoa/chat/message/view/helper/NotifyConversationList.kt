/*
 * Logs a conversation list, item by item when the loader's verbose flag is set, then passes the
 * same list to the loader's onGetConversationList callback.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.common.ErrorReporter
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData

internal class NotifyConversationList(
    private val list: List<MessageConversationItemData>,
    private val loader: MessageConversationLoader,
) {

    suspend operator fun invoke() {
        ErrorReporter.report("回调会话 ${list.size} 条")
        if (loader.verbose) {
            list.forEachIndexed { index, item ->
                ErrorReporter.report("$index $item")
            }
        }
        // The list goes to the callback unchanged, even when it is empty.
        loader.onGetConversationList.invoke(list)
    }
}

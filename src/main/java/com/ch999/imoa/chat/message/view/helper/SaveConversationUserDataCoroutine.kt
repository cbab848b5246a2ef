/*
 * Converts each conversation into a user record through the navigator and logs each record. It
 * then inserts all of them in one call to the user cache repository.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import com.ch999.imoa.chat.message.model.data.MessageConversationData

internal suspend fun MessageConversationLoader.saveConversationUserDataCoroutine(
    conversations: List<MessageConversationData>
) {
    ErrorReporter.report("将会话中的 im 联系人入库，共 ${conversations.size} 条")
    val converted = Array(conversations.size) {
        ChatServiceLocator.navigator.fromConversation(conversations[it])
    }
    for (i in converted.indices) {
        val data = converted[i]
        ErrorReporter.report("插入或更新 ${data}")
    }
    // The spread passes the array as varargs.
    ChatServiceLocator.userCacheRepository.insert(*converted)
}

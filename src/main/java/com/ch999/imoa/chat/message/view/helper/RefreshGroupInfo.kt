/*
 * Fetches one conversation by target id, caches it in the loader and fires the loader's list
 * callback; a failed fetch is ignored.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.di.ChatServiceLocator

internal class RefreshGroupInfo(
    private val targetId: String,
    private val loader: MessageConversationLoader,
) {

    suspend operator fun invoke() {
        val result = ChatServiceLocator.conversationRepository.getConversationByTargetId(targetId)
        result.onSuccess {
            loader.cacheConversations(listOf(it))
            loader.onGetConversationList()
        }
    }
}

/*
 * Fetches one page of history conversations from the repository and passes the result to the
 * shared loader.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator

internal class LoadHistoryConversation(
    private val page: Int,
    private val loader: MessageConversationLoader,
) {

    suspend operator fun invoke() {
        ErrorReporter.report("开始加载历史会话 page = $page")
        val result = ChatServiceLocator.conversationRepository.getHistoryConversation(page)
        result.onFailure {
            ErrorReporter.report("加载历史会话 page = $page，失败 ${it.localizedMessage}")
            // Only the failure path clears historyLoading here, so a failed page does not leave
            // the loader marked as still loading.
            loader.historyLoading = false
        }
        result.onSuccess {
            loader.onLoadHistoryConversation(it)
        }
    }
}

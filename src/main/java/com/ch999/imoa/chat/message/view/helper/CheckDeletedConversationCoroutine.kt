/*
 * Deletes each loaded conversation whose cid is missing from the remote list, and clears its
 * messages, except internal consulting ones. It then replaces the loaded list with one lacking
 * those cids. Remote targetUid values are compared directly against local cids.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.common.ErrorReporter
import app.util5.getLong
import com.ch999.imoa.chat.message.model.data.MessageConversationData
import im.bridge.ImFacade

internal suspend fun MessageConversationLoader.checkDeletedConversationCoroutine(
    remoteConversations: List<MessageConversationData>
) {
    ErrorReporter.report("检查已删除的会话")
    // 先将远程会话的 targetUid 转为 cid 列表
    val remoteConversationIds = remoteConversations.map { it.targetUid.getLong() }
    // 找出应该移除的会话
    val localCids = mutableSetOf<Long>()
    for (localConversation in conversationList) {
        val localConversationData = localConversation.conversationData

        if (localConversationData.typeIsInternalConsulting) {
            // 咨询单临时会话，不做处理
            continue
        }

        // Example: remote targetUids 5 and 7, local cids 5 and 9; only 9 is deleted.
        if (localConversationData.cid !in remoteConversationIds) {
            localCids += localConversationData.cid
            ErrorReporter.report("本地数据库有会话，但远程没有，删除会话 ${localConversationData}")
            ImFacade.deleteConversationAndClearMessages(localConversationData.cid, localConversationData.type)
        }
    }
    // 从已加载的会话列表中移除这些会话
    ErrorReporter.report("移除 ${localCids.size} 个会话")
    // With nothing removed, the loaded list is left as is.
    if (localCids.isNotEmpty()) {
        val newList = conversationList.toMutableList()
        newList.removeAll(ConversationCidPredicate(localCids))
        replaceConversationList(newList)
        ErrorReporter.report("移除后剩余 ${conversationList.size} 个会话")
    }
}

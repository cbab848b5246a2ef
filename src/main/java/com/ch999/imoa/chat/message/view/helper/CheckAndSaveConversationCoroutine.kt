/*
 * Looks up the stored conversation by cid and either inserts the remote one, returning the insert
 * result, or hands both to checkAndUpdateConversationCoroutine and returns Unit.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.common.ErrorReporter
import com.ch999.im.model.data.IMConversationData
import im.bridge.ImFacade

/**
 * 检查 cid 的会话是否存在于本地
 * - 不存在，直接插入
 * - 存在，但被删除或未被删除，都进行更新
 */
internal suspend fun MessageConversationLoader.checkAndSaveConversationCoroutine(conversation: IMConversationData): Any {
    val local = ImFacade.findConversationByCid(conversation.cid)
    if (local == null) {
        ErrorReporter.report("本地没有该 cid 的会话，插入 ${conversation}")
        return ImFacade.insertConversation(conversation)
    } else {
        if (local.isDelete) {
            ErrorReporter.report("本地已存在一个被删除的会话，进行更新 ${local}")
        } else {
            ErrorReporter.report("本地已存在一个未被删除的会话，一般不应该出现此情况，进行更新 ${local}")
        }
        // Both branches take the update path; the isDelete flag only changes the logged message.
        checkAndUpdateConversationCoroutine(local, conversation)
    }
    return Unit
}

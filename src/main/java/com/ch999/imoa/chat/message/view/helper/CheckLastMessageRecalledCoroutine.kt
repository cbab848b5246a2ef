/*
 * For each message uuid mapped to its conversation, reloads that message and rewrites the
 * conversation's last-message time, summary, uuid and unread count from it. A message that is not
 * found is only logged, and its conversation stays unchanged.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.common.ErrorReporter
import app.chat.common.describeMessage as describe
import app.chat.common.isRead
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.ch999.im.model.data.IMConversationData
import im.bridge.ImFacade

internal suspend fun MessageConversationLoader.checkLastMessageRecalledCoroutine(lastMessageIDs: MutableMap<String, IMConversationData>) {
    for ((msgId, conversation) in lastMessageIDs) {
        // Group chat types read from GroupMessageDB; every other type reads from PeerMessageDB.
        val last: IMessage? = if (conversation.typeIsAnyGroupChat) {
            GroupMessageDB.getInstance().getMessageByUUID(msgId)
        } else {
            PeerMessageDB.getInstance().getMessageByUUID(msgId)
        }
        if (last != null) {
            ErrorReporter.report("会话 ${conversation} 的最后一条消息为 ${last.describe()}")
            val timestamp = last.timestamp
            val newMessageSummary = ImFacade.getMessageSummary(last)
            val uuid = last.uuid
            // 未读数量可以认为也能减一
            val roughUnread = if (last.isRead) {
                conversation.unread
            } else {
                conversation.unread - 1
            }
            ImFacade.updateConversationLastMessage(conversation, timestamp, newMessageSummary, null, uuid, roughUnread)
            ErrorReporter.report("会话更新后 ${conversation}")
        } else {
            ErrorReporter.report("会话 ${conversation} 没有找到 ${msgId} 对应的最后一条消息")
        }
    }
}

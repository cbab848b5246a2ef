/*
 * Finds each recalled uuid in the peer store first, then in the group store. It passes the message
 * to onFoundRecalledMessage with a flag that is true only for group messages.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.common.ErrorReporter
import app.chat.common.describeMessage as describe
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.PeerMessageDB

internal suspend fun MessageConversationLoader.checkRecalledMessagesCoroutine(recalledMessageUuids: List<String>) {
    for (uuid in recalledMessageUuids) {
        val peerMessage = PeerMessageDB.getInstance().getMessageByUUID(uuid)
        // The continue makes a peer hit win, so the group store is never checked for that uuid.
        if (peerMessage != null) {
            ErrorReporter.report("找到撤回的单聊消息，开始处理会话 ${peerMessage.describe()}")
            onFoundRecalledMessage(peerMessage, false)
            continue
        }
        val groupMessage = GroupMessageDB.getInstance().getMessageByUUID(uuid)
        if (groupMessage != null) {
            ErrorReporter.report("找到撤回的群聊消息，开始处理会话 ${groupMessage.describe()}")
            onFoundRecalledMessage(groupMessage, true)
            continue
        }
        ErrorReporter.report("撤回消息的 uuid 没有找到消息")
    }
}

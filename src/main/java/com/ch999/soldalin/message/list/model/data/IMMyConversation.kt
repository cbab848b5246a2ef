/*
 * Holds one conversation as the server sends it, mostly as nullable strings, and turns it into a
 * local Conversation for the message list. toConversation also builds an IMessage from the last
 * update time and the last content, and derives the preview text from that message.
 */
package com.ch999.soldalin.message.list.model.data

import imcontent.MessageContentUtils
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.model.Conversation
import com.google.gson.m_2
import parsing.ParseUtils

data class IMMyConversation(
    val id: String?,
    val targetUid: String?,
    val targetId: String?,
    val nickname: String?,
    val avatar: String?,
    val lastMsgUpdateTime: String?,
    val lastMsgContent: m_2? = null,
    val isGroup: Boolean?,
    val top: Boolean?,
    val conversationType: Int?
) {
    fun toConversation(): Conversation {
        val conversation = Conversation()
        // Conversation type 1 stays as is, everything else is mapped to 5
        conversation.type =
            if (conversationType == 1) 1 else 5
        // The same update time string is parsed twice, once for the message timestamp and once for
        // lastMsgTime, so both always hold the same value.
        conversation.cid = ParseUtils.parseLong(targetUid)
        conversation.setTargetId(targetId)
        val message = IMessage()
        message.timestamp = ParseUtils.parseLong(lastMsgUpdateTime)
        // If parsing the body throws, the error is swallowed and the message keeps no content, yet
        // getContentText still reads that message below.
        runCatching { message.content = Text(Text.parseMsgBodyBean(lastMsgContent)) }
        conversation.setMessage(message)
        // A pinned conversation is stored as state 1, and false or null gives 0.
        conversation.state = if (top == true) 1 else 0
        conversation.lastMsgTime = ParseUtils.parseLong(lastMsgUpdateTime)
        conversation.lastMsgContent = MessageContentUtils.getContentText(message)
        conversation.name = nickname
        conversation.avatar = avatar
        return conversation
    }
}

/*
 * Holds one conversation as received from the interface and converts it into the
 * IMConversationData row stored locally. toConversationData picks a summary text, rebuilding a
 * temporary message from the last message JSON when no recall replacement is given. For group
 * chats it prefixes the sender name through getMessageSenderPrefix, then passes the fields
 * positionally to the row constructor, with lastMsgUuidOrUnknown supplying the message UUID.
 */
package com.ch999.imoa.chat.message.model.data

import app.chat.GroupChatDependencyProxy
import app.chat.IMMessageFactory
import app.chat.common.ConversationTypes
import app.chat.common.stateIsRecalled
import app.util5.getLong
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.model.repository.IMDatabase
import com.google.gson.JsonObject
import im.bridge.ImFacade

//基础实体类
data class MessageConversationData(
    val id: String?,
    val targetUid: String?,
    val targetId: String?,
    val nickname: String?,   // 人/群名称
    val avatar: String?,   // 头像
    val msgCount: Int,
    val lastMsgUpdateTime: String?,   // 会话更新时间
    val lastMsgContent: JsonObject?,  // 最后一条消息
    val lastMsgUuid: String?,   // 最后一条消息UUID
    val lastMsgSender: String?,   // 最后一条消息 发送人Uid
    // 根据消息类型和发送人是否需要加前缀
    val lastMsgSenderName: String?,// 最后一条消息 发送人名称
    val lastMsgRecalled: Boolean?, // 消息是否已撤回
    val recalledReplaceContent: String?, // 消息撤回的替换内容

    val atMessagePrefix: String?,

    val lastEntranceTime: String?,
    val isGroup: Boolean?,       // 会话类型 群/人
    val isMultiGroupMember: Boolean?,       // 是否群成员
    val top: Boolean?,
    val isMute: Boolean?,
    val conversationType: Int//会话类型
) {
    /**
     * Returns null for non-group conversations, recalled messages and notices; otherwise it
     * returns the sender name with a colon suffix added by GroupChatDependencyProxy.
     */
    private fun getMessageSenderPrefix(
        conversation: MessageConversationData,
        msg: IMessage): String? {
        return if (!ConversationTypes.isMultiGroup(conversation.conversationType) || msg.stateIsRecalled || IMMessageFactory.isNotice(msg)) {
            null
        } else GroupChatDependencyProxy.withColonSuffix(conversation.lastMsgSenderName)
    }


    /**
     * A null or empty UUID is replaced by ImFacade's unknown-message UUID, so the stored row
     * always gets a value from this getter.
     */
    val lastMsgUuidOrUnknown: String
        get() = if (lastMsgUuid.isNullOrEmpty()) {
            ImFacade.getUnknownMessageUuid()
        } else {
            lastMsgUuid
        }


    // 用于接口返回数据转为本地存储数据
    suspend fun toConversationData(): IMConversationData {
        // An empty replacement string counts as absent, so "" falls through to the content branch.
        val tmpSummary = if (recalledReplaceContent?.isNotEmpty() == true) {
            recalledReplaceContent
        } else if (lastMsgContent != null && lastMsgContent.size() > 0) {
            val tmpMessage = IMessage()
            tmpMessage.timestamp = lastMsgUpdateTime.getLong()
            // If parsing throws, content stays unset and the summary is still built from the bare
            // message.
            try {
                tmpMessage.content = Text(
                    Text.parseMsgBodyBean(
                        lastMsgContent
                    )
                )
            } catch (_: Throwable) {
                // 解析失败时忽略
            }
            // This runs after the timestamp and content are set, so the recall and notice checks
            // receive the filled message.
            val senderPrefix =
                getMessageSenderPrefix(
                    conversation = this@MessageConversationData,
                    msg = tmpMessage
                )
            "" + (senderPrefix
                ?: "") + ImFacade.getMessageSummary(tmpMessage)
        } else {
            // Reached when there is no replacement text and no usable content.
            null
        }

        // Arguments are positional, so their order must match the IMConversationData constructor;
        // a null top or isMute is stored as false.
        val conversationData = IMConversationData(
            0L,
            this.targetUid.getLong(),
            this.conversationType,
            this.targetId,
            this.nickname,
            this.avatar,
            null,
            this.msgCount,
            this.lastMsgUpdateTime.getLong(),
            tmpSummary,
            this.atMessagePrefix,
            this.lastMsgUuidOrUnknown,
            this.lastEntranceTime.getLong(),
            IMDatabase.booleanToTrueFalseInt(false),
            IMDatabase.booleanToTrueFalseInt(this.top == true),
            IMDatabase.booleanToTrueFalseInt(this.isMute == true),
            IMDatabase.booleanToTrueFalseInt(false),
            null
        )
        return conversationData
    }
}

/*
 * Reads a conversation's state and type codes as flags; state 3 counts as both deleted and pinned,
 * and the type checks defer to ConversationTypes.
 */
package app.chat.common

import com.torvinor.bauhinia.db.model.Conversation

/**
 * 是否删除
 */
fun Conversation.isStateDelete(): Boolean {
    return state == 2 || state == 3
}

/**
 * 是否置顶
 */
fun Conversation.isStateTop(): Boolean {
    return state == 1 || state == 3;
}

/**
 * 是否群聊 【群聊和多群聊】
 */
fun Conversation.isAnyGroupChat(): Boolean = ConversationTypes.isAnyGroup(this.newConversationType)

/**
 * 是否单聊 【单聊和私聊】
 */
fun Conversation.isAnySingleChat(): Boolean = ConversationTypes.isAnySingle(this.newConversationType)

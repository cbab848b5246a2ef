package com.ch999.imoa.chat.message.model.data

/**
 * A row of the message page: a quick-menu message group or a conversation. MessageListBuilder
 * sorts rows by these two keys (pinned first, then newest first).
 */
interface MessageItemType {
    val sortIsTop: Boolean
    val sortTime: Long
}

package com.ch999.imoa.chat.message.model.data

import com.ch999.soldalin.message.bean.TypeMessage

/**
 * A message group row (notifications, announcements, ...) from get-message-groups.
 */
class MessageItemData(val data: TypeMessage) : MessageItemType {
    val type: Int? get() = data.type
    val title: String? get() = data.title

    /**
     * Type 99 is the internal-consulting entry (addInternalConsultingQuickMenu adds it).
     */
    val isInternalConsulting: Boolean get() = type == TYPE_INTERNAL_CONSULTING

    override val sortIsTop: Boolean get() = false
    override val sortTime: Long get() = data.timestamp?.toLongOrNull() ?: 0L

    companion object {
        const val TYPE_INTERNAL_CONSULTING = 99
    }
}

fun TypeMessage.toMessageItemData() = MessageItemData(this)

/*
 * Holds one group id and user name pair; both default to null.
 */
package com.ch999.imoa.chat.common.model.data.group

data class CheckConversationItemData(
    val groupId: String? = null,
    val userName: String? = null
)

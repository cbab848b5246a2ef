/*
 * Bundles a non-null list of group id and user name pairs into one object.
 */
package com.ch999.imoa.chat.common.model.data.group

data class CheckConversationParam(
    val conversations: List<CheckConversationItemData>
)

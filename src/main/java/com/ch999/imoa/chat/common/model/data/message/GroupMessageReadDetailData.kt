/*
 * Holds a group message's read and unread member lists, and either list may be null.
 */
package com.ch999.imoa.chat.common.model.data.message

import com.ch999.imoa.chat.common.model.data.group.GroupMemberData

data class GroupMessageReadDetailData(
    val readMemberInfo: List<GroupMemberData>?,
    val unReadMemberInfo: List<GroupMemberData>?
)

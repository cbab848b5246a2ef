package com.ch999.imoa.chat.message.read

import databinding.GroupMessageReadMemberBinding
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.lib.helper.fragment.FragmentHelperFragment

/**
 * 群聊消息未读成员子列表 helper。
 *
 * 复用已读成员列表结构，只切换为未读成员的列表数据。
 */
class GroupMessageUnreadMemberHelper(
    fragment: FragmentHelperFragment<GroupMessageReadMemberBinding>
) : GroupMessageReadMemberHelper(fragment) {
    override val isRemindEnabled: Boolean = false

    override val readMembers: List<GroupMemberData>
        get() = stateHelper?.readDetailData?.unReadMemberInfo.orEmpty()
}

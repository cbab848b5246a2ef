package com.ch999.imoa.chat.message.read

import databinding.GroupMessageReadMemberBinding
import com.ch999.lib.helper.fragment.FragmentHelperFragment

/**
 * 群聊消息未读成员子 tab。
 *
 * 复用 read member helper，只切换列表数据来源。
 */
class GroupMessageUnreadMemberFragment : FragmentHelperFragment<GroupMessageReadMemberBinding>(
    GroupMessageReadMemberBinding::inflate,
    ::GroupMessageUnreadMemberHelper
)

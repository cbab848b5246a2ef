package com.ch999.imoa.chat.search.view

import com.ch999.imoa.chat.select.GroupSelectMemberFragment

/**
 * 选择群成员后, 按成员查询聊天记录
 */
class GroupSelectMemberToSearchMessageFragment : GroupSelectMemberFragment(::GroupSelectMemberToSearchMessageHelper)

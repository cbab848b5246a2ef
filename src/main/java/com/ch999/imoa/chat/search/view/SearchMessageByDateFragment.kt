package com.ch999.imoa.chat.search.view

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.ChatSearchMessageByDateBinding

/**
 * 搜索群消息
 */
class SearchMessageByDateFragment : FragmentHelperFragment<ChatSearchMessageByDateBinding>(
    ChatSearchMessageByDateBinding::inflate,
    ::SearchMessageByDateHelper
)

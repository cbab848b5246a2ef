/*
 * Fragment that inflates ChatBaseListBinding and passes every given helper factory through to
 * FragmentHelperFragment, which builds the helpers that drive the page.
 */
package com.ch999.imoa.chat.common.view

import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.ChatBaseListBinding

open class ChatBaseListFragment(
    vararg onCreateHelpers: (FragmentHelperFragment<ChatBaseListBinding>) -> FragmentHelper<ChatBaseListBinding>
) : FragmentHelperFragment<ChatBaseListBinding>(
    ChatBaseListBinding::inflate,
    *onCreateHelpers
)

/*
 * Hosts the group-avatar screen by pairing its layout binding with GroupAvatarHelper, which drives
 * it.
 */
package com.ch999.imoa.chat.info

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.GroupAvatarFragmentBinding

class GroupAvatarFragment : FragmentHelperFragment<GroupAvatarFragmentBinding>(
    GroupAvatarFragmentBinding::inflate,
    ::GroupAvatarHelper,
)

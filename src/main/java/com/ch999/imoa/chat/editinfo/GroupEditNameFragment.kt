/*
 * Hosts the group-name edit page, pairing the generated binding inflater with
 * GroupEditNameHelper's constructor.
 */
package com.ch999.imoa.chat.editinfo

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.GroupEditNameFragmentBinding

class GroupEditNameFragment : FragmentHelperFragment<GroupEditNameFragmentBinding>(
    GroupEditNameFragmentBinding::inflate,
    ::GroupEditNameHelper
)

package com.ch999.imoa.chat.info

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.GroupCodeFragmentBinding

/**
 * Screen shell: inflates the binding and hands behaviour to GroupCodeHelper.
 */
class GroupCodeFragment : FragmentHelperFragment<GroupCodeFragmentBinding>(
    GroupCodeFragmentBinding::inflate,
    ::GroupCodeHelper,
)

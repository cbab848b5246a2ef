package com.ch999.imoa.chat.select

import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.GroupSelectMemberFragmentBinding

/**
 * Each factory receives this fragment and builds one helper; subclasses choose which helpers to
 * pass.
 */
open class GroupSelectMemberFragment(vararg onCreateHelpers: (FragmentHelperFragment<GroupSelectMemberFragmentBinding>) -> FragmentHelper<GroupSelectMemberFragmentBinding>) :
    FragmentHelperFragment<GroupSelectMemberFragmentBinding>(GroupSelectMemberFragmentBinding::inflate, *onCreateHelpers)

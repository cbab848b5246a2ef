/*
 * Hosts the group-notice screen by pairing the notice layout's inflate function with
 * GroupEditNoticeHelper.
 */
package com.ch999.imoa.chat.editinfo

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.GroupEditNoticeFragmentBinding

class GroupNoticeFragment : FragmentHelperFragment<GroupEditNoticeFragmentBinding>(
    GroupEditNoticeFragmentBinding::inflate,
    ::GroupEditNoticeHelper
)

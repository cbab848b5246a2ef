/*
 * Fragment for the read-members page: GroupMessageReadMemberInflater builds its view and the
 * helper made by GroupMessageReadMemberHelperFactory drives it.
 */
package com.ch999.imoa.chat.message.read

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.GroupMessageReadMemberBinding

class GroupMessageReadMemberFragment:
    FragmentHelperFragment<GroupMessageReadMemberBinding>(
        GroupMessageReadMemberInflater, GroupMessageReadMemberHelperFactory) {

}

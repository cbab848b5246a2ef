/*
 * Builds a GroupMessageReadMemberHelper for a read-member fragment; the fragment hands this object
 * to its superclass as the function that creates its helper.
 */
package com.ch999.imoa.chat.message.read

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.GroupMessageReadMemberBinding

object GroupMessageReadMemberHelperFactory:
    (FragmentHelperFragment<GroupMessageReadMemberBinding>) -> GroupMessageReadMemberHelper {
    override fun invoke(
        fragment: FragmentHelperFragment<GroupMessageReadMemberBinding>): GroupMessageReadMemberHelper {
        return GroupMessageReadMemberHelper(fragment)
    }
}

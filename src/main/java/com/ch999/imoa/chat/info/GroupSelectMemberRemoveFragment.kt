/*
 * A member-selection fragment for removing group members; its singleton HelperFactory makes the
 * base build a GroupSelectMemberRemoveHelper for this fragment.
 */
package com.ch999.imoa.chat.info

import com.ch999.imoa.chat.select.GroupSelectMemberFragment
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.SearchListBinding2

/**
 * 选择要移除的群成员
 */
class GroupSelectMemberRemoveFragment :
    GroupSelectMemberFragment(HelperFactory) {

    private object HelperFactory :
        (FragmentHelperFragment<SearchListBinding2>) -> GroupSelectMemberRemoveHelper {
        override fun invoke(p1: FragmentHelperFragment<SearchListBinding2>): GroupSelectMemberRemoveHelper {
            return GroupSelectMemberRemoveHelper(p1)
        }
    }

}

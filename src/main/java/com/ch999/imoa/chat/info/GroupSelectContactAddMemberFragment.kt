/*
 * Hosts GroupSelectContactAddMemberHelper. BindingInflater and HelperFactory are stateless
 * singleton function objects given to FragmentHelperFragment: one inflates
 * GroupSelectContactBinding and the other creates the helper for this fragment.
 */
package com.ch999.imoa.chat.info

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.GroupSelectContactBinding

/**
 * 选择联系人添加群成员
 */
class GroupSelectContactAddMemberFragment :
    FragmentHelperFragment<GroupSelectContactBinding>(BindingInflater, HelperFactory) {

    private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> GroupSelectContactBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): GroupSelectContactBinding {
            // Passes attachToParent through unchanged, so the caller decides whether the view is
            // attached.
            return GroupSelectContactBinding.inflate(inflater, parent, attachToParent)
        }

    }

    private object HelperFactory :
        (FragmentHelperFragment<GroupSelectContactBinding>) -> GroupSelectContactAddMemberHelper {
        override fun invoke(p1: FragmentHelperFragment<GroupSelectContactBinding>): GroupSelectContactAddMemberHelper {
            return GroupSelectContactAddMemberHelper(p1)
        }
    }

}

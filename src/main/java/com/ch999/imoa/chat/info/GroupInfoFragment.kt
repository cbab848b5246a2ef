/*
 * A list fragment whose helper is a GroupInfoHelper, created by a singleton factory object passed
 * to the base constructor.
 */
package com.ch999.imoa.chat.info

import com.ch999.imoa.chat.common.view.ChatBaseListFragment
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.ChatBaseListBinding

class GroupInfoFragment : ChatBaseListFragment(HelperFactory) {

    private object HelperFactory : (FragmentHelperFragment<ChatBaseListBinding>) -> GroupInfoHelper {
        override fun invoke(p1: FragmentHelperFragment<ChatBaseListBinding>): GroupInfoHelper {
            return GroupInfoHelper(p1)
        }
    }

}

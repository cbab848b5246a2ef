package com.ch999.imoa.chat.info

import com.ch999.imoa.chat.common.view.ChatBaseListFragment
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.RecyclerToolbarBinding

class GroupInfoFragment : ChatBaseListFragment(HelperFactory) {

    /**
     * Each call builds a new GroupInfoHelper around the fragment it is given.
     */
    private object HelperFactory : (FragmentHelperFragment<RecyclerToolbarBinding>) -> GroupInfoHelper {
        override fun invoke(p1: FragmentHelperFragment<RecyclerToolbarBinding>): GroupInfoHelper {
            return GroupInfoHelper(p1)
        }
    }

}

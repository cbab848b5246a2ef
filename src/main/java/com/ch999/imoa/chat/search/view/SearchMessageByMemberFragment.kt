package com.ch999.imoa.chat.search.view

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.ChatSearchMessageListBinding

internal class SearchMessageByMemberFragment :
    SearchMessageListFragment(MemberHelperFactory) {

    /**
     * Builds a new member helper for the fragment it is given. The object holds no state, so one
     * instance serves every fragment.
     */
    private object MemberHelperFactory :
        (FragmentHelperFragment<ChatSearchMessageListBinding>) -> SearchMessageByMemberHelper {
        override fun invoke(fragment: FragmentHelperFragment<ChatSearchMessageListBinding>): SearchMessageByMemberHelper {
            return SearchMessageByMemberHelper(fragment)
        }
    }
}

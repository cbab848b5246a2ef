/*
 * Member search screen: it gives SearchMessageListFragment one factory, MemberHelperFactory, which
 * builds a new SearchMessageByMemberHelper for each fragment passed to it.
 */
package com.ch999.imoa.chat.search.view

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.RefreshListBinding

internal class SearchMessageByMemberFragment :
    SearchMessageListFragment(MemberHelperFactory) {

    private object MemberHelperFactory :
        (FragmentHelperFragment<RefreshListBinding>) -> SearchMessageByMemberHelper {
        override fun invoke(fragment: FragmentHelperFragment<RefreshListBinding>): SearchMessageByMemberHelper {
            return SearchMessageByMemberHelper(fragment)
        }
    }
}

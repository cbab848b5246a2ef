package com.ch999.imoa.chat.search.view

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.ChatSearchMessageListBinding

internal class SearchMessageByLinkFragment :
    SearchMessageListFragment(LinkHelperFactory) {

    /**
     * Builds a new link helper for the fragment it is given. The object holds no state, so one
     * instance serves every fragment.
     */
    private object LinkHelperFactory :
        (FragmentHelperFragment<ChatSearchMessageListBinding>) -> SearchMessageByLinkHelper {
        override fun invoke(fragment: FragmentHelperFragment<ChatSearchMessageListBinding>): SearchMessageByLinkHelper {
            return SearchMessageByLinkHelper(fragment)
        }
    }
}

/*
 * Link search screen: it gives SearchMessageListFragment one factory, LinkHelperFactory, which
 * builds a new SearchMessageByLinkHelper for each fragment passed to it.
 */
package com.ch999.imoa.chat.search.view

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.RefreshListBinding

internal class SearchMessageByLinkFragment :
    SearchMessageListFragment(LinkHelperFactory) {

    private object LinkHelperFactory :
        (FragmentHelperFragment<RefreshListBinding>) -> SearchMessageByLinkHelper {
        override fun invoke(fragment: FragmentHelperFragment<RefreshListBinding>): SearchMessageByLinkHelper {
            return SearchMessageByLinkHelper(fragment)
        }
    }
}

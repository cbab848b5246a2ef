/*
 * Declares a fragment that inflates the search-list layout and hands all of its behaviour to
 * AISalesAssistantQaListHelper, which is built with the fragment itself.
 */
package com.ch999.sales.ai.qa.list

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.SearchListBinding

class AISalesAssistantQaListFragment :
    FragmentHelperFragment<SearchListBinding>(
        SearchListBinding::inflate,
    helper@{ fragment ->
            return@helper AISalesAssistantQaListHelper(fragment)
        }
    )

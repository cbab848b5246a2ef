package com.ch999.sales.ai.qa.list

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.databinding.AiSalesAssistantQaListFragmentBinding

/**
 * Binds the list layout and hands its lifecycle to AISalesAssistantQaListHelper, which builds the
 * controller.
 */
class AISalesAssistantQaListFragment :
    FragmentHelperFragment<AiSalesAssistantQaListFragmentBinding>(
        AiSalesAssistantQaListFragmentBinding::inflate,
    helper@{ fragment ->
            return@helper AISalesAssistantQaListHelper(fragment)
        }
    )

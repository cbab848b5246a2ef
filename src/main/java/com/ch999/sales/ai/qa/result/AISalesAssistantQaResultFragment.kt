package com.ch999.sales.ai.qa.result

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.databinding.AiSalesAssistantQaResultFragmentBinding

/**
 * Result page. Its helper reads the titles and message from the fragment arguments.
 */
class AISalesAssistantQaResultFragment :
    FragmentHelperFragment<AiSalesAssistantQaResultFragmentBinding>(
        AiSalesAssistantQaResultFragmentBinding::inflate,
        { return@FragmentHelperFragment AISalesAssistantQaResultHelper(it) }
    )

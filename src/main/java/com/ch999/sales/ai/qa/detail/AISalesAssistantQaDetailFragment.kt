package com.ch999.sales.ai.qa.detail

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.databinding.AiSalesAssistantQaDetailFragmentBinding

/**
 * Shows one QA session. Loading and binding are done by AISalesAssistantQaDetailHelper.
 */
class AISalesAssistantQaDetailFragment : FragmentHelperFragment<AiSalesAssistantQaDetailFragmentBinding>(
    AiSalesAssistantQaDetailFragmentBinding::inflate,
    ::AISalesAssistantQaDetailHelper,
)

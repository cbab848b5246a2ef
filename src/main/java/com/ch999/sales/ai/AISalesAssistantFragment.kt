package com.ch999.sales.ai

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.databinding.AiSalesAssistantFragmentBinding

/**
 * Screen whose binding and tab logic are supplied by AISalesAssistantHelper.
 */
class AISalesAssistantFragment : FragmentHelperFragment<AiSalesAssistantFragmentBinding>(
    AiSalesAssistantFragmentBinding::inflate,
    ::AISalesAssistantHelper
) {
}

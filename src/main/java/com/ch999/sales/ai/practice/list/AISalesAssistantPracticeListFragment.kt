package com.ch999.sales.ai.practice.list

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.databinding.AiSalesAssistantPracticeListFragmentBinding

/**
 * Inflation is passed to the base class; list behaviour lives in
 * AISalesAssistantPracticeListHelper.
 */
class AISalesAssistantPracticeListFragment : FragmentHelperFragment<AiSalesAssistantPracticeListFragmentBinding>(
    AiSalesAssistantPracticeListFragmentBinding::inflate,
    ::AISalesAssistantPracticeListHelper
)

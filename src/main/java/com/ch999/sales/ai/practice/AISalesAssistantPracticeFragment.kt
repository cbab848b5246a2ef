/*
 * Fragment for the practice screen that inflates its view binding and hands all behaviour to
 * AISalesAssistantPracticeHelper.
 */
package com.ch999.sales.ai.practice

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.databinding.AiSalesAssistantPracticeFragmentBinding

class AISalesAssistantPracticeFragment : FragmentHelperFragment<AiSalesAssistantPracticeFragmentBinding>(
    AiSalesAssistantPracticeFragmentBinding::inflate,
    ::AISalesAssistantPracticeHelper
)

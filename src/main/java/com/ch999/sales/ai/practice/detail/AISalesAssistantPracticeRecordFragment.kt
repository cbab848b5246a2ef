package com.ch999.sales.ai.practice.detail

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.databinding.AiSalesAssistantPracticeRecordFragmentBinding

/**
 * Record tab of the practice detail pager, driven by its own helper.
 */
class AISalesAssistantPracticeRecordFragment : FragmentHelperFragment<AiSalesAssistantPracticeRecordFragmentBinding>(
    AiSalesAssistantPracticeRecordFragmentBinding::inflate,
    ::AISalesAssistantPracticeRecordHelper
)

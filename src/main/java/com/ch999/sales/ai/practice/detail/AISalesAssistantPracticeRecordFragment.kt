/*
 * Hosts the practice record tab by inflating a recycler list layout and passing it to
 * AISalesAssistantPracticeRecordHelper.
 */
package com.ch999.sales.ai.practice.detail

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.RecyclerListBinding

class AISalesAssistantPracticeRecordFragment : FragmentHelperFragment<RecyclerListBinding>(
    RecyclerListBinding::inflate,
    ::AISalesAssistantPracticeRecordHelper
)

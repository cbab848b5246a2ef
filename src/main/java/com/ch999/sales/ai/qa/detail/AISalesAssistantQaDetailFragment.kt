/*
 * Declares a fragment that inflates RecyclerScreenBinding and attaches
 * AISalesAssistantQaDetailHelper, which loads and shows one session's answers.
 */
package com.ch999.sales.ai.qa.detail

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.RecyclerScreenBinding

class AISalesAssistantQaDetailFragment : FragmentHelperFragment<RecyclerScreenBinding>(
    RecyclerScreenBinding::inflate,
    ::AISalesAssistantQaDetailHelper,
)

/*
 * Hosts the practice list page by pairing a refresh-list binding with its list helper.
 */
package com.ch999.sales.ai.practice.list

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.RefreshListBinding

class AISalesAssistantPracticeListFragment : FragmentHelperFragment<RefreshListBinding>(
    RefreshListBinding::inflate,
    ::AISalesAssistantPracticeListHelper
)

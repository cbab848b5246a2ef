/*
 * Hosts the AI sales assistant screen, handing its toolbar-and-list binding to
 * AISalesAssistantHelper.
 */
package com.ch999.sales.ai

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.ToolbarListBinding

class AISalesAssistantFragment : FragmentHelperFragment<ToolbarListBinding>(
    ToolbarListBinding::inflate,
    ::AISalesAssistantHelper
) {
}

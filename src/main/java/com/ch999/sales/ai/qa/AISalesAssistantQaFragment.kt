/*
 * Builds a fragment on the toolbar page binding. It passes the QA, speech and recognition helpers
 * to FragmentHelperFragment as constructor references, in that order.
 */
package com.ch999.sales.ai.qa

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.ToolbarPageBinding
import com.ch999.sales.ai.qa.view.helper.AISalesAssistantQaHelper
import com.ch999.sales.ai.qa.view.helper.AISalesAssistantRecognitionHelper
import com.ch999.sales.ai.qa.view.helper.AISalesAssistantSpeechHelper

class AISalesAssistantQaFragment : FragmentHelperFragment<ToolbarPageBinding>(
    ToolbarPageBinding::inflate,
    ::AISalesAssistantQaHelper,
    ::AISalesAssistantSpeechHelper,
    ::AISalesAssistantRecognitionHelper,
)

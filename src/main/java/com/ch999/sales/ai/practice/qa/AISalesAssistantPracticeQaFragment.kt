/*
 * Hosts the practice question-and-answer page on a toolbar binding, handing the fragment base four
 * helper factories: the page helper, a video recorder, and the speech and recognition helpers.
 */
package com.ch999.sales.ai.practice.qa

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.ToolbarPageBinding
import com.ch999.sales.ai.qa.view.helper.AISalesAssistantRecognitionHelper
import com.ch999.sales.ai.qa.view.helper.AISalesAssistantSpeechHelper

class AISalesAssistantPracticeQaFragment : FragmentHelperFragment<ToolbarPageBinding>(
    ToolbarPageBinding::inflate,
    ::AISalesAssistantPracticeQaHelper,
    ::AISalesAssistantPracticeQaVideoRecorder,
    ::AISalesAssistantSpeechHelper,
    ::AISalesAssistantRecognitionHelper
)

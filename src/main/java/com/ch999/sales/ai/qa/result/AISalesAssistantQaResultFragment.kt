/*
 * Fragment showing a header-bar layout whose title, heading and message are filled in by
 * AISalesAssistantQaResultHelper.
 */
package com.ch999.sales.ai.qa.result

import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.HeaderBarBinding

class AISalesAssistantQaResultFragment :
    FragmentHelperFragment<HeaderBarBinding>(
        HeaderBarBinding::inflate,
        { AISalesAssistantQaResultHelper(it) }
    )

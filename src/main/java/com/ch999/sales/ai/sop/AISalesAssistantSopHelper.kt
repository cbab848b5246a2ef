/*
 * Helper paired with the SOP fragment: the fragment's constructor reference creates it, and it
 * holds the empty frame binding, adding no behaviour of its own.
 */
package com.ch999.sales.ai.sop

import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.EmptyFrameBinding

class AISalesAssistantSopHelper(fragment: FragmentHelperFragment<EmptyFrameBinding>)
    : FragmentHelper<EmptyFrameBinding>(fragment) {
}

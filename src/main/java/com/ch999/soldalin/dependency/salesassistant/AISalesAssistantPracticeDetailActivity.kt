/*
 * Hosts the practice detail screen: getLabel returns the name of
 * AISalesAssistantPracticeDetailFragment. It also exposes a MarkdownVideoHelper built when the
 * activity is constructed.
 */
package com.ch999.soldalin.dependency.salesassistant

import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.lib.view.markdown.video.MarkdownVideoHelper
import com.ch999.sales.ai.practice.detail.AISalesAssistantPracticeDetailFragment
import app.fragment.helper.LabelProvider
import markdown.MarkdownHost
import markdown.createVideoHelper
import app.video3.CloseListener

class AISalesAssistantPracticeDetailActivity : FragmentHelperActivity(), LabelProvider, CloseListener {

    override fun getLabel(): String = AISalesAssistantPracticeDetailFragment::class.java.name

    /**
     * The helper's back callback finishes this activity.
     */
    val videoHelper: MarkdownVideoHelper = MarkdownHost.createVideoHelper(this, maybeOnBackPressed = { finish() })
}

/*
 * Hosts the Q&A detail screen; getLabel returns the name of AISalesAssistantQaDetailFragment, with
 * no other setup.
 */
package com.ch999.soldalin.dependency.salesassistant

import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.sales.ai.qa.detail.AISalesAssistantQaDetailFragment
import app.fragment.helper.LabelProvider

class AISalesAssistantQaDetailActivity : FragmentHelperActivity(), LabelProvider {

    override fun getLabel(): String = AISalesAssistantQaDetailFragment::class.java.name
}

/*
 * Hosts the practice detail page: the base class inflates a TabToolbarBinding and creates the
 * AISalesAssistantPracticeDetailHelper, whose detailData the comment and info helpers find by
 * searching the helpers of their ancestor fragments.
 */
package com.ch999.sales.ai.practice.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding9.TabToolbarBinding
import com.ch999.lib.helper.fragment.FragmentHelperFragment

class AISalesAssistantPracticeDetailFragment : FragmentHelperFragment<TabToolbarBinding>(
    DetailFragmentInflater,
    DetailHelperFactory
) {

    private object DetailFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> TabToolbarBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean,
        ) = TabToolbarBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * The helper created here is the one that the child pages look up by type.
     */
    private object DetailHelperFactory :
        (FragmentHelperFragment<TabToolbarBinding>) ->
        AISalesAssistantPracticeDetailHelper {
        override fun invoke(
            host: FragmentHelperFragment<TabToolbarBinding>,
        ) =
            AISalesAssistantPracticeDetailHelper(host)
    }
}

/*
 * Hosts the practice comment page: the base class gets a binding inflater and a helper factory,
 * and the helper fills the header and the category tabs.
 */
package com.ch999.sales.ai.practice.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding9.TabPagerBinding
import com.ch999.lib.helper.fragment.FragmentHelperFragment

class AISalesAssistantPracticeCommentFragment : FragmentHelperFragment<TabPagerBinding>(
    CommentFragmentInflater,
    CommentHelperFactory
) {

    /**
     * Forwards all three arguments unchanged to TabPagerBinding.inflate.
     */
    private object CommentFragmentInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> TabPagerBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean,
        ) = TabPagerBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Builds the comment helper with this fragment as its host.
     */
    private object CommentHelperFactory :
        (FragmentHelperFragment<TabPagerBinding>) ->
        AISalesAssistantPracticeCommentHelper {
        override fun invoke(
            host: FragmentHelperFragment<TabPagerBinding>,
        ) =
            AISalesAssistantPracticeCommentHelper(host)
    }
}

/*
 * Hosts one review-category page inside the comment pager: it inflates a RecyclerViewBinding and
 * attaches an AISalesAssistantPracticeCommentInfoHelper, which renders that category as markdown.
 */
package com.ch999.sales.ai.practice.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding9.RecyclerViewBinding
import com.ch999.lib.helper.fragment.FragmentHelperFragment

class AISalesAssistantPracticeCommentInfoFragment : FragmentHelperFragment<RecyclerViewBinding>(
    CommentInfoFragmentInflater,
    CommentInfoHelperFactory
) {

    /**
     * Passes the inflater arguments straight to RecyclerViewBinding.inflate.
     */
    private object CommentInfoFragmentInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> RecyclerViewBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean,
        ) = RecyclerViewBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Creates the info helper with this fragment as host; the fragment's arguments carry the page
     * index.
     */
    private object CommentInfoHelperFactory :
        (FragmentHelperFragment<RecyclerViewBinding>) ->
        AISalesAssistantPracticeCommentInfoHelper {
        override fun invoke(
            host: FragmentHelperFragment<RecyclerViewBinding>,
        ) =
            AISalesAssistantPracticeCommentInfoHelper(host)
    }
}

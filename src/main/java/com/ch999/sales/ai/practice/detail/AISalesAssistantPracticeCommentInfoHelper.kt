/*
 * Renders one review category as markdown in a list. Once the binding is ready, the helper reads
 * the page index from its fragment arguments. It picks that category from the detail data found on
 * the grandparent fragment and hands the category's content to a markdown adapter.
 */
package com.ch999.sales.ai.practice.detail

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding9.RecyclerViewBinding
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeCommentCategoryData
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeDetailData
import markdown.MarkdownHost
import markdown.createRenderer
import ai.sales.paging.PageIndexStore

class AISalesAssistantPracticeCommentInfoHelper(
    fragment: FragmentHelperFragment<RecyclerViewBinding>
) : FragmentHelper<RecyclerViewBinding>(fragment) {

    // The detail data is held by the detail helper of the grandparent fragment.
    val detailData: AISalesAssistantPracticeDetailData?
        get() = ((fragment.parentFragment?.parentFragment as? FragmentHelperFragment<*>)
            ?.helpers
            ?.firstOrNull { it is AISalesAssistantPracticeDetailHelper } as? AISalesAssistantPracticeDetailHelper)
            ?.detailData

    override fun onBindingReady(binding: RecyclerViewBinding) {
        super.onBindingReady(binding)
        // A missing or empty category list leaves the list without an adapter.
        val categories = detailData?.result?.reviewCategories ?: return
        if (categories.isEmpty()) return
        val index = PageIndexStore.getIndex(fragment.arguments)

        // An index past the end yields null, which bindCategory ignores.
        bindCategory(categories.getOrNull(index))
    }

    fun bindCategory(data: AISalesAssistantPracticeCommentCategoryData?) {
        val binding = binding ?: return
        val category = data ?: return

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.itemAnimator = null

        val host = MarkdownHost
        val adapter = host.createRenderer(category)
        // Null content is rendered as an empty string.
        host.getMarkwon().markwon.let { markwon ->
            adapter.setMarkdown(markwon, category.content ?: "")
        }
        // The adapter is attached only after its markdown has been set.
        binding.recyclerView.adapter = adapter
    }
}

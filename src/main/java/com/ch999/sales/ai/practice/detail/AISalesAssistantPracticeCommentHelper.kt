/*
 * Fills the practice comment header and the category tab pager from detail data that another
 * helper owns. onBindingReady first writes the title, score, time and duration lines. It then sets
 * up one pager page per review category, with tab labels taken from the same list. The data is
 * looked up again on every access and is not cached, so both steps do nothing while it is absent.
 */
package com.ch999.sales.ai.practice.detail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding9.TabPagerBinding
import app.util3.parseColorOrDefault
import app.util3.withAlphaFraction
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeDetailData
import com.google.android.material.tabs.TabLayoutMediator
import app.util5.dpToPxFloat
import ai.sales.paging.PageIndexStore
import widget.drawable.ShapeFactory
import ui.spans.RichTextBuilder

class AISalesAssistantPracticeCommentHelper(
    fragment: FragmentHelperFragment<TabPagerBinding>
) : FragmentHelper<TabPagerBinding>(fragment) {

    // The detail data is held by the detail helper of the parent fragment.
    val detailData: AISalesAssistantPracticeDetailData?
        get() = ((fragment.parentFragment as? FragmentHelperFragment<*>)
            ?.helpers
            ?.firstOrNull { it is AISalesAssistantPracticeDetailHelper } as? AISalesAssistantPracticeDetailHelper)
            ?.detailData

    override fun onBindingReady(binding: TabPagerBinding) {
        super.onBindingReady(binding)
        bindDetail()
        setupTabs()
    }

    fun bindDetail() {
        val result = detailData?.result ?: return
        val binding = binding ?: return

        binding.boldText.text = result.title
        binding.count.text = RichTextBuilder("演练结果：") {
            // A null or empty score shows as "-"; the time and duration lines below use the same
            // fallback.
            append(result.totalScore?.ifEmpty { "-" } ?: "-")

            // The coloured result label and the tinted background are added only for a non-empty
            // result; otherwise the view keeps whatever background it already had.
            result.result?.takeIf { it.isNotEmpty() }?.let {
                appendChar(' ')
                appendColor(result.resultColor.parseColorOrDefault(), it)
                val bgColor = result.resultColor.parseColorOrDefault().withAlphaFraction(0.1f)
                // The gradient runs left to right, from white to the result colour with alpha
                // fraction 0.1.
                binding.count.background =
                    ShapeFactory.createOrientedGradient(
                        4.dpToPxFloat,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        startColor = Color.WHITE,
                        endColor = bgColor
                    )
            }
        }
        binding.tabTitle.text = RichTextBuilder("演练时间:") {
            append(result.lastPracticeTime?.ifEmpty { "-" } ?: "-")
        }
        binding.label.text = RichTextBuilder("演练时长:") {
            append(result.practiceDuration?.ifEmpty { "-" } ?: "-")
        }
    }

    fun setupTabs() {
        val categories = detailData?.result?.reviewCategories ?: return
        if (categories.isEmpty()) return

        val binding = binding ?: return
        val pager = binding.pager
        // Pages are created through this fragment, so they become its child fragments; the info
        // helper relies on that when it looks two levels up for the detail data.
        pager.adapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount(): Int = categories.size

            override fun createFragment(position: Int): Fragment {
                return AISalesAssistantPracticeCommentInfoFragment().apply {
                    arguments = Bundle().apply {
                        // The position stored in the page's arguments tells the info helper which
                        // category to render.
                        PageIndexStore.setIndex(this, position)
                    }
                }
            }
        }
        // Swiping is disabled, so pages change only through the tabs.
        pager.isUserInputEnabled = false

        // This is attached after the adapter is set, because TabLayoutMediator.attach requires
        // one; a position with no category gets a null label.
        TabLayoutMediator(binding.tabs, pager) { tab, position ->
            tab.text = categories.getOrNull(position)?.categoryName
        }.attach()
    }

}

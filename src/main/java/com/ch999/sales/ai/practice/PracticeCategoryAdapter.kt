/*
 * ViewPager2 adapter that makes one practice list fragment for each category entry. Only the page
 * position goes into the fragment's arguments, as the category index, so the fragment has to map
 * that index back to a category.
 */
package com.ch999.sales.ai.practice

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeCategoryData
import com.ch999.sales.ai.databinding.AiSalesAssistantPracticeFragmentBinding
import com.ch999.sales.ai.practice.list.AISalesAssistantPracticeListFragment
import practice.PracticeListFragment

/**
 * Null entries still count as pages.
 */
class PracticeCategoryAdapter(
    private val categories: List<AISalesAssistantPracticeCategoryData?>,
    helperHost: FragmentHelperFragment<AiSalesAssistantPracticeFragmentBinding>
) : FragmentStateAdapter(helperHost) {
    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * The category object is not passed to the fragment, only its position.
     */
    override fun createFragment(position: Int): Fragment {
        return AISalesAssistantPracticeListFragment().apply {
            arguments = Bundle().also {
                PracticeListFragment.setCategoryIndex(it, position)
            }
        }
    }

}

/*
 * Drives the practice screen: once the binding is ready, it inflates the assistant view into the
 * container and loads the practice filter options. The helper itself acts as the loading dialog,
 * so the container is shown while loading runs and hidden afterwards. On success the categories
 * become ViewPager2 pages, with tabs attached.
 */
package com.ch999.sales.ai.practice

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.sales.assistant.AiSalesAssistantManager
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeFilterData
import com.ch999.sales.ai.databinding.AiSalesAssistantPracticeFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.loading.DialogController
import app.util3.loadWithLoadingState
import app.res3.ToastHelper

class AISalesAssistantPracticeHelper(fragment: FragmentHelperFragment<AiSalesAssistantPracticeFragmentBinding>) :
    FragmentHelper<AiSalesAssistantPracticeFragmentBinding>(fragment), DialogController {

    /**
     * Stays null until the filter options load; it is set even when the category list turns out
     * empty.
     */
    var filterData: AISalesAssistantPracticeFilterData? = null
        private set

    override fun onBindingReady(binding: AiSalesAssistantPracticeFragmentBinding) {
        super.onBindingReady(binding)
        AiSalesAssistantManager.inflateInto(binding.container)
        lifecycleOwner.lifecycleScope.loadWithLoadingState(
            {
                AiSalesAssistantManager.repository.getPracticeFilterOptions()
            },
            dialog = this@AISalesAssistantPracticeHelper,
            onSuccess = {
                renderCategories(it)
            }
        )
    }

    override fun dismissLoading() {
        // The loading state is shown by the container's visibility, not by a separate dialog.
        binding?.container?.visibility = View.GONE
    }

    override fun showLoading() {
        binding?.container?.visibility = View.VISIBLE
    }

    private fun renderCategories(filterData: AISalesAssistantPracticeFilterData) {
        this.filterData = filterData
        binding?.run {
            val categories = filterData.categories.orEmpty()
            // With no categories, a toast is shown and the pager gets no adapter or tabs.
            if (categories.isEmpty()) {
                ToastHelper.show("获取到分类为空")
                return
            }
            val adapter = PracticeCategoryAdapter(categories, fragment)
            pager.adapter = adapter
            run {
                // Opens on the first category marked selected; for example, if only index 2 is
                // selected, page 2 opens, and with none selected it falls back to page 0.
                val index = categories.indexOfFirst {
                    it?.selected == true
                }
                if (index >= 0) {
                    pager.setCurrentItem(index, false)
                } else {
                    pager.setCurrentItem(0, false)
                }
            }
            // Swiping is turned off, so the user can change category only through the tabs.
            pager.isUserInputEnabled = false
            // A null category entry produces a tab with null text.
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = categories.getOrNull(position).let { data ->
                    data?.categoryName
                }
            }.attach()
        }
    }
}

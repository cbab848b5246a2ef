/*
 * Loads one practice's detail from the repository by id while a loading dialog shows, keeps the
 * result on this helper, and only then builds a two-tab pager. The tab pages do not load anything
 * themselves; they read detailData from this helper through their parent fragment. So the adapter
 * must be attached only after detailData is set.
 */
package com.ch999.sales.ai.practice.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.sales.assistant.AiSalesAssistantManager
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.helper.FragmentLoadingDialogHelper
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeDetailData
import app.binding9.TabToolbarBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.loading.DialogController
import app.util3.loadWithLoadingState

class AISalesAssistantPracticeDetailHelper(
    fragment: FragmentHelperFragment<TabToolbarBinding>
) : FragmentHelper<TabToolbarBinding>(fragment), DialogController by FragmentLoadingDialogHelper(fragment) {
    /**
     * Read once from the fragment arguments under the key "id". A missing id is sent to the
     * repository as an empty string.
     */
    val practiceId by lazy { fragment.arguments?.getString("id") }
    var detailData: AISalesAssistantPracticeDetailData? = null

    override fun onBindingReady(binding: TabToolbarBinding) {
        super.onBindingReady(binding)
        // Runs in the lifecycle owner's scope, with this helper acting as the dialog controller
        // through FragmentLoadingDialogHelper. showDetail is called only on success, so the pager
        // stays empty if the load fails.
        lifecycleOwner.lifecycleScope.loadWithLoadingState(
            {
                val id = practiceId
                AiSalesAssistantManager.repository.getPracticeDetail(id.orEmpty())
            },
            dialog = this,
            onSuccess = {
                showDetail(it)
            }
        )
    }

    private fun showDetail(data: AISalesAssistantPracticeDetailData) {
        // Must be set before the adapter is attached, because the child pages look this field up
        // when they build their lists.
        this.detailData = data
        binding?.let { binding ->
            val tabs = listOf("AI点评", "演练记录")
            binding.pager.adapter = DetailPagerAdapter(tabs, fragment)
            // Swiping is turned off, so the page changes only when a tab is tapped.
            binding.pager.isUserInputEnabled = false
            TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                tab.text = tabs.getOrNull(position)
            }.attach()
        }
    }

    private class DetailPagerAdapter(
        val tabs: List<String>,
        fragment: FragmentHelperFragment<TabToolbarBinding>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 is the comment page. Any other position, which here can only be 1, is the
            // record page.
            return if (position == 0) {
                AISalesAssistantPracticeCommentFragment()
            } else {
                AISalesAssistantPracticeRecordFragment()
            }
        }
    }
}

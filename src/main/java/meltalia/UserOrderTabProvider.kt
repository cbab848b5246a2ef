/*
 * Renders the UserOrderTabData tabs into a TabLayout, with a custom view per tab that shows the
 * title, the selection style and a count badge. bind rebuilds the tabs only when their number or
 * selected position differs from the data; otherwise it rewrites each tab's view from the data.
 * Selection changes made by the user flow back through updateTabSelection into the tab items'
 * isSelected flags, and a newly selected tab triggers refreshCallback.
 */
package meltalia

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.databinding.BarrierFrameBinding
import app.databinding.TabContainerBinding
import app.style.BoldTextUtil
import app.util5.ColorUtils
import com.google.android.material.tabs.TabLayout
import search.SearchItemBinder
import res.ColorIds

class UserOrderTabProvider : SearchItemBinder<TabContainerBinding, UserOrderTabData>(UserOrderTabData::class.java, TabContainerBinding::inflate) {
    override fun bind(binding: TabContainerBinding, item: UserOrderTabData) {
        // Tabs already built with the same selection: only refresh their views
        if (binding.tabLayout.tabCount == item.tabs.size && item.tabs.indexOfFirst { it.isSelected } == binding.tabLayout.selectedTabPosition) {
            for (i in 0 until binding.tabLayout.tabCount) {
                updateTabSelection(binding.tabLayout.getTabAt(i), item)
            }
            return
        }

        applyBackground(binding.root, item)

        // Old tabs and listeners are removed first, so a reused TabLayout keeps neither stale tabs
        // nor a listener pointing at an earlier data object.
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.clearOnTabSelectedListeners()

        item.tabs.forEach { data ->
            val itemBinding = BarrierFrameBinding.inflate(LayoutInflater.from(binding.tabLayout.context))
            bindTabItem(itemBinding, data)
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(itemBinding.root), data.isSelected)
        }

        // The listener is added after the tabs, so selecting the marked tab while adding them does
        // not trigger refreshCallback.
        setupTabListener(binding.tabLayout, item)
    }

    private fun bindTabItem(
        binding: BarrierFrameBinding,
        data: UserOrderTabData.HomeSearchUserOrderTabItemData
    ) {
        binding.boldTitleText.text = data.title
        BoldTextUtil.applyTextViewMediumBold(binding.boldTitleText, data.isSelected)
        binding.boldTitleText.setTextColor(ColorUtils.getColor(binding.boldTitleText.context, if (data.isSelected) ColorIds.tabSelected else ColorIds.tabNormal))
        binding.titleText.isVisible = data.count > 0
        if (binding.titleText.isVisible) {
            // Badge text caps at 99+: a count of 7 shows 7, a count of 150 shows 99+, and a count
            // of 0 hides the badge.
            binding.titleText.text = if (data.count > 99) "99+" else data.count.toString()
        }
        // valueText mirrors titleText's visibility and text.
        binding.valueText.isVisible = binding.titleText.isVisible
        binding.valueText.text = binding.titleText.text
    }

    private fun setupTabListener(
        tabLayout: TabLayout,
        data: UserOrderTabData
    ) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // TabLayout dispatches the unselect of the old tab before this call, so both tab
            // items' flags are current when refreshCallback runs.
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabSelection(tab, data)
                data.refreshCallback?.invoke()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabSelection(tab, data)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun updateTabSelection(
        tab: TabLayout.Tab?,
        item: UserOrderTabData
    ) {
        tab ?: return
        // The tab's position indexes UserOrderTabData.tabs, so both orders must match; a missing
        // tab or an out-of-range position is ignored.
        val tabData = item.tabs.getOrNull(tab.position) ?: return
        tabData.isSelected = tab.isSelected
        tab.customView?.let { BarrierFrameBinding.bind(it) }?.also {
            bindTabItem(it, tabData)
        }
    }
}

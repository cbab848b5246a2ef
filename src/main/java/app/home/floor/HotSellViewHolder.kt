/*
 * Builds a hot-sell ranking floor with two tabs, a header row of up to three columns, and a list.
 * The base AbstractFloorHolder is wired in through the binding, the tab titles, and getters for
 * the views and the adapter. bindHeader lays out the header from HotSellMobileData.header.
 * bindContent flattens every month's items into one list. Tab switches are passed to the click
 * listener as the tab position.
 */
package app.home.floor

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.HotSellAdapter
import app.databinding.TabLayoutBinding
import app.home.viewholder.HomeClickListener
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.HotSellMobileData
import com.ch999.soldalin.base.bean.HotSellMobileChildItemData
import com.flyco.tablayout.CommonTabLayout
import app.util4.PageRouter

class HotSellViewHolder(
    itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener
) : AbstractFloorHolder<TabLayoutBinding, HotSellAdapter>(itemView, mContext, mHomeItemClickListener) {

    override val binding: TabLayoutBinding = TabLayoutBinding.bind(itemView)
    /**
     * Two tabs, so onTabSwitched receives position 0 or 1.
     */
    override val tabTitles: List<String> = listOf("本月", "上月")

    override fun onTabSwitched(tabPosition: Int) {
        itemClickListener.onClickHotSaleRank(tabPosition)
    }

    override fun bindHeader(binding: TabLayoutBinding, floor: HomeFloorBean.Floor?) {


        val data = floor?.customItem as? HotSellMobileData
        val header = data?.header
        // A null header or a customItem of another type gives size 0, which takes the else branch
        // below.
        val size = header.orEmpty().size


        // With only two header columns the gross column takes no space
        binding.subtitleText.layoutParams = LinearLayout.LayoutParams(
            0,
            WRAP_CONTENT, if (size == 2) 7f else 6f
        )
        // The weights add up to 10 in both cases: 6+2+2 with three columns and 7+0+3 with two.
        binding.topLayout.layoutParams = LinearLayout.LayoutParams(
            0,
            WRAP_CONTENT, if (size == 2) 0f else 2f
        )
        binding.bottomLayout.layoutParams = LinearLayout.LayoutParams(
            0,
            WRAP_CONTENT,
            if (size == 2) 3f else 2f
        )


        // Column 0 always fills subtitleText, even when the else branch hides the other columns.
        binding.subtitleText.text = header?.getOrNull(0)?.value.orEmpty()

        // Column 1 goes to the top slot and column 2 to the bottom slot. With only two columns,
        // column 1 moves to the bottom slot and the top slot is hidden.
        when (size) {
            3 -> {
                binding.topLayout.isVisible = true
                binding.bottomLayout.isVisible = true

                binding.titleText.text = header?.getOrNull(1)?.value.orEmpty()
                binding.footerText.text = header?.getOrNull(2)?.value.orEmpty()

                // A column with no order passes -1 to setTabIcon.
                setTabIcon(binding.iconThree, header?.getOrNull(1)?.order ?: -1)
                setTabIcon(binding.iconFour, header?.getOrNull(2)?.order ?: -1)

                bindTabClick(0, binding.topLayout, header?.getOrNull(1)?.key, header?.getOrNull(1)?.order)
                bindTabClick(0, binding.bottomLayout, header?.getOrNull(2)?.key, header?.getOrNull(2)?.order)
            }

            2 -> {
                binding.topLayout.isVisible = false
                binding.bottomLayout.isVisible = true

                binding.footerText.text = header?.getOrNull(1)?.value.orEmpty()
                setTabIcon(binding.iconFour, header?.getOrNull(1)?.order ?: -1)
                bindTabClick(0, binding.bottomLayout, header?.getOrNull(1)?.key, header?.getOrNull(1)?.order)
            }

            else -> {
                // Any other size, such as 0, 1 or 4+, hides both slots and clears their text. This
                // way a recycled holder does not show the previous floor's columns.
                binding.topLayout.isVisible = false
                binding.bottomLayout.isVisible = false

                binding.titleText.text = ""
                binding.footerText.text = ""
            }
        }


        binding.titleText.isSelected = true
        binding.footerText.isSelected = true
        binding.iconFive.setOnClickListener { PageRouter.openUrl(context, floor?.link) }
        // iconTwo forwards to iconFive's click, so both open floor.link.
        binding.iconTwo.setOnClickListener { binding.iconFive.performClick() }
    }

    /**
     * Items are added month by month in monthList order. If there is no HotSellMobileData or
     * monthList, an empty list is passed and the adapter is cleared.
     */
    override fun bindContent(floor: HomeFloorBean.Floor?, adapter: HotSellAdapter) {
        val items = mutableListOf<HotSellMobileChildItemData>()

        (floor?.customItem as? HotSellMobileData)?.monthList?.forEach { month ->
            month.items?.let(items::addAll)
        }
        adapter.setList(items)
    }

    override fun getRecyclerView(binding: TabLayoutBinding): RecyclerView = binding.recyclerList

    override fun getTabLayout(binding: TabLayoutBinding): CommonTabLayout = binding.tabLayout

    /**
     * Reuses the HotSellAdapter already on the RecyclerView. Only a new one goes through
     * setupAdapter, and this method does not attach it to the view.
     */
    override fun getAdapterOf(recyclerView: RecyclerView): HotSellAdapter {
        var adapter = recyclerView.adapter as? HotSellAdapter
        if (adapter == null) {
            adapter = HotSellAdapter()
            setupAdapter(adapter)
        }
        return adapter
    }

    /**
     * Maps binding views to the roles the base holder uses: iconOne is the source, iconTwo is
     * secondary and iconFive is primary.
     */
    override fun getSourceView(binding: TabLayoutBinding): ImageView = binding.iconOne

    override fun getSecondaryView(binding: TabLayoutBinding): ImageView = binding.iconTwo

    override fun getPrimaryView(binding: TabLayoutBinding): ImageView = binding.iconFive
}

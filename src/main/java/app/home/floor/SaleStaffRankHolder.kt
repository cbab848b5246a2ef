/*
 * Binds a sales staff ranking floor: a header row whose columns come from the SaleStaffRankData
 * header list, and a grid of rank items merged from every month in monthList. The holder fills
 * hooks of AbstractFloorHolder, handing it the binding, three icon views, the tab layout, the grid
 * with its adapter, and tab titles for this month and last month. bindHeader sizes and fills up to
 * four columns from the header count. onTabSwitched loads nothing itself and only reports the
 * position.
 */
package app.home.floor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.SaleStaffRankAdapter
import app.databinding.HomeHeaderBinding
import app.home.viewholder.HomeClickListener
import app.util4.PageRouter
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.PermissionChildData
import com.ch999.soldalin.base.bean.SaleStaffRankChildItemData
import com.ch999.soldalin.base.bean.SaleStaffRankData
import com.flyco.tablayout.CommonTabLayout

class SaleStaffRankHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener)
    : AbstractFloorHolder<HomeHeaderBinding, SaleStaffRankAdapter>(itemView, mContext, mHomeItemClickListener){

    private val viewBinding: HomeHeaderBinding = HomeHeaderBinding.bind(itemView)
    /**
     * Index 0 is this month and 1 last month; onTabSwitched passes the position on unchanged, so
     * reordering these changes what onClickSellerRank receives.
     */
    private val CON_TITLES = listOf("本月", "上月")
    override val tabTitles: List<String>
        get() = CON_TITLES

    override fun onTabSwitched(position: Int) {
        itemClickListener.onClickSellerRank(position)
    }

    override fun bindHeader(viewBinding: HomeHeaderBinding, floor: HomeFloorBean.Floor?) {
        // A null floor, a customItem of another type or a null header list all give zero columns
        // and fall to the else branches.
        val headers: List<PermissionChildData> = (floor?.customItem as? SaleStaffRankData)?.header ?: listOf()
        // 根据表头列数调整各列宽度权重
        viewBinding.titleView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, when (headers.size) {
            4 -> 4f
            3 -> 5f
            2 -> 6f
            else -> 4f
        })
        viewBinding.cartContainer.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, when (headers.size) {
            4 -> 2f
            3 -> 2.5f
            2 -> 0f
            else -> 2f
        })
        viewBinding.couponContainer.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, when (headers.size) {
            2, 3 -> 0f
            else -> 2f
        })
        viewBinding.bannerContainer.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, when (headers.size) {
            4 -> 2f
            3 -> 2.5f
            2 -> 4f
            else -> 2f
        })
        viewBinding.titleView.text = headers.getOrNull(0)?.value ?: ""
        // Header 0 always fills titleView. The last header goes to bannerContainer, priceView and
        // iconView4, and the headers between fill the cart column, then the coupon column. A
        // missing order becomes -1 for setTabIcon.
        when (headers.size) {
            2 -> {
                viewBinding.cartContainer.visibility = View.GONE
                viewBinding.couponContainer.visibility = View.GONE
                viewBinding.bannerContainer.visibility = View.VISIBLE
                viewBinding.priceView.text = headers.getOrNull(1)?.value ?: ""
                setTabIcon(viewBinding.iconView4, headers.getOrNull(1)?.order ?: -1)
                bindTabClick(1, viewBinding.bannerContainer, headers.getOrNull(1)?.key, headers.getOrNull(1)?.order)
            }
            3 -> {
                viewBinding.cartContainer.visibility = View.VISIBLE
                viewBinding.couponContainer.visibility = View.GONE
                viewBinding.bannerContainer.visibility = View.VISIBLE
                viewBinding.subtitleView.text = headers.getOrNull(1)?.value ?: ""
                viewBinding.priceView.text = headers.getOrNull(2)?.value ?: ""
                setTabIcon(viewBinding.iconView3, headers.getOrNull(1)?.order ?: -1)
                setTabIcon(viewBinding.iconView4, headers.getOrNull(2)?.order ?: -1)
                bindTabClick(1, viewBinding.cartContainer, headers.getOrNull(1)?.key, headers.getOrNull(1)?.order)
                bindTabClick(1, viewBinding.bannerContainer, headers.getOrNull(2)?.key, headers.getOrNull(2)?.order)
            }
            4 -> {
                viewBinding.cartContainer.visibility = View.VISIBLE
                viewBinding.couponContainer.visibility = View.VISIBLE
                viewBinding.bannerContainer.visibility = View.VISIBLE
                viewBinding.subtitleView.text = headers.getOrNull(1)?.value ?: ""
                viewBinding.countView.text = headers.getOrNull(2)?.value ?: ""
                viewBinding.priceView.text = headers.getOrNull(3)?.value ?: ""
                setTabIcon(viewBinding.iconView3, headers.getOrNull(1)?.order ?: -1)
                setTabIcon(viewBinding.iconView5, headers.getOrNull(2)?.order ?: -1)
                setTabIcon(viewBinding.iconView4, headers.getOrNull(3)?.order ?: -1)
                bindTabClick(1, viewBinding.cartContainer, headers.getOrNull(1)?.key, headers.getOrNull(1)?.order)
                bindTabClick(1, viewBinding.couponContainer, headers.getOrNull(2)?.key, headers.getOrNull(2)?.order)
                bindTabClick(1, viewBinding.bannerContainer, headers.getOrNull(3)?.key, headers.getOrNull(3)?.order)
            }
            else -> {
                viewBinding.cartContainer.visibility = View.GONE
                viewBinding.couponContainer.visibility = View.GONE
                viewBinding.bannerContainer.visibility = View.GONE
                viewBinding.subtitleView.text = ""
                viewBinding.countView.text = ""
                viewBinding.priceView.text = ""
            }
        }
        // A TextView with marquee ellipsizing scrolls only while selected, so the texts are
        // selected on every bind.
        viewBinding.subtitleView.isSelected = true
        viewBinding.countView.isSelected = true
        viewBinding.priceView.isSelected = true
        viewBinding.iconView6.setOnClickListener {
            PageRouter.openUrl(context, floor?.link)
        }
        // iconView2 forwards to iconView6's click, so both open the same floor link, and a new
        // listener on iconView6 changes both.
        viewBinding.iconView2.setOnClickListener {
            viewBinding.iconView6.performClick()
        }
    }

    override fun bindContent(floor: HomeFloorBean.Floor?, adapter: SaleStaffRankAdapter) {
        // Items of every month are merged in monthList order and months with null items are
        // skipped. A missing or foreign customItem gives an empty list, which is still passed to
        // setList.
        val temp = arrayListOf<SaleStaffRankChildItemData>()
        (floor?.customItem as? SaleStaffRankData)?.monthList?.forEach {
            it.items?.let { items ->
                temp.addAll(items)
            }
        }
        adapter.setList(temp)
    }



    override val binding: HomeHeaderBinding get() = viewBinding

    override fun getSourceView(binding: HomeHeaderBinding): ImageView {
        return binding.iconView1
    }

    override fun getSecondaryView(binding: HomeHeaderBinding): ImageView {
        return binding.iconView2
    }

    /**
     * iconView6 is the primary view and iconView2 the secondary, the same pair linked by the click
     * forwarding in bindHeader.
     */
    override fun getPrimaryView(binding: HomeHeaderBinding): ImageView {
        return binding.iconView6
    }

    override fun getAdapterOf(recyclerView: RecyclerView): SaleStaffRankAdapter{
        // An adapter already on the grid is reused; only a newly created one goes through
        // setupAdapter.
        return (recyclerView.adapter as? SaleStaffRankAdapter) ?: SaleStaffRankAdapter().also { setupAdapter(it) }
    }

    override fun getRecyclerView(binding: HomeHeaderBinding): RecyclerView {
        return binding.gridList
    }

    override fun getTabLayout(binding: HomeHeaderBinding): CommonTabLayout {
        return binding.tabLayout
    }

}

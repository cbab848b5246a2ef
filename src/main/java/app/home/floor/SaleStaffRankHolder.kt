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

/**
 * Rank floor whose header row has a name column plus up to three sortable columns (flOne, flTwo,
 * flThree), all driven by SaleStaffRankData.header.
 */
class SaleStaffRankHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener)
    : AbstractFloorHolder<HomeHeaderBinding, SaleStaffRankAdapter>(itemView, mContext, mHomeItemClickListener){

    private val viewBinding: HomeHeaderBinding = HomeHeaderBinding.bind(itemView)
    private val CON_TITLES = listOf("本月", "上月")
    override fun getTabTitles(): List<String> {
        return CON_TITLES
    }

    /**
     * Tab position follows CON_TITLES order, so 0 is 本月 and 1 is 上月.
     */
    override fun onTabSwitched(position: Int) {
        itemClickListener.onClickSellerRank(position)
    }

    override fun bindFloor(viewBinding: HomeHeaderBinding, floor: HomeFloorBean.Floor?) {
        // A null floor or a customItem of another type gives an empty header list, which takes the
        // else branches below.
        val headers: List<PermissionChildData> = (floor?.customItem as? SaleStaffRankData)?.header ?: listOf()
        // 根据表头列数调整各列宽度权重
        viewBinding.tvName.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, when (headers.size) {
            4 -> 4f
            3 -> 5f
            2 -> 6f
            else -> 4f
        })
        viewBinding.flOne.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, when (headers.size) {
            4 -> 2f
            3 -> 2.5f
            2 -> 0f
            else -> 2f
        })
        viewBinding.flTwo.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, when (headers.size) {
            // flTwo gets width only when there are four headers.
            2, 3 -> 0f
            else -> 2f
        })
        viewBinding.flThree.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, when (headers.size) {
            4 -> 2f
            3 -> 2.5f
            2 -> 4f
            else -> 2f
        })
        // Header 0 always labels the name column. The remaining headers fill from the right, so
        // with two headers the single value goes into the third slot.
        viewBinding.tvName.text = headers.getOrNull(0)?.value ?: ""
        when (headers.size) {
            2 -> {
                viewBinding.flOne.visibility = View.GONE
                viewBinding.flTwo.visibility = View.GONE
                viewBinding.flThree.visibility = View.VISIBLE
                viewBinding.tvThree.text = headers.getOrNull(1)?.value ?: ""
                // A header without an order passes -1 to setTabIcon.
                setTabIcon(viewBinding.ivSortThree, headers.getOrNull(1)?.order ?: -1)
                bindTabClick(1, viewBinding.flThree, headers.getOrNull(1)?.key, headers.getOrNull(1)?.order)
            }
            3 -> {
                viewBinding.flOne.visibility = View.VISIBLE
                viewBinding.flTwo.visibility = View.GONE
                viewBinding.flThree.visibility = View.VISIBLE
                viewBinding.tvOne.text = headers.getOrNull(1)?.value ?: ""
                viewBinding.tvThree.text = headers.getOrNull(2)?.value ?: ""
                setTabIcon(viewBinding.ivSortOne, headers.getOrNull(1)?.order ?: -1)
                setTabIcon(viewBinding.ivSortThree, headers.getOrNull(2)?.order ?: -1)
                bindTabClick(1, viewBinding.flOne, headers.getOrNull(1)?.key, headers.getOrNull(1)?.order)
                bindTabClick(1, viewBinding.flThree, headers.getOrNull(2)?.key, headers.getOrNull(2)?.order)
            }
            4 -> {
                viewBinding.flOne.visibility = View.VISIBLE
                viewBinding.flTwo.visibility = View.VISIBLE
                viewBinding.flThree.visibility = View.VISIBLE
                viewBinding.tvOne.text = headers.getOrNull(1)?.value ?: ""
                viewBinding.tvTwo.text = headers.getOrNull(2)?.value ?: ""
                viewBinding.tvThree.text = headers.getOrNull(3)?.value ?: ""
                setTabIcon(viewBinding.ivSortOne, headers.getOrNull(1)?.order ?: -1)
                setTabIcon(viewBinding.ivSortTwo, headers.getOrNull(2)?.order ?: -1)
                setTabIcon(viewBinding.ivSortThree, headers.getOrNull(3)?.order ?: -1)
                bindTabClick(1, viewBinding.flOne, headers.getOrNull(1)?.key, headers.getOrNull(1)?.order)
                bindTabClick(1, viewBinding.flTwo, headers.getOrNull(2)?.key, headers.getOrNull(2)?.order)
                bindTabClick(1, viewBinding.flThree, headers.getOrNull(3)?.key, headers.getOrNull(3)?.order)
            }
            else -> {
                viewBinding.flOne.visibility = View.GONE
                viewBinding.flTwo.visibility = View.GONE
                viewBinding.flThree.visibility = View.GONE
                viewBinding.tvOne.text = ""
                viewBinding.tvTwo.text = ""
                viewBinding.tvThree.text = ""
            }
        }
        viewBinding.tvOne.isSelected = true
        viewBinding.tvTwo.isSelected = true
        viewBinding.tvThree.isSelected = true
        viewBinding.ivTitle.setOnClickListener {
            PageRouter.openUrl(mContext, floor?.link)
        }
        // ivMore forwards to ivTitle, so both open floor.link.
        viewBinding.ivMore.setOnClickListener {
            viewBinding.ivTitle.performClick()
        }
    }

    /**
     * Items of every month entry are flattened into one list in monthList order, and entries with
     * null items are skipped. When there is no data, an empty list still replaces the adapter
     * contents.
     */
    override fun loadMonthItems(floor: HomeFloorBean.Floor?, adapter: SaleStaffRankAdapter) {
        val temp = arrayListOf<SaleStaffRankChildItemData>()
        (floor?.customItem as? SaleStaffRankData)?.monthList?.forEach {
            it.items?.let { items ->
                temp.addAll(items)
            }
        }
        adapter.setList(temp)
    }



    override fun getBinding(): HomeHeaderBinding = viewBinding

    override fun HomeHeaderBinding.getMarkView(): ImageView {
        return ivMark
    }

    override fun HomeHeaderBinding.getMoreView(): ImageView {
        return ivMore
    }

    override fun HomeHeaderBinding.getTitleView(): ImageView {
        return ivTitle
    }

    override fun getAdapterOf(recyclerView: RecyclerView): SaleStaffRankAdapter{
        // An adapter already on the RecyclerView is reused on rebind, and setupAdapter runs only
        // for a newly created one.
        return (recyclerView.adapter as? SaleStaffRankAdapter) ?: SaleStaffRankAdapter().also { setupAdapter(it) }
    }

    override fun HomeHeaderBinding.getRecyclerView(): RecyclerView {
        return recyclerView
    }

    override fun HomeHeaderBinding.getTabLayout(): CommonTabLayout {
        return tabLayout
    }

}

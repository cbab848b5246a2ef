/*
 * Binds the sales floor by filling in hooks declared by AbstractFloorHolder. The header shows the
 * title, the last update time and the selected department. Sales categories go to the second
 * recycler view, and growth figures go to a three-column grid in the main recycler view. Row taps
 * go to the click listener as source selections. MultiSelectAreaStore shares the back-end-manager
 * flag and the department selection with other code, and the growth grid's height can be saved on
 * the floor and restored on the next bind.
 */
package app.home.floor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.SalesChildAdapter
import app.databinding.HomePageBinding
import app.calnono.MultiSelectAreaStore
import app.home.viewholder.HomeClickListener
import app.android.util.DensityUtils
import cf.ViewIds
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.SalesChildData
import com.ch999.soldalin.base.bean.SalesGrowthData
import com.ch999.soldalin.base.bean.SalesListData
import com.flyco.tablayout.CommonTabLayout
import decoration.InsetDecoration
import com.chad.library.adapter.base.BaseQuickAdapter

@Suppress("SpellCheckingInspection")
class SalesFloorHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener) : AbstractFloorHolder<HomePageBinding, SalesChildAdapter>(itemView, mContext, mHomeItemClickListener) {

    override val binding: HomePageBinding = HomePageBinding.bind(itemView)

    /**
     * A tab switch passes only the selected index to onClickCategory, so indexes 0, 1 and 2 match
     * these labels in order.
     */
    override val tabTitles: List<String> = mutableListOf("今日", "本月", "上月")

    /**
     * After the base adjustment, this pins the growth grid (binding.recyclerView, not the view
     * passed in) to the height saved in lastMeasureHeight2, e.g. 600 px. A null or non-positive
     * value restores WRAP_CONTENT.
     */
    override fun applyMeasuredHeight(floor: HomeFloorBean.Floor?, recyclerView: RecyclerView) {
        super.applyMeasuredHeight(floor, recyclerView)
        val marginHeight = binding.recyclerView.layoutParams

        val measuredHeight = floor?.lastMeasureHeight2 ?: 0
        if (measuredHeight > 0) {
            // Params are reassigned only when the height differs, because assigning layoutParams
            // requests a new layout on every bind.
            if (marginHeight.height != measuredHeight) {
                marginHeight.height = measuredHeight
                binding.recyclerView.layoutParams = marginHeight
            }
        } else {
            if (marginHeight.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                marginHeight.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.recyclerView.layoutParams = marginHeight
            }
        }
    }

    /**
     * Records the growth grid's measured height on the floor so applyMeasuredHeight can restore it
     * later; a null floor stores nothing.
     */
    override fun saveMeasuredHeight(floor: HomeFloorBean.Floor?, recyclerView: RecyclerView) {
        super.saveMeasuredHeight(floor, recyclerView)
        floor?.lastMeasureHeight2 = binding.recyclerView.measuredHeight
    }

    override fun onTabSwitched(selectIndex: Int) {
        itemClickListener.onClickCategory(selectIndex)
    }

    override fun getAdapterOf(recyclerView: RecyclerView): SalesChildAdapter {
        // When the recycler view holds no SalesChildAdapter, a new one is configured through
        // setupAdapter and returned.
        var adapter = recyclerView.adapter as? SalesChildAdapter
        if (adapter == null) {
            adapter = SalesChildAdapter()
            setupAdapter(adapter)
        }
        return adapter
    }

    override fun getRecyclerView(binding: HomePageBinding): RecyclerView {
        return binding.secondRecyclerView
    }

    override fun getTabLayout(binding: HomePageBinding): CommonTabLayout {
        return binding.tabLayout
    }

    override fun getSourceView(binding: HomePageBinding): ImageView {
        return binding.leftImage
    }

    override fun getSecondaryView(binding: HomePageBinding): View? {
        return null
    }

    override fun getPrimaryView(binding: HomePageBinding): TextView {
        return binding.tvTitle
    }

    /**
     * Tapping the outline text asks the listener's sourceState to refresh.
     */
    private fun onTitleClick(view: View) {
        itemClickListener.sourceState.refresh()
    }

    private fun onExpandClick(binding: HomePageBinding, floor: HomeFloorBean.Floor?, view: View) {
        val recyclerView = getRecyclerView(binding)
        val adapter = getAdapterOf(recyclerView)
        // Height is saved only when the category list has data and a completed measurement. An
        // empty or unmeasured list therefore never stores 0, and applyMeasuredHeight keeps
        // WRAP_CONTENT.
        if (!adapter.data.isNullOrEmpty() && recyclerView.measuredHeight > 0) {
            // 保存 recyclerView 已测量高度
            saveMeasuredHeight(floor, recyclerView)
        }
        itemClickListener.onRetry()
    }

    private fun onSalesItemClick(list: List<SalesChildData>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull turns an out-of-range position into a null item, so the listener then receives
        // a null source.
        val dataItem = list.getOrNull(position)
        itemClickListener.onSourceSelected(dataItem?.sourceInfo)
    }

    private fun onGrowthItemClick(growthAdapter: SalesGrowthAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataItem = growthAdapter.getItemOrNull(position)
        itemClickListener.onSourceSelected(dataItem?.sourceInfo)
    }

    override fun bindHeader(binding: HomePageBinding, floor: HomeFloorBean.Floor?) {
        binding.tvTitle.text = floor?.title // 标题
        binding.tvOutline.setOnClickListener {
            onTitleClick(it)
        }
        // 最后更新时间
        val salesList = floor?.customItem as? SalesListData
        binding.tvZiZhi.text = salesList?.lastUpdateTime
        binding.tvZiZhi.setVisibility(if (!salesList?.lastUpdateTime.isNullOrEmpty()) View.VISIBLE else View.GONE)
        // A null flag leaves the stored selecting value from an earlier bind unchanged, and the
        // group visibility below follows that stored value.
        val isBackEndManager = salesList?.isBackEndManager
        if (null != isBackEndManager) {
            MultiSelectAreaStore.selecting = isBackEndManager // 是否为后台管理用户
        }
        binding.group.setVisibility(if (MultiSelectAreaStore.selecting) View.VISIBLE else View.GONE)
        binding.tvFixedLifeAtLeast.setOnClickListener {
            onExpandClick(binding, floor, it)
        }
        // With no callback or nothing selected, the placeholder stays. A full-tree selection shows
        // the whole-area label. Otherwise the selected names are joined by commas, with null names
        // as empty text, so two items A and B give "A,B".
        var deptName = "请选择"
        val selectCallback = MultiSelectAreaStore.callback
        if (selectCallback != null) {
            if (selectCallback.isAllDataTree()) {
                deptName = "全区"
            } else {
                if (selectCallback.hasSelected()) {
                    deptName = selectCallback.getSelectedItems().joinToString(",") {
                        it.name ?: ""
                    }
                }
            }
        }
        binding.tvFixedLifeAtLeast.text = deptName
    }

    // 销售部分列表
    override fun bindContent(floor: HomeFloorBean.Floor?, adapter: SalesChildAdapter) {
        // Copies categoryList into a fresh list; a missing floor or a missing list clears the
        // adapter with an empty list.
        val dataList = arrayListOf<SalesChildData>()
        val salesList = floor?.customItem as? SalesListData
        salesList?.categoryList?.let {
            dataList.addAll(it)
        }
        adapter.setList(dataList)
        // The listener is set again on each bind and looks positions up in this bind's copy, so
        // taps match the rows just shown.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onSalesItemClick(dataList, adapter, view, position)
        }
    }

    override fun bindItems(recyclerView: RecyclerView, floor: HomeFloorBean.Floor?, isLoadFinished: Boolean) {
        super.bindItems(recyclerView, floor, isLoadFinished)
        // 重新下面列表数据
        binding.tvOutline.text = itemClickListener.sourceState.statusText
        var basicAdapter = binding?.recyclerView?.adapter as? SalesGrowthAdapter
        // The adapter, layout manager and inset decoration are created only on first use, so
        // rebinding does not stack decorations.
        if (null == basicAdapter) {
            basicAdapter = SalesGrowthAdapter()
            val growthAdapter: SalesGrowthAdapter = basicAdapter
            basicAdapter.addChildClickViewIds(ViewIds.rightText)
            basicAdapter.setOnItemChildClickListener { adapter, view, position ->
                onGrowthItemClick(growthAdapter, adapter, view, position)
            }
            binding.recyclerView.adapter = basicAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
            binding.recyclerView.addItemDecoration(InsetDecoration(DensityUtils.dpToPx(4)))
        }
        val dataList = arrayListOf<SalesGrowthData>()
        val salesList = floor?.customItem as? SalesListData
        salesList?.basicList?.let {
            dataList.addAll(it)
        }
        basicAdapter.setList(dataList)
        // The growth grid is hidden when basicList is missing or empty.
        binding.recyclerView.setVisibility(if (dataList.isEmpty()) View.GONE else View.VISIBLE)
    }

    /**
     * Supplies a two-column grid to the base holder.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2);
    }
}

/*
 * Binds one home-page floor into a holder whose layout has a tab strip, a recycler list, a source
 * view and a primary/secondary view pair; subclasses supply those views, the adapter, and the
 * header and content rendering. bindFloor drives a fixed order: header, tabs, source, items,
 * footer. The floor object keeps state between binds: the selected tab position and the last
 * measured list height, so a re-bound holder restores both. Choosing a tab stores its position in
 * the floor, notifies the subclass and re-binds the items with the load-finished flag set.
 */
package app.home.floor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding
import app.calnono.LoadedFloorData
import app.home.viewholder.HomeClickListener
import androidx.viewbinding.ViewBinding
import cf.ColorRes2
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.HomeSourceInfo
import com.ch999.soldalin.base.bean.TabEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

abstract class AbstractFloorHolder<VB : ViewBinding, Adapter : BaseQuickAdapter<*, *>>(
    itemView: View,
    mContext: Context,
    mHomeItemClickListener: HomeClickListener
) : BaseFloorHolder(mContext, itemView, mHomeItemClickListener) {

    abstract val binding: VB
    abstract fun bindHeader(binding: VB, floor: HomeFloorBean.Floor?)
    abstract fun bindContent(floor: HomeFloorBean.Floor?, adapter: Adapter)
    abstract fun getTabLayout(binding: VB): CommonTabLayout
    abstract fun getRecyclerView(binding: VB): RecyclerView
    abstract fun getAdapterOf(recyclerView: RecyclerView): Adapter
    abstract fun getSecondaryView(binding: VB): View?
    abstract fun getPrimaryView(binding: VB): View
    abstract fun getSourceView(binding: VB): View
    abstract fun onTabSwitched(position: Int)

    abstract val tabTitles: List<String>

    /**
     * Built once from tabTitles on first access, so later changes to tabTitles do not reach the
     * tab strip.
     */
    val tabEntities: ArrayList<CustomTabEntity> by lazy { tabTitles.mapTo(ArrayList<CustomTabEntity>()) { TabEntity(it) } }

    /**
     * Stays null until setupAdapter runs, so the empty-view text updates in bindItems are skipped
     * before then.
     */
    var emptyBinding: SingleTextBinding? = null

    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    open fun setupAdapter(adapter: Adapter) {
        with(getRecyclerView(binding)) {
            layoutManager = createLayoutManager(context)
            this.adapter = adapter

            // Inflated with attachToRoot false, because the adapter places it as its empty view.
            val emptyView = SingleTextBinding.inflate(LayoutInflater.from(context), this, false)
            adapter.setEmptyView(emptyView.root)
            emptyBinding = emptyView
        }
    }


    /**
     * 读取 Floor 保存的高度并应用到 RecyclerView。
     */
    open fun applyMeasuredHeight(floor: HomeFloorBean.Floor?, recyclerView: RecyclerView) {
        val lp = recyclerView.layoutParams
        // A null floor or a floor with no saved height gives 0, which falls back to WRAP_CONTENT;
        // with a saved 480 and lp.height already 480, layoutParams is not reassigned and no extra
        // layout pass is requested.
        val cached = floor?.lastMeasureHeight ?: 0
        if (cached > 0) {
            if (lp.height != cached) {
                lp.height = cached
                recyclerView.layoutParams = lp
            }
        } else if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerView.layoutParams = lp
        }
    }

    /**
     * 记录 RecyclerView 的实际测量高度到 Floor，
     * 以便下次 bind 时直接使用。
     */
    open fun saveMeasuredHeight(floor: HomeFloorBean.Floor?, recyclerView: RecyclerView) {
        floor?.lastMeasureHeight = recyclerView.measuredHeight
    }

    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        bindHeader(binding, floor)
        setupTabLayout(getTabLayout(binding), floor)
        bindSource(binding, floor?.sourceInfo)
        bindItems(getRecyclerView(binding), floor)
        bindFooter(binding, floor)
    }

    /**
     * isLoadFinished is true only when called from onTabSelected; the saved height is the list's
     * measured height at call time, before bindContent refreshes the adapter.
     */
    open fun bindItems(recyclerView: RecyclerView, floor: HomeFloorBean.Floor?, isLoadFinished: Boolean = false) {
        // isNoData on the custom item chooses between the no-data text with a wrapping height and
        // the loading text with the cached height.
        val noCache = LoadedFloorData.isNoData(floor?.customItem)
        val adapter = getAdapterOf(recyclerView)
        // 数据刷新后记录最新高度（用于下次缓存恢复）
        if (isLoadFinished && adapter.data.isNotEmpty() && !noCache && recyclerView.measuredHeight > 0) {
            saveMeasuredHeight(floor, recyclerView)
        }

        val lp = recyclerView.layoutParams

        if (noCache) {
            emptyBinding?.textView?.text = "暂无数据"
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                recyclerView.layoutParams = lp
            }
        } else {
            emptyBinding?.textView?.text = "加载中…"
            // Keeps the list at its previously measured height while content is loading.
            applyMeasuredHeight(floor, recyclerView)
        }

        bindContent(floor, adapter)
    }

    open fun bindSource(binding: VB, info: HomeSourceInfo?) {
        // The source view is hidden when info is null, yet it still gets a listener that passes
        // that null on.
        getSourceView(binding).isVisible = info != null
        getSourceView(binding).setOnClickListener { itemClickListener.onSourceSelected(info) }

        // With no secondary view the primary view opens the source; otherwise bindFooter, run
        // after this in bindFloor, gives it the keyword link.
        if (getSecondaryView(binding) == null) {
            getPrimaryView(binding).setOnClickListener {
                itemClickListener.onSourceSelected(info)
            }
        }
    }

    open fun bindFooter(binding: VB, floor: HomeFloorBean.Floor?) {
        getSecondaryView(binding)?.let { secondaryView ->
            secondaryView.setOnClickListener {
                // Forwards to the primary view, so both views end up calling onKeywordSelected
                // with the floor's link.
                getPrimaryView(binding).performClick()
            }
            getPrimaryView(binding).setOnClickListener {
                itemClickListener.onKeywordSelected(floor?.link)
            }
        }
    }

    open fun setupTabLayout(tabLayout: CommonTabLayout, floor: HomeFloorBean.Floor?) {
        tabLayout.setTabData(tabEntities)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Only onTabSelect forwards to onTabSelected; onTabReselect does nothing.
            override fun onTabSelect(position: Int) {
                onTabSelected(position, floor)
            }

            override fun onTabReselect(position: Int) {}
        })

        // Restores the floor's saved tab, defaulting to the first.
        tabLayout.setCurrentTab(floor?.tabPosition ?: 0)
    }

    /**
     * Stores the position before onTabSwitched and bindItems, so both see the floor's new tab.
     */
    fun onTabSelected(position: Int, floor: HomeFloorBean.Floor?) {
        floor?.tabPosition = position
        onTabSwitched(position)
        bindItems(getRecyclerView(binding), floor, true)
    }

    /**
     * Sets no listener when titleRank or trend is null; positions other than 0 and 1 get a
     * listener that does nothing.
     */
    fun bindTabClick(
        position: Int,
        view: View,
        titleRank: String?,
        trend: Int?
    ) {
        if (titleRank == null) return
        trend?.let {
            view.setOnClickListener {
                // The tab index is read when the click happens; trend -1 is sent as 0, trend 0 as
                // 1, and any other trend, such as 1, as -1.
                when (position) {
                    0 -> itemClickListener.onClickHotSaleRank(
                        getTabLayout(binding).currentTab,
                        titleRank,
                        when (trend) {
                            -1 -> 0
                            0 -> 1
                            else -> -1
                        }
                    )

                    1 -> itemClickListener.onClickSellerRank(
                        getTabLayout(binding).currentTab,
                        titleRank,
                        when (trend) {
                            -1 -> 0
                            0 -> 1
                            else -> -1
                        }
                    )
                }
            }
        }
    }

    fun setTabIcon(imageView: ImageView, position: Int) {
        when (position) {
            0 -> imageView.setImageResource(ColorRes2.tabIconFirst)
            1 -> imageView.setImageResource(ColorRes2.tabIconSecond)
            else -> imageView.setImageResource(ColorRes2.tabIconOther)
        }
    }
}

/*
 * Binds a home menu floor into a ViewPager2 whose pages hold at most ten items, with an indicator
 * that slides as pages scroll. bindFloor styles the card, makes sure a floor of type 12 ends with
 * exactly one add entry, splits the items into pages, sizes the pager and restores the last
 * selected page. The selected page is kept in a companion field shared by all instances, so a
 * rebound or new holder reopens that page. Tapping the add entry starts a menu-edit activity and
 * passes the other items as JSON.
 */
package app.home.floor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.viewpager2.widget.ViewPager2

import app.databinding.HomeFloorBinding
import app.home.viewholder.HomeClickListener
import app.res.ColorIds
import app.dialog5.UiUtils
import app.util5.ColorUtils
import app.android.util.DensityUtils

import com.ch999.soldalin.base.bean.HomeFloorBean.Floor
import com.ch999.soldalin.base.bean.HomeFloorBean.Floor.Item
import com.google.gson.Gson
import com.soldalin.home.adapter.HomeMenuPagerAdapter

class HomeMenuHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener) :
    BaseFloorHolder(mContext, itemView, mHomeItemClickListener) {
    /**
     * Nullable because DataBindingUtil.bind returns a nullable type, but bindFloor dereferences it
     * with !! and so requires a bound layout.
     */
    val binding: HomeFloorBinding?

    private var pagerAdapter: HomeMenuPagerAdapter? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Maps page index to that page's slice of items, and is rebuilt on each bind.
     */
    private val itemPages: MutableMap<Int, List<Item>> = HashMap()

    init {
        binding = DataBindingUtil.bind(itemView)
    }

    val marginPx = UiUtils.dpToPx(mContext, 20f)

    /**
     * Left margin of the page indicator in pixels: 0 on the first page, and it grows as the pager
     * is dragged.
     */
    private var indicatorMargin: ObservableInt? = null

    override fun bindFloor(floor: Floor?) {
        binding?.root?.background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dpToPxFloat(24)
            colors = intArrayOf(
                app.util5.ColorUtils.string2Int("#30ffffff"),
                app.util5.ColorUtils.string2Int("#ccffffff")
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            setStroke(DensityUtils.dpToPxInt(1), ColorUtils.getColor(context, ColorIds.floorStroke))
        }
        binding!!.setFloor(floor)
        // The adapter is created once per holder and reused on later binds, and only its data is
        // replaced.
        if (pagerAdapter == null) {
            pagerAdapter = HomeMenuPagerAdapter()
            binding!!.viewPager.adapter = pagerAdapter

        }
        // Must run before buildPages so that the add entry is counted and paged.
        ensureAddMenu(floor)
        pagerAdapter?.setAddMenuClickListener {
            // The add entry is left out of the items passed to the editor.
            val clickMenus = floor?.items?.filterNot {
                it.isAddMenu()
            } ?: emptyList()
            binding?.root?.context?.let {
                val componentName =
                    ComponentName("com.ch999.soldalin", "com.soldalin.menu.activity.MenuEditActivity")
                val bundle = Bundle()
                bundle.putString(
                    "menu",
                    Gson().toJson(clickMenus)
                )
                val intent = Intent()
                intent.component = componentName
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }
        // A null floor or null item list throws here.
        buildPages(floor!!.items)
        val viewPagerParams = binding?.viewPager?.layoutParams
        viewPagerParams?.let {
            // Elvis binds tighter than <=, so a missing list counts as 0. Five items give 92dp and
            // seven give 184dp.
            it.height = if (floor.items?.size ?: 0 <= 5) {
                DensityUtils.dpToPxInt(92)
            } else {
                DensityUtils.dpToPxInt(184)

            }
            binding?.viewPager?.layoutParams = it
        }
        binding!!.setPosition(itemPages.size)
        indicatorMargin = ObservableInt(if (sCurrentPage == 0) 0 else marginPx)
        binding!!.setPageIndex(indicatorMargin)
        // The shared page index can be larger than this floor's page count, for example after
        // items were removed, so the pager falls back to page 0.
        if (pagerAdapter!!.itemCount > sCurrentPage) {
            binding!!.viewPager.setCurrentItem(sCurrentPage)
        } else {
            binding!!.viewPager.setCurrentItem(0)

        }
        // The previous callback is removed so that rebinding the same holder does not stack
        // listeners.
        pageChangeCallback?.let { binding!!.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // 2 and 1 match ViewPager2's SCROLL_STATE_SETTLING and SCROLL_STATE_DRAGGING:
                    // loading turns on while settling and off when a drag starts.
                    2 -> {
                        this@HomeMenuHolder.itemClickListener.setLoading(true)
                    }

                    1 -> {
                        this@HomeMenuHolder.itemClickListener.setLoading(false)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // An offset of 0 is skipped, so the margin keeps its last value at rest. If
                // marginPx were 60, an offset of 0.5 would give 30.
                if (positionOffset > 0) {
                    indicatorMargin?.set((positionOffset * marginPx).toInt())
                }
            }

            override fun onPageSelected(position: Int) {
                setCurrentPage(position)
            }
        }
        binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * Only the menu floor (floorType 12) gets an add entry. A null list is replaced with a new one, and at most one
     * add entry is appended at the end.
     */
    fun ensureAddMenu(floor: Floor?) {
        floor ?: return
        if (floor.floorType != 12) return
        // toMutableList copies the list, and the copy is assigned back so that the appended entry
        // shows up in floor.items.
        val items = floor.items?.toMutableList() ?: mutableListOf()
        floor.items = items
        val hasAdd = items.findLast {
            it.isAddMenu()
        } != null
        if (!hasAdd) {
            items.add(Item.newAddMenu())
        }
    }

    companion object {
        /**
         * Static across holders, and it survives recycling until setCurrentPage overwrites it.
         */
        private var sCurrentPage = 0

        // 设置当前页码
        fun setCurrentPage(position: Int) {
            sCurrentPage = position
        }

        // 设置指示器左边距
        @JvmStatic
        fun applyMargin(view: View, marginLeft: ObservableInt) {
            // Throws unless the view sits in a ConstraintLayout.
            val lp = view.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = marginLeft.get()
            view.layoutParams = lp
        }

    }

    private val pageSize = 10 // 默认每页大小

    fun buildPages(list: List<Item>?) {
        itemPages.clear()
        // A null list throws. An empty list clears the pages and returns without updating the
        // adapter.
        if (list!!.isEmpty()) return
        var currentPage = 0
        // For 23 items the pages are 0 to [0,10), 1 to [10,20) and 2 to [20,23). subList gives
        // views of the list rather than copies.
        for (start in 0 until list.size step pageSize) {
            val end = if (start + pageSize < list.size) start + pageSize else list.size
            val page = list.subList(start, end)
            itemPages[currentPage] = page
            currentPage++
        }
        if (itemPages.isNotEmpty()) {
            pagerAdapter?.setMenuItems(itemPages)
        }
    }

}

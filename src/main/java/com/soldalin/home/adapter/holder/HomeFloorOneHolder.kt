/*
 * Shows a floor's items as a paged menu in a ViewPager2, in pages of at most eight, with an
 * underline that slides as the pager scrolls. The selected page is kept in the shared
 * mMenuSelectIndex so a rebind restores it. The holder creates the pager adapter and the page
 * callback once and reuses them on later binds.
 */
package com.soldalin.home.adapter.holder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.viewpager2.widget.ViewPager2
import com.ch999.commonUI.UITools
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.home.databinding.ItemHomeFloorOneBinding
import com.soldalin.home.adapter.HomeMenuPagerAdapter
import com.soldalin.home.adapter.util.HomeItemClickListener
import com.soldalin.home.viewmodel.HomeViewModel.Companion.mMenuSelectIndex

class HomeFloorOneHolder(
    itemView: View,
    mContext: Context,
    mHomeItemClickListener: HomeItemClickListener
) : HomeItemHolder(mContext, itemView, mHomeItemClickListener) {

    var binding: ItemHomeFloorOneBinding? = null

    /**
     * Maps each page index to that page's slice of items; setDataGroup rebuilds it on every bind.
     */
    private val mMap = mutableMapOf<Int, List<HomeFloorBean.Floor.Item>>()
    /**
     * The distance in pixels the underline moves: 20dp converted with the screen density, for
     * example 60px at density 3.
     */
    val lineWidth = UITools.dip2px(mContext, 20f)
    private val maxSize = 8
    private var mPagerAdapter: HomeMenuPagerAdapter? = null
    private var topLineLeftMargin: ObservableInt? = null
    private var pageCallbackRegistered = false

    init {
        binding = DataBindingUtil.bind(itemView)
    }

    override fun setData(floorBean: HomeFloorBean.Floor?) {
        binding!!.floor = floorBean
        if (mPagerAdapter == null) {
            mPagerAdapter = HomeMenuPagerAdapter(mContext)
            binding!!.vpHomeFloorOneViewpager.adapter = mPagerAdapter
        }
        setDataGroup(floorBean!!.items)
        binding!!.listSize = mMap.size
        // The line starts at 0 on the first page and at lineWidth on any other page. A new
        // ObservableInt is stored in the field each bind, and the callback reads the field, so it
        // updates the current one.
        topLineLeftMargin =
            ObservableInt(if (mMenuSelectIndex == 0) 0 else lineWidth)
        binding!!.topLineLeftMargin = topLineLeftMargin
        if (mPagerAdapter!!.itemCount > 1) {
            //有分页
            binding!!.vpHomeFloorOneViewpager.currentItem =
                mMenuSelectIndex
        } else {
            //无分页
            mMenuSelectIndex = 0
            binding!!.vpHomeFloorOneViewpager.currentItem =
                mMenuSelectIndex

        }
        // The callback is registered only once, because every later bind would otherwise add
        // another callback to the same pager.
        if (pageCallbackRegistered) return
        pageCallbackRegistered = true
        binding!!.vpHomeFloorOneViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The margin only changes while the pager is between pages. Example: offset 0.5
                // with lineWidth 60 gives a margin of 30.
                if (positionOffset > 0) {
                    topLineLeftMargin?.set((positionOffset * lineWidth).toInt())
                }
            }

            override fun onPageSelected(position: Int) {
                mMenuSelectIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // The click listener gets setEnable(false) when a drag starts and
                    // setEnable(true) once the pager settles.
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        mHomeItemClickListener.setEnable(false)
                    }
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        mHomeItemClickListener.setEnable(true)
                    }
                }
            }
        })
    }


    /**
     * 对数据进行包装
     */
    private fun setDataGroup(items: List<HomeFloorBean.Floor.Item>?) {
        mMap.clear()
        // items must not be null. An empty list leaves mMap empty.
        if (items!!.isNotEmpty()) {
            var entry = 0
            var map = 0
            while (entry < items.size) {
                // Example: 19 items give the slices 0–8, 8–16 and 16–19, so pages 0, 1 and 2 hold
                // 8, 8 and 3 items.
                val endIndex = if ((entry + maxSize) < items.size) {
                    entry + maxSize
                } else {
                    items.size
                }
                val subList = items.subList(entry, endIndex)
                mMap[map++] = subList
                entry += maxSize
            }

        }
        // Refreshed even when empty, so a rebind with no items drops the previous floor's pages.
        mPagerAdapter?.refresh(mMap)
    }

    companion object {

        /**
         * 底部下划线左右移动
         */
        @BindingAdapter("margin_left")
        @JvmStatic
        fun setViewLeftMargin(view: View, marginLeft: ObservableInt) {
            // The bound view must sit in a ConstraintLayout. Setting layoutParams again makes it
            // lay out with the new left margin.
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = marginLeft.get()
            view.layoutParams = layoutParams
        }

    }
}

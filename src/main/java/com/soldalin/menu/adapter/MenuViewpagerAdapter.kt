/*
 * Shows one page per top-level menu entry, each page holding a two-column grid of that entry's
 * sub-entries. setNewData replaces the list and rebinds all pages. On bind, getRightData flattens
 * the entry into header rows (type 0), each followed by its items (type 1), which a
 * MenuRightAdapter renders. Item clicks and over-scroll at the page edge are both passed on to the
 * ViewPagerItemClickListener given by the owner.
 */
package com.soldalin.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.menu.R
import app.binding6.ViewPagerRecyclerBinding
import com.soldalin.menu.bean.MenuBean
import com.soldalin.menu.bean.MenuStyleBean
import com.soldalin.menu.widget.OverScrolledVerticalRecyclerParent

class MenuViewpagerAdapter(
    /**
     * 上下文对象
     */
    var context: Context,
    var itemClickListener: ViewPagerItemClickListener
) : RecyclerView.Adapter<MenuViewpagerAdapter.MyViewHolder>() {

    var menuData: MutableList<MenuBean> = mutableListOf()

    /**
     * Copies the given items into menuData, so later changes to the caller's list are not seen
     * until this is called again.
     */
    public fun setNewData(list: List<MenuBean>) {
        menuData.clear()
        menuData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_menu_viewpager, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return menuData.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A new layout manager and right-side adapter are built on every bind, so a recycled
        // holder never shows the previous page's items.
        holder.binding!!.pagerRecycler.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        val adapter = MenuRightAdapter(context, getRightData(position).toMutableList(), object : MenuRightAdapter.ItemClickListener{
            override fun itemClick(childX: MenuBean.Child.ChildX) {
                itemClickListener.itemClick(childX)
            }

        })
        holder.binding!!.pagerRecycler.adapter = adapter
        // The over-scroll threshold is 20% of the screen height, e.g. a 2000 px tall screen gives
        // 400f.
        holder.binding!!.overScrollParent.overScrollThreshold = (context.resources.displayMetrics.heightPixels * 0.2).toFloat()
        holder.binding!!.overScrollParent.listener = object : OverScrolledVerticalRecyclerParent.OverScrollListener() {
            override fun onOverScrolled(direction: Int, overScrollDistancePixel: Float) {
                // Direction 0 is reported as scrollTo(true), and any other direction as
                // scrollTo(false).
                itemClickListener.scrollTo(direction == 0)
            }
        }
    }

    /**
     * Example: children A (with a1, a2) and B (with none) give [0:A, 1:a1, 1:a2, 0:B]; a null or
     * empty child list gives an empty result.
     */
    private fun getRightData(position: Int): List<MenuStyleBean> {
        val menuStyleBeans: MutableList<MenuStyleBean> = mutableListOf()
        val pMenuTag = menuData[position]
        if (pMenuTag.child != null && pMenuTag.child.isNotEmpty()) {
            for (child in pMenuTag.child) {
                menuStyleBeans.add(MenuStyleBean(0, child))
                if (child.child != null && child.child.isNotEmpty()) {
                    for (c in child.child) {
                        menuStyleBeans.add(MenuStyleBean(1, c))
                    }
                }
            }
        }
        return menuStyleBeans
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ViewPagerRecyclerBinding? = DataBindingUtil.bind(itemView)
    }

    interface ViewPagerItemClickListener {
        fun itemClick(childX: MenuBean.Child.ChildX)
        fun scrollTo(isDown: Boolean)
    }
}

/*
 * Pages a home-menu grid, where each adapter position is one page whose items come from
 * menuItemsByPosition under that position's key. Every page gets a non-scrolling 5-column grid
 * with its own HomeFloorAdapter2. On bind, the page's items are refilled and a click listener
 * either calls the add-menu callback or routes to the item's link. Each click also records a
 * statistics event.
 */
package com.soldalin.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.HomeFloorAdapter2
import ids.LayoutIds
import ids.ViewIds
import router.Router
import app.statistics2.StatisticsManager
import com.ch999.soldalin.base.bean.HomeFloorBean
import java.util.ArrayList
import java.util.HashMap

class HomeMenuPagerAdapter : RecyclerView.Adapter<HomeMenuPagerAdapter.MenuViewHolder>() {
    /**
     * getItemCount is the map size, so keys are expected to be 0 to size-1; a missing key binds an
     * empty page through orEmpty.
     */
    private val menuItemsByPosition = HashMap<Int, List<HomeFloorBean.Floor.Item>>()
    private var addMenuClickListener: (() -> Unit)? = null

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        (holder.recyclerView.adapter as? HomeFloorAdapter2)?.let { adapter ->
            val list = adapter.data
            // Holders are recycled, so without clearing first a reused page would keep the
            // previous page's items.
            list.clear()
            list.addAll(menuItemsByPosition[position].orEmpty())
            // The listener captures the inner adapter's live list, so index i refers to this
            // page's items at click time.
            adapter.setOnItemClickListener { _, view, i ->
                val item = list[i]
                if (item.isAddMenu()) {
                    addMenuClickListener?.invoke()
                } else {
                    Router.RouteBuilder().setUrl(item.link).setContext(view.context).navigate()
                }

                // Recorded for add-menu clicks and navigation clicks alike.
                StatisticsManager.recordEvent("home-menu-click", "", "首页-${list[i].title}")
            }

            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(LayoutIds.itemHomeMenuPage, parent, false)
        val holder = MenuViewHolder(view)
        holder.recyclerView.layoutManager =
            object : GridLayoutManager(context, 5) {
                // Stops the inner grid from scrolling on its own inside the page.
                override fun canScrollVertically() = false
            }
        holder.recyclerView.adapter = HomeFloorAdapter2(ArrayList<HomeFloorBean.Floor.Item>())
        // No item animator, so refilling a recycled page through notifyDataSetChanged shows no
        // change animations.
        holder.recyclerView.itemAnimator = null
        return holder
    }

    override fun getItemCount(): Int = menuItemsByPosition.size

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(ViewIds.menuRecyclerView)
    }

    fun setMenuItems(items: Map<Int, List<HomeFloorBean.Floor.Item>>) {
        menuItemsByPosition.clear()
        menuItemsByPosition.putAll(items)
        // Rebinds every page, since any page's items may have changed.
        notifyDataSetChanged()
    }

    fun setAddMenuClickListener(listener: (() -> Unit)?) {
        addMenuClickListener = listener
    }
}

/*
 * Binds ranked door-profit items to a list row. The top three ranks show a medal image, and any
 * other rank is shown as text in tvTop.
 */
package com.soldalin.home.adapter

import android.view.View

import androidx.databinding.DataBindingUtil

import com.ch999.soldalin.base.bean.DoorProfits
import com.ch999.soldalin.home.R
import com.ch999.soldalin.home.databinding.ItemHomeFloorThreeListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeFloorThreeListAdapter(data: MutableList<DoorProfits.Custom.Item>) : BaseQuickAdapter<DoorProfits.Custom.Item, BaseViewHolder>(R.layout.item_home_floor_three_list, data) {

    override fun convert(holder: BaseViewHolder, item: DoorProfits.Custom.Item) {
        val bind = DataBindingUtil.bind<ItemHomeFloorThreeListBinding>(holder.itemView)
        bind?.setItem(item)

        // Only the exact strings "1", "2" and "3" get an image; for example "4", "01" or null fall
        // to the text branch.
        if (item.top == "1" || item.top == "2" || item.top == "3") {
            // Both views are set in each branch because recycled rows may keep the visibility left
            // by an earlier item.
            bind?.ivTop?.visibility = View.VISIBLE
            bind?.tvTop?.visibility = View.GONE
            when(item.top) {
                "1" -> bind?.ivTop?.setImageResource(R.mipmap.icon_sale_top1)
                "2" -> bind?.ivTop?.setImageResource(R.mipmap.icon_sale_top2)
                "3" -> bind?.ivTop?.setImageResource(R.mipmap.icon_sale_top3)
            }
        } else {
            bind?.ivTop?.visibility = View.GONE
            bind?.tvTop?.visibility = View.VISIBLE
            bind?.tvTop?.text = item.top
        }
    }
}

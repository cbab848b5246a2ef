/*
 * Binds a home floor and lists the entries from its custom item through a new
 * HomeFloorThreeListAdapter, or hides the list and shows an empty hint when there are none. It
 * also passes the entry count to the layout as listSize. The binding is made once in init, and
 * setData runs on each bind.
 */
package com.soldalin.home.adapter.holder

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ch999.soldalin.base.bean.DoorProfits
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.home.databinding.ItemHomeFloorThreeBinding
import com.soldalin.home.adapter.HomeFloorThreeListAdapter
import com.soldalin.home.adapter.util.HomeItemClickListener

class HomeFloorThreeHolder(
    itemView: View,
    mContext: Context,
    mHomeItemClickListener: HomeItemClickListener
) :
    HomeItemHolder(mContext, itemView, mHomeItemClickListener) {

    var binding: ItemHomeFloorThreeBinding? = null

    private var homeFloorThreeListAdapter: HomeFloorThreeListAdapter? = null

    init {
        binding = DataBindingUtil.bind(itemView)
    }

    override fun setData(floorBean: HomeFloorBean.Floor?) {
        binding!!.floor = floorBean
        // floorBean must not be null. A null customItem, cast to DoorProfits.Custom?, gives null
        // items and takes the empty branch.
        floorBean!!.customItem.let {
            val items = (it as DoorProfits.Custom?)?.items
            if (items.isNullOrEmpty()) {
                binding?.recycleView?.visibility = View.GONE
                binding?.tvEmptyHint?.visibility = View.VISIBLE
            } else {
                binding?.recycleView?.visibility = View.VISIBLE
                binding?.tvEmptyHint?.visibility = View.GONE

                // listSize is only set when there are entries, so an empty bind leaves the
                // previous count in the binding.
                binding!!.listSize = items.size
                // Each bind builds a fresh adapter over a new mutable copy of the entries.
                homeFloorThreeListAdapter = HomeFloorThreeListAdapter(items.toMutableList())
                binding!!.recycleView.adapter = homeFloorThreeListAdapter
            }
        }
    }
}

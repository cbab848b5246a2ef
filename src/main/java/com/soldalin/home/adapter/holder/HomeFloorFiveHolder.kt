/*
 * Binds one home floor into its data-binding layout and shows the entries in the floor's custom
 * item through a new HomeFloorFiveListAdapter. When there are no entries, it hides the list and
 * shows an empty hint instead. The binding is made once in init, and setData runs on each bind.
 */
package com.soldalin.home.adapter.holder

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ch999.soldalin.base.bean.DoorProfits
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.home.databinding.ItemHomeFloorFiveBinding
import com.soldalin.home.adapter.HomeFloorFiveListAdapter
import com.soldalin.home.adapter.util.HomeItemClickListener

class HomeFloorFiveHolder(
    itemView: View,
    mContext: Context,
    mHomeItemClickListener: HomeItemClickListener
) :
    HomeItemHolder(mContext, itemView, mHomeItemClickListener) {

    var binding: ItemHomeFloorFiveBinding? = null

    private var homeFloorFiveListAdapter: HomeFloorFiveListAdapter? = null

    init {
        binding = DataBindingUtil.bind(itemView)
    }

    override fun setData(floorBean: HomeFloorBean.Floor?) {
        binding!!.floor = floorBean
        // floorBean must not be null. customItem is cast to DoorProfits.Custom?, so a null custom
        // item gives null items and takes the empty branch.
        floorBean!!.customItem.let {
            val items = (it as DoorProfits.Custom?)?.items
            if (items.isNullOrEmpty()) {
                binding?.recycleView?.visibility = View.GONE
                binding?.tvEmptyHint?.visibility = View.VISIBLE
            } else {
                binding?.recycleView?.visibility = View.VISIBLE
                binding?.tvEmptyHint?.visibility = View.GONE
                // Each bind builds a fresh adapter over a new mutable copy of the items instead of
                // updating the previous adapter.
                homeFloorFiveListAdapter = HomeFloorFiveListAdapter(items.toMutableList())
                binding!!.recycleView.adapter = homeFloorFiveListAdapter
            }
        }
    }
}

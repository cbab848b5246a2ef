/*
 * Binds a home floor into its layout and makes the whole row open the floor's link through
 * MDRouters when tapped.
 */
package com.soldalin.home.adapter.holder

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.home.databinding.ItemHomeFloorFourBinding
import com.soldalin.home.adapter.util.HomeItemClickListener
import com.gardevex.mylib.Routers.MDRouters

class HomeFloorFourHolder(
    itemView: View,
    mContext: Context,
    mHomeItemClickListener: HomeItemClickListener
) :
    HomeItemHolder(mContext, itemView, mHomeItemClickListener) {

    val binding: ItemHomeFloorFourBinding? = DataBindingUtil.bind(itemView)

    override fun setData(floorBean: HomeFloorBean.Floor?) {
        binding!!.floor = floorBean
        // Each bind replaces the listener, so a tap uses the link of the floor bound last.
        itemView.setOnClickListener {
            MDRouters.Builder().build(floorBean?.link).create(mContext).go()
        }
    }
}

/*
 * Shows home-page floors in a RecyclerView. Each floor's floorType becomes its view type, and
 * HomeHolderFactory uses that to build a matching holder that shares the click listener. Binding
 * hands the floor to the holder.
 */
package com.soldalin.home.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ch999.soldalin.base.bean.HomeFloorBean
import com.soldalin.home.adapter.holder.HomeItemHolder
import com.soldalin.home.adapter.util.HomeHolderFactory
import com.soldalin.home.adapter.util.HomeItemClickListener

class HomeAdapter(private val mHomeItemClickListener: HomeItemClickListener): RecyclerView.Adapter<HomeItemHolder>() {

    private val mList: MutableList<HomeFloorBean.Floor> = mutableListOf()

    /**
     * Copies the list into mList rather than keeping the caller's list, then redraws every row.
     */
    fun setNewData(list: List<HomeFloorBean.Floor>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeItemHolder = HomeHolderFactory.getItemHolder(parent, viewType, mHomeItemClickListener)

    override fun onBindViewHolder(holder: HomeItemHolder, position: Int) {
        holder.setData(mList[position])
    }

    /**
     * A null floor, or one without a floorType, maps to view type 0.
     */
    override fun getItemViewType(position: Int): Int = mList[position]?.floorType ?: 0

    override fun getItemCount(): Int = mList.size


}

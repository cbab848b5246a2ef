/*
 * Base for the home floor holders: it keeps the context and the click listener for subclasses, and
 * each subclass fills its views from a floor in setData.
 */
package com.soldalin.home.adapter.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.soldalin.home.adapter.util.HomeItemClickListener

abstract class HomeItemHolder(
    protected var mContext: Context,
    itemView: View,
    protected var mHomeItemClickListener: HomeItemClickListener
) : RecyclerView.ViewHolder(itemView) {

    abstract fun setData(floorBean: HomeFloorBean.Floor?)
}

/*
 * Binds door-profit items to their row layout through data binding. It also supplies the
 * "salesStyle" binding adapter, which formats a trend value with an up or down arrow and colours
 * it to match.
 */
package com.soldalin.home.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil

import com.ch999.soldalin.base.bean.DoorProfits
import com.ch999.soldalin.base.utils.SoldalinTools
import com.ch999.soldalin.home.R
import app.databinding.DoorProfitsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeFloorFiveListAdapter(data: MutableList<DoorProfits.Custom.Item>) : BaseQuickAdapter<DoorProfits.Custom.Item, BaseViewHolder>(R.layout.item_home_floor_five_list, data) {

    override fun convert(holder: BaseViewHolder, item: DoorProfits.Custom.Item) {
        // A null binding result skips setItem instead of throwing.
        DataBindingUtil.bind<DoorProfitsBinding>(holder.itemView)?.setItem(item)
    }

    companion object {

        @JvmStatic
        @BindingAdapter("salesStyle")
        fun setTrendStyle(tv: TextView, trend: String) {
            // Only a strictly positive value counts as a rise. For example, a trend of 0 or -2.3
            // gets "↓" and colour es_g, while 1.5 gets "↑" and colorSaleData3.
            val parseToDouble = SoldalinTools.parseToDouble(trend)
            // The shown number comes from parseToDoubleTwo, but the arrow is chosen by
            // parseToDouble.
            val trendTxt = "(${SoldalinTools.parseToDoubleTwo(trend)}${if (parseToDouble > 0) "↑" else "↓"})"
            tv.text = trendTxt
            tv.setTextColor(ContextCompat.getColor(tv.context, if (parseToDouble > 0) R.color.colorSaleData3 else R.color.es_g))
        }
    }
}

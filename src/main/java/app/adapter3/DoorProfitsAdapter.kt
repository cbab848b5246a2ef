/*
 * Door-profit rows get their item through data binding. The static applyTrend formats a trend
 * string with an arrow and a colour, and @JvmStatic lets Java callers use it as a plain static
 * method.
 */
package app.adapter3

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.DoorProfitsBinding
import app.util4.AppUtils
import com.ch999.soldalin.base.bean.DoorProfits
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import res.ColorIds
import res.LayoutIds

class DoorProfitsAdapter(data: MutableList<DoorProfits.Custom.Item>) : BaseQuickAdapter<DoorProfits.Custom.Item, BaseViewHolder>(
    LayoutIds.item_door_profits, data) {

    override fun convert(helper: BaseViewHolder, item: DoorProfits.Custom.Item) {
        val dataBinding = DataBindingUtil.bind<DoorProfitsBinding>(helper.itemView)
        dataBinding?.setItem(item)
    }

    companion object {

        @JvmStatic
        fun applyTrend(tv: TextView, trend: String) {

            // Only a value above 0 gets "↑" and the up colour; 0 and negative values both get "↓"
            // and the down colour.
            val t = AppUtils.parseDoubleSafe(trend)
            tv.text = "(${AppUtils.formatAmount(trend)}${if (t > 0) "↑" else "↓"})"

            tv.setTextColor(ContextCompat.getColor(tv.context, if (t > 0) ColorIds.trend_up else ColorIds.trend_down))
        }
    }
}

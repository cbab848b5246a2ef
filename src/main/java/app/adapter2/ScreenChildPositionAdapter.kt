/*
 * Renders ScreenChildData as a list in which the current position has a white background and every
 * other row is light gray. Each icon reflects selectType: 1 is selected, 2 is partial, and
 * anything else is unselected. Taps on the icon or the text go to the item-child click listener.
 */
package app.adapter2

import android.graphics.Color
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.IdRes
import res.LayoutIds
import res.SelectRes

class ScreenChildPositionAdapter(data: MutableList<ScreenChildData>) :
    BaseQuickAdapter<ScreenChildData, BaseViewHolder>(LayoutIds.screenChildPositionItem, data){
    private var selectedPosition=0
    init {
        addChildClickViewIds(IdRes.icon,IdRes.text)
    }

    override fun convert(holder: BaseViewHolder, item: ScreenChildData) {
        val intColor= Color.parseColor(if (selectedPosition==holder.absoluteAdapterPosition) "#ffffff" else "#F5F5F5")
        var iconRes: Int
        when (item.selectType) {
            1 -> iconRes= SelectRes.selected
            2 -> iconRes= SelectRes.partial
            else -> iconRes= SelectRes.unselected
        }

        holder.setText(IdRes.text,item.name)
        holder.setImageResource(IdRes.icon,iconRes)
        holder.itemView.setBackgroundColor(intColor)
    }
    /**
     * Redraws the whole list so both the old and new current rows repaint; position 0 is current
     * until this is called.
     */
    fun setSelectedPosition(position:Int){
        selectedPosition=position
        notifyDataSetChanged()
    }
}

/*
 * Lists statement filter children with a three-state check icon and marks one row as selected by
 * its background. selectedPosition starts at 0, so the first row is highlighted until
 * setSelectedPosition is called. Taps on the icon and the name are reported to the caller as child
 * clicks.
 */
package app.menu

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.StatementScreenChildData
import com.chad.library.adapter.base.BaseQuickAdapter
import app.resources.ids.Layouts
import app.resources.ids.ResDrawable
import app.resources.ids.ViewIds

class StatementScreenChildAdapter(data: MutableList<StatementScreenChildData>) :
    BaseQuickAdapter<StatementScreenChildData, BaseViewHolder>(Layouts.statementScreenChild, data) {
    private var selectedPosition = 0

    init {
        addChildClickViewIds(ViewIds.selectIcon, ViewIds.itemName)
    }

    override fun convert(holder: BaseViewHolder, item: StatementScreenChildData) {
        // The selected row is white and every other row light grey.
        val color = Color.parseColor(if (selectedPosition == holder.adapterPosition) "#ffffff" else "#F5F5F5")
        val selectType = item.selectType
        var resId = ResDrawable.checkUnselected
        // selectType 1 shows the partial icon, 2 the checked icon, and any other value the
        // unchecked icon.
        when (selectType) {
            1 -> {
                resId = ResDrawable.checkPartial
            }

            2 -> {
                resId = ResDrawable.checkSelected
            }

            else -> {
                resId = ResDrawable.checkUnselected
            }
        }
        holder.setText(ViewIds.itemName, item.name)
        holder.setImageResource(ViewIds.selectIcon, resId)
        holder.itemView.setBackgroundColor(color)
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // A full refresh repaints both the previously selected row and the new one.
        notifyDataSetChanged()
    }
}

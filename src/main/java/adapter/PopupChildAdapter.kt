package adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.R
import com.soldalin.menu.bean.StatementScreenChildData

/** The report types in the title's popup; the selected one is highlighted. */
class PopupChildAdapter(data: MutableList<StatementScreenChildData>) :
    BaseQuickAdapter<StatementScreenChildData, BaseViewHolder>(R.layout.item_statement_option, data) {

    /** Marks the item at this position as the only selected one. */
    var selectedPosition: Int
        get() = data.indexOfFirst { it.selected }
        @JvmName("updateSelectedPosition")
        set(position) {
            data.forEachIndexed { index, item -> item.selected = index == position }
            notifyDataSetChanged()
        }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: StatementScreenChildData) {
        holder.setText(R.id.tvName, item.name)
        holder.setTextColor(R.id.tvName, Color.parseColor(if (item.selected) "#1e88e5" else "#333333"))
    }
}

package adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.R
import com.soldalin.menu.bean.GeneralStatementsBean

/**
 * The cells of a report table's fixed first column, header row and total row: each cell shows its
 * text (msg, or the title for a header cell) in the colours the back end gives, grey on white
 * otherwise.
 */
open class GeneralTableAdapter(data: MutableList<GeneralStatementsBean>) :
    BaseQuickAdapter<GeneralStatementsBean, BaseViewHolder>(R.layout.item_statement_cell, data) {

    override fun convert(holder: BaseViewHolder, item: GeneralStatementsBean) {
        holder.setText(R.id.tvCell, if (item.titleNavigation && item.msg.isEmpty()) item.title else item.msg)
        holder.setTextColor(R.id.tvCell, color(item.textColor, "#333333"))
        holder.itemView.setBackgroundColor(color(item.backgroundColor, if (item.bottomNavigation) "#fafafa" else "#ffffff"))
    }

    private fun color(value: String, fallback: String): Int =
        try { Color.parseColor(value.ifEmpty { fallback }) } catch (e: IllegalArgumentException) { Color.parseColor(fallback) }
}

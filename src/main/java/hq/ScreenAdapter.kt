package hq

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.R
import com.soldalin.menu.bean.StatementScreenData

/**
 * The filters in the row above the table: each shows its chosen content (its title while nothing
 * is chosen or while its dropdown is open) and an arrow that points up while it is open.
 */
class ScreenAdapter(data: MutableList<StatementScreenData>) :
    BaseQuickAdapter<StatementScreenData, BaseViewHolder>(R.layout.item_statement_option, data) {

    override fun convert(holder: BaseViewHolder, item: StatementScreenData) {
        val text = if (item.unfold || item.content.isNullOrEmpty()) item.title.orEmpty() else item.content.orEmpty()
        holder.setText(R.id.tvName, text + if (item.unfold) " ▲" else " ▼")
        holder.setTextColor(R.id.tvName, Color.parseColor(if (item.unfold || !item.content.isNullOrEmpty()) "#1e88e5" else "#333333"))
    }
}

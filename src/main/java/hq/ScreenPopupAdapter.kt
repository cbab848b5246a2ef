package hq

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.R
import com.soldalin.menu.bean.StatementScreenChildData

/** The search categories in the popup beside the search box. */
class ScreenPopupAdapter(data: MutableList<StatementScreenChildData>) :
    BaseQuickAdapter<StatementScreenChildData, BaseViewHolder>(R.layout.item_statement_option, data) {

    override fun convert(holder: BaseViewHolder, item: StatementScreenChildData) {
        holder.setText(R.id.tvName, item.name)
    }
}

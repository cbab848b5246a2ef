package hq

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.soldalin.R
import com.soldalin.menu.module.report.model.data.ReportLinkSearchBean

/** The search suggestions under the search box; each shows its text. */
class LinkSearchAdapter(list: List<ReportLinkSearchBean>) :
    BaseQuickAdapter<ReportLinkSearchBean, BaseViewHolder>(R.layout.item_statement_option, list.toMutableList()) {

    fun getItems(): MutableList<ReportLinkSearchBean> = data

    fun replaceAll(list: List<ReportLinkSearchBean>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: ReportLinkSearchBean) {
        holder.setText(R.id.tvName, item.text ?: item.value)
    }
}

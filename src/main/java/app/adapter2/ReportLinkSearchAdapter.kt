/*
 * Minimal list adapter for ReportLinkSearchData: each row, inflated from reportLinkSearchItem,
 * sets only its text view to the item's text.
 */
package app.adapter2

import com.ch999.report.function.commonreport.model.data.ReportLinkSearchData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.IdRes
import res.LayoutIds

class ReportLinkSearchAdapter(data: MutableList<ReportLinkSearchData>) :
    BaseQuickAdapter<ReportLinkSearchData, BaseViewHolder>(LayoutIds.reportLinkSearchItem, data){
    override fun convert(holder: BaseViewHolder, item: ReportLinkSearchData) {
        holder.setText(IdRes.text,item.text)
    }
}

package ui.adapter

import com.ch999.lib.visit.model.VisitLogBean
import com.ch999.soldalin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.Ids

/** A clue's log rows: when, who and what. The list is the caller's, refilled in place. */
class VisitLogAdapter(data: MutableList<VisitLogBean>) :
    BaseQuickAdapter<VisitLogBean, BaseViewHolder>(R.layout.item_visit_log, data) {

    override fun convert(holder: BaseViewHolder, item: VisitLogBean) {
        holder.setText(Ids.tvVisitTime, item.createTime)
            .setText(Ids.tvStaffName, item.staffName)
            .setText(Ids.tvRemark, item.content)
    }
}

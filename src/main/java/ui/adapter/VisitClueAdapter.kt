package ui.adapter

import com.ch999.lib.visit.model.VisitClueBean
import com.ch999.soldalin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The visit clue rows: task, status, phone and send time. In edit mode (batch allocation) each
 * row shows whether it is picked.
 */
class VisitClueAdapter(data: MutableList<VisitClueBean>) :
    BaseQuickAdapter<VisitClueBean, BaseViewHolder>(R.layout.item_visit_clue, data) {

    private var editable = false

    fun isEditable() = editable

    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: VisitClueBean) {
        holder.setText(R.id.tvTitle, item.taskName)
            .setText(R.id.tvLabel, item.statusStr)
            .setText(R.id.tvRemark, item.mobilePhone)
            .setText(R.id.tvVisitTime, item.sendTime)
            .setGone(R.id.ivSelect, !editable)
        holder.getView<android.widget.ImageView>(R.id.ivSelect).isSelected = item.isSelect
    }
}

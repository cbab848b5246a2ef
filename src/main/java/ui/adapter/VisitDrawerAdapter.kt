package ui.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.ch999.lib.visit.model.VisitDrawerBean
import com.ch999.soldalin.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The visit list's filter drawer: a single choice (type 1), a date range whose start and end the
 * page picks (type 2) and a multiple choice (type 3). A tap on a choice marks it in the bean
 * itself; a single choice clears the others.
 */
class VisitDrawerAdapter(data: MutableList<VisitDrawerBean>) :
    BaseMultiItemQuickAdapter<VisitDrawerBean, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_visit_drawer_choice)
        addItemType(2, R.layout.item_visit_drawer_date)
        addItemType(3, R.layout.item_visit_drawer_choice)
        addChildClickViewIds(R.id.startTime, R.id.endTime)
    }

    override fun convert(holder: BaseViewHolder, item: VisitDrawerBean) {
        holder.setText(R.id.tvLabel, item.label)
        if (item.type == 2) {
            holder.setText(R.id.startTime, item.startTime ?: "开始时间").setText(R.id.endTime, item.endTime ?: "结束时间")
            return
        }
        val choices = holder.getView<ViewGroup>(R.id.container)
        choices.removeAllViews()
        item.selectList.orEmpty().forEach { choice ->
            choices.addView(TextView(context).apply {
                text = choice.label
                setPadding(24, 12, 24, 12)
                setTextColor(if (choice.isSelect) Color.WHITE else Color.parseColor("#333333"))
                setBackgroundColor(if (choice.isSelect) Color.parseColor("#1E6FFF") else Color.parseColor("#F5F5F5"))
                setOnClickListener {
                    if (item.type == 1) item.selectList?.forEach { if (it !== choice) it.isSelect = false }
                    choice.isSelect = !choice.isSelect
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            })
        }
    }
}

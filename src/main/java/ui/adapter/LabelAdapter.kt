package ui.adapter

import android.graphics.Color
import com.ch999.lib.visit.model.LabelBean
import com.ch999.soldalin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Tags to pick (intent tags, reasons for no answer); a picked one is filled. The list is the caller's. */
class LabelAdapter(data: MutableList<LabelBean>) :
    BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.item_tag, data) {

    override fun convert(holder: BaseViewHolder, item: LabelBean) {
        holder.setText(R.id.tvTag, item.labelName)
            .setTextColor(R.id.tvTag, if (item.selected) Color.WHITE else Color.parseColor("#333333"))
            .setBackgroundColor(R.id.tvTag, if (item.selected) Color.parseColor("#1E6FFF") else Color.parseColor("#F5F5F5"))
    }
}

package ui.adapter

import android.graphics.Color
import com.ch999.lib.visit.model.LevelLabelBean
import com.ch999.soldalin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Intent levels to pick from; the picked one is filled. The list is the caller's. */
class LevelLabelAdapter(data: MutableList<LevelLabelBean>) :
    BaseQuickAdapter<LevelLabelBean, BaseViewHolder>(R.layout.item_tag, data) {

    override fun convert(holder: BaseViewHolder, item: LevelLabelBean) {
        holder.setText(R.id.tvTag, item.levelName)
            .setTextColor(R.id.tvTag, if (item.selected) Color.WHITE else Color.parseColor("#333333"))
            .setBackgroundColor(R.id.tvTag, if (item.selected) Color.parseColor("#1E6FFF") else Color.parseColor("#F5F5F5"))
    }
}

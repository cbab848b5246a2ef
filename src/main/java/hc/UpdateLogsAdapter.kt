package hc

import com.ch999.soldalin.user.R
import com.ch999.soldalin.user.bean.UpdateLogsItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The update logs (UpdateLogsActivity): app and version, date and description; the last row has no line. */
class UpdateLogsAdapter(data: MutableList<UpdateLogsItemBean>) :
    BaseQuickAdapter<UpdateLogsItemBean, BaseViewHolder>(R.layout.item_update_log, data) {
    override fun convert(holder: BaseViewHolder, item: UpdateLogsItemBean) {
        holder.setText(R.id.update_log_title_tv, "${item.appName.orEmpty()} App${item.versionName.orEmpty()}")
            .setText(R.id.update_log_time_tv, item.publishDate)
            .setText(R.id.update_log_content_tv, item.description)
            .setGone(R.id.record_line_view, holder.layoutPosition == data.size - 1)
    }
}

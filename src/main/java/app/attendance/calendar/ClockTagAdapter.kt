/*
 * Shows clock tags as outlined buttons in a BaseQuickAdapter list. It binds a ButtonFrameBinding
 * to each recycled item view, uses the tag's text as the label and uses the tag's color for both
 * the text and the stroke.
 */
package app.attendance.calendar

import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.ButtonFrameBinding
import app.res.LayoutIds
import app.ui2.ColorUtils2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.attendance.model.data.ClockTagData

class ClockTagAdapter(data: MutableList<ClockTagData>) :
    BaseQuickAdapter<ClockTagData, BaseViewHolder>(LayoutIds.itemClockTag, data) {
    override fun convert(holder: BaseViewHolder, item: ClockTagData) {
        val binding = ButtonFrameBinding.bind(holder.itemView)
        binding.button.text = item.text
        binding.button.setTextColor(ColorUtils2.parseMainColor(item.color))
        binding.button.setStrokeColors(ColorUtils2.parseMainColor(item.color))
    }
}

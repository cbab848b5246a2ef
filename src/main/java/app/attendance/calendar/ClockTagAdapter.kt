package app.attendance.calendar

import app.adapter.BaseItemAdapter
import app.databinding.ButtonFrameBinding
import app.res.LayoutIds
import app.util6.toColorInt
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.attendance.model.data.ClockTagData

/**
 * One pill per tag in the horizontal tag list of a clock row.
 */
class ClockTagAdapter(data: MutableList<ClockTagData>) :
    BaseItemAdapter<ClockTagData, BaseViewHolder>(LayoutIds.itemClockTag, data) {
    override fun convert(holder: BaseViewHolder, item: ClockTagData) {
        val binding = ButtonFrameBinding.bind(holder.itemView)
        binding.button.text = item.text
        // Text and stroke use the same colour, so each tag reads as an outlined chip in its own
        // colour.
        binding.button.setTextColor(item.color.toColorInt())
        binding.button.setStrokeColors(item.color.toColorInt())
    }
}

/*
 * Renders each attendance tip as two buttons tinted from one color string, plus a styled title
 * line. The second button pairs a light background with main-colored text, and createBinding
 * inflates the row without attaching it.
 */
package app.attendance.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DialogButtonsBinding
import app.multitype.ViewBindingAdapter
import app.ui2.ColorUtils2
import com.blankj.utilcode.util.SpanUtils
import com.soldalin.home.attendance.model.data.UserAttendanceTipData

class AttendanceTipAdapter :
    ViewBindingAdapter<DialogButtonsBinding, UserAttendanceTipData>() {

    override fun convertItem(binding: DialogButtonsBinding, item: UserAttendanceTipData) {
        binding.firstButton.setBackgroundColor(ColorUtils2.parseMainColor(item.color))
        binding.secondButton.setBackgroundColor(ColorUtils2.parseLightColor(item.color))
        binding.secondButton.setTextColor(ColorUtils2.parseMainColor(item.color))
        binding.secondButton.text = item.colorText
        // setBold comes right after the title append, so only the title is bold. orEmpty turns a
        // null title or desc into an empty segment.
        SpanUtils.with(binding.titleView).append(item.title.orEmpty())
            .setBold()
            .append(item.desc.orEmpty())
            .create()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DialogButtonsBinding {
        return DialogButtonsBinding.inflate(inflater, parent, false)
    }

}

/*
 * Binds one color string to a single button whose background comes from ColorUtils2.parseColor.
 * DayItemBinder uses it to show a horizontal strip of a day's color markers.
 */
package app.attendance.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FrameButtonBinding
import app.multitype.ViewBindingAdapter
import app.ui2.ColorUtils2

class DayColorBinder : ViewBindingAdapter<FrameButtonBinding, String>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameButtonBinding {
        return FrameButtonBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: FrameButtonBinding, item: String) {
        binding.button.setBackgroundColor(ColorUtils2.parseColor(item))
    }
}

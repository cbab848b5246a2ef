/*
 * Binds one month-summary cell, putting the item's title and content into two text views and
 * coloring each from its own color string.
 */
package app.attendance.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TwoTextBinding2
import app.multitype.ViewBindingAdapter
import app.ui2.ColorUtils2
import com.soldalin.home.attendance.model.data.AttendanceMonthContentData
import res.ViewIds

class MonthContentBinder : ViewBindingAdapter<TwoTextBinding2, AttendanceMonthContentData>() {

    init {
        // Registers monthContent for child clicks. MonthBinder itself reacts through
        // setOnItemClickListener.
        addChildClickViewIds(ViewIds.monthContent)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TwoTextBinding2 {
        return TwoTextBinding2.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: TwoTextBinding2, item: AttendanceMonthContentData) {
        // The fields cross over: title fills subtitleView, while content fills titleView.
        binding.subtitleView.text = item.title
        binding.subtitleView.setTextColor(ColorUtils2.parseColor(item.titleColor))
        binding.titleView.text = item.content
        binding.titleView.setTextColor(ColorUtils2.parseColor(item.contentColor))
    }
}

/*
 * Binds one calendar day into a title/subtitle cell. The today, selected and status flags pick the
 * colors of the day number and the description, plus the day's background. A nested horizontal
 * list shows the day's color markers through DayColorBinder.
 */
package app.attendance.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListTitleBinding
import app.multitype.ViewBindingAdapter
import app.util5.ColorUtils
import com.blankj.utilcode.util.ColorUtils as BlankjColorUtils
import com.soldalin.home.attendance.model.data.UserAttendanceDayData
import res.ColorIds
import res.ColorRes

internal class DayItemBinder : ViewBindingAdapter<ListTitleBinding, UserAttendanceDayData>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ListTitleBinding {
        return ListTitleBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ListTitleBinding, item: UserAttendanceDayData) {
        binding.title.text = item.day
        applyDayColor(binding.title, item)
        binding.subtitle.text = item.dayDesc.orEmpty()
        // Status 2 turns the description to the abnormal color, and any other status leaves it
        // normal.
        binding.subtitle.setTextColor(BlankjColorUtils.getColor(
            if (item.status == 2) ColorIds.colorAbnormal else ColorIds.colorNormal
        ))

        // Today takes priority over selected, so a day with today=true and selected=true resolves
        // to todayBackground.
        val dayBgId = when {
            item.today -> ColorRes.todayBackground
            item.selected -> ColorRes.selectedBackground
            else -> ColorIds.colorDayDefault
        }
        binding.title.setBackgroundResource(dayBgId)

        with(binding.list) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = DayColorBinder().apply {
                // A null marker list becomes an empty strip. A null color in an entry becomes an
                // empty string, so that entry still takes a slot.
                setList(item.colors?.map { it.color.orEmpty() } ?: emptyList())
            }
        }
    }

    fun applyDayColor(textView: TextView, item: UserAttendanceDayData) {
        // Uses the same priority as the background: today first, then selected, then status 2,
        // then normal.
        val colorId = when {
            item.today -> ColorIds.colorToday
            item.selected -> ColorIds.colorAccent
            item.status == 2 -> ColorIds.colorAbnormal
            else -> ColorIds.colorNormal
        }
        textView.setTextColor(ColorUtils.getColor(context, colorId))
    }
}

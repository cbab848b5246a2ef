/*
 * Lists each day of a month as a row with its number, weekday, start time and end time, and colors
 * the background by whether the day is a weekend. The two time views are registered for child
 * clicks in init, so taps on them go through the adapter's child click listener.
 */
package app.attendance.calendar

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ViewIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.attendance.model.data.MonthlyAttendanceItemData

class MonthlyAttendanceAdapter :
    BaseQuickAdapter<MonthlyAttendanceItemData, BaseViewHolder>(LayoutIds.itemMonthlyAttendance) {

    init {
        addChildClickViewIds(ViewIds.tvStartTime, ViewIds.tvEndTime)
    }

    /**
     * The setText calls chain on the holder, and ContextCompat.getColor resolves the chosen color
     * resource against the adapter's context on each bind.
     */
    override fun convert(holder: BaseViewHolder, item: MonthlyAttendanceItemData) {
        holder.setText(ViewIds.tvNumber, item.number)
            .setText(ViewIds.tvWeek, item.week)
            .setText(ViewIds.tvStartTime, item.startTime)
            .setText(ViewIds.tvEndTime, item.endTime)
            .setBackgroundColor(
                ViewIds.itemBackground,
                ContextCompat.getColor(
                    context,
                    if (item.isWeekend) ColorIds.weekendBackground else ColorIds.weekdayBackground
                )
            )
    }
}

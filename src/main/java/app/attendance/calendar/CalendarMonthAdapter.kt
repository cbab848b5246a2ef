/*
 * Shows one calendar month per row. updateMonths replaces the whole month list and redraws it, and
 * each bound row gets a new seven-column grid whose DayItemBinder holds that month's days. A day
 * tap goes to itemCallback, then only that day in the month is flagged selected and the grid
 * redraws.
 */
package app.attendance.calendar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldalin.home.attendance.model.data.UserAttendanceDayData
import com.soldalin.home.attendance.model.data.UserAttendanceMonthData
import res.LayoutIds
import res.ViewIds

internal class CalendarMonthAdapter(
    private val itemCallback: (UserAttendanceDayData) -> Unit
) : RecyclerView.Adapter<CalendarMonthAdapter.MonthViewHolder>() {

    /**
     * Callers can read the list but cannot swap the reference, so its contents change only through
     * updateMonths.
     */
    var months = mutableListOf<UserAttendanceMonthData>()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun updateMonths(list: List<UserAttendanceMonthData>) {
        months.clear()
        if (list.isNotEmpty()) {
            months.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemCalendarMonth, parent, false)
        return MonthViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        with(holder.recyclerView) {
            // A position beyond the list gives null here, which leaves the grid empty instead of
            // throwing.
            val monthData = months.getOrNull(position)

            // Seven columns lay the days out one week per row. The layout manager and adapter are
            // rebuilt on every bind, so the selected state has to live in the day objects rather
            // than in the adapter.
            layoutManager = GridLayoutManager(context, 7)
            val dayAdapter = DayItemBinder().apply {
                setList(monthData?.dayList ?: emptyList())
                setOnItemClickListener { adapter, _, position ->
                    val clicked = (adapter as DayItemBinder).data[position]
                    itemCallback(clicked)

                    // Mark only the clicked day as selected
                    data.forEach { dayData ->
                        dayData.selected = (dayData.date == clicked.date)
                    }
                    notifyDataSetChanged()
                }
            }
            adapter = dayAdapter
        }
    }

    class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(ViewIds.monthList)
    }
}

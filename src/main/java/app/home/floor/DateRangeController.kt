/*
 * Keeps a start and end date as yyyy-MM-dd strings plus a title for a date range status, and opens
 * a range picker to change them. setStatusVisible stores selectedDays and quickMode, fills empty
 * dates with defaults and clamps stored dates into a window of the last selectedDays days. refresh
 * builds picker options from those fields; these are 0 and false until setStatusVisible has run.
 * On confirm, onRangeConfirmed replaces both dates and the title, then forwards the raw picker
 * data to the RangeSelectionListener.
 */
package app.home.floor

import android.app.Dialog
import androidx.fragment.app.Fragment
import app.calendar.CalendarFactory
import app.calendar.setDate
import app.calendar.setEndOfDay
import app.calendar.setStartOfDay
import app.dialog4.RangeSelectionListener
import app.res.LayoutIds
import app.util5.DialogUtils
import datepicker.DatePickerOptions
import datepicker.DatePickerRangeData
import ui.daterange.DateRangePickerImpl
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Objects

class DateRangeController(private val fragment: Fragment, private val dateRangePickerCallback: RangeSelectionListener) : AttendanceInfo {

    /**
     * Dates are stored in this pattern, parsed back with it in clampDate and buildRangeParams, and
     * shown in the title, so changing it changes all three.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd", CalendarFactory.getLocale())

    override var startTime: String? = null
    override var endTime: String? = null
    private var title: CharSequence? = null
    /**
     * 0 means no day window: stored dates are never clamped and the picker's earliest date is
     * fixed in 2020.
     */
    private var selectedDays = 0
    private var quickMode = false

    override fun setStatusVisible(selectedDays: Int, quickMode: Boolean) {
        this.selectedDays = selectedDays
        this.quickMode = quickMode
        var isMonthChange = false
        //设置起始时间
        if (startTime.isNullOrEmpty()) {
            // Example with selectedDays 7 on the 20th: the window starts on the 14th, after the
            // month start, so startTime becomes the 14th. On the 3rd the window would reach into
            // the previous month, so the month start is used instead.
            startTime = when (selectedDays) {
                0 -> formatter.format(CalendarFactory.startOfMonthMillis())
                else -> if (isWithinDays(selectedDays)) {
                    formatter.format(CalendarFactory.startOfMonthMillis())
                } else {
                    defaultDateForDays(selectedDays)
                }
            }
        } else if (selectedDays != 0) {
            // A non-empty startTime is kept unless it lies before the window; a change forces the
            // title to be rebuilt.
            val temp = clampDate(startTime!!, selectedDays)
            if (!Objects.equals(startTime, temp)) {
                startTime = temp
                isMonthChange = true
            }
        }

        //设置结束时间
        val currentEndTime = endTime
        // currentEndTime holds the value from before this call, so a freshly defaulted end date is
        // never clamped.
        if (currentEndTime.isNullOrEmpty()) {
            endTime = formatter.format(CalendarFactory.endOfDayMillis())
        }
        if (!currentEndTime.isNullOrEmpty() && selectedDays != 0) {
            val temp = clampDate(currentEndTime, selectedDays)
            if (!Objects.equals(currentEndTime, temp)) {
                endTime = temp
                isMonthChange = true
            }
        }

        //设置标题
        if (title.isNullOrEmpty() || isMonthChange) {
            // The title is rebuilt only when none exists or a clamp moved a bound, so a title set
            // by onRangeConfirmed otherwise survives; a one-day range shows one date.
            title = if (startTime != endTime) {
                "${startTime}至${endTime}"
            } else {
                startTime ?: ""
            }
        }

    }


    override val statusText: CharSequence?
        get() = title

    override fun refresh() {
        // Each call builds a new dialog from the current fields.
        DialogUtils.show(createDialog())
    }

    /**
     * 判断最近[selectedDays]天的起始日期是否不晚于本月第一天
     */
    private fun isWithinDays(selectedDays: Int): Boolean {
        val calendarInstance = CalendarFactory
        val calendar: Calendar = calendarInstance.newCalendar()
        calendar.add(Calendar.DAY_OF_MONTH, -(selectedDays - 1))
        calendar.setStartOfDay()
        val restEnd = calendarInstance.startOfMonthMillis()
        return calendar.timeInMillis <= restEnd
    }


    /**
     * 如果日期在[selectedDays]天以外，则将该日期设置为[selectedDays]天内的第一天的日期
     */
    private fun clampDate(date: String, selectedDays: Int): String {
        // With selectedDays 7 on the 20th, a stored 2nd lies before the 14th at start of day and
        // comes back as the 14th; the 15th comes back as the same string.
        val value = Calendar.getInstance()
        value.time = formatter.parse(date) ?: Date()
        value.setStartOfDay()
        val calendar: Calendar = CalendarFactory.newCalendar()
        calendar.add(Calendar.DAY_OF_MONTH, -(selectedDays - 1))
        calendar.setStartOfDay()
        return if (value.timeInMillis < calendar.timeInMillis) {
            formatter.format(Date(calendar.timeInMillis))
        } else date
    }

    private fun createDialog(): Dialog {
        return DateRangePickerImpl.showPicker(fragment.requireActivity(), buildRangeParams()) { onRangeConfirmed(it) }
    }


    /**
     * 构建日期选择器参数
     * 选中的起始时间为[startTime]，选中的结束时间为[endTime]，
     * [selectedDays]为0时可选起始日期固定为2020年，否则为最近[selectedDays]天的第一天
     */
    private fun buildRangeParams(): DatePickerOptions {
        return DateRangePickerImpl.newRangeParam {
            // quickMode passes the rangeLabel layout; otherwise null is passed.
            setLayoutRes(if (quickMode) LayoutIds.rangeLabel else null)
            val calendarInstance = CalendarFactory
            val calendar: Calendar = calendarInstance.newCalendar()
            if (selectedDays == 0) {
                // 可选起始日期固定为2020年
                calendar.setDate(2020, 1, 1)
                calendar.setStartOfDay()
            } else {
                // 可选起始日期为当前日期往前推(selectedDays - 1)天
                calendar.add(Calendar.DAY_OF_MONTH, -(selectedDays - 1))
                calendar.setStartOfDay()
            }
            setStart(calendar.timeInMillis)
            val endMillis = calendarInstance.endOfDayMillis()
            setEnd(endMillis)
            // 选中日期
            if (startTime.isNullOrEmpty()) {
                setSelectionStart(calendarInstance.startOfMonthMillis())
            } else {
                // The selection runs from the start of the startTime day to the end of the endTime
                // day, so a one-date range still covers a whole day.
                val value = Calendar.getInstance()
                value.time = formatter.parse(startTime!!) ?: Date()
                value.setStartOfDay()
                setSelectionStart(value.timeInMillis)
            }
            if (endTime.isNullOrEmpty()) {
                setSelectionEnd(endMillis)
            } else {
                val value = Calendar.getInstance()
                value.time = formatter.parse(endTime!!) ?: Date()
                value.setEndOfDay()
                setSelectionEnd(value.timeInMillis)
            }
        }
    }

    private fun onRangeConfirmed(it: DatePickerRangeData) {
        // The title rule matches setStatusVisible. The listener runs after the fields change, so
        // statusText already shows the new range.
        val range = it.formatRange(formatter)
        startTime = range.first
        endTime = range.second
        title = if (startTime != endTime) {
            "${startTime}至${endTime}"
        } else {
            startTime ?: ""
        }
        dateRangePickerCallback.onRangeSelected(it)
    }

    private fun defaultDateForDays(selectedDays: Int): String {
        val calendar = CalendarFactory.newCalendar()
        // Gives the window's first day: selectedDays 1 is today, 7 goes back six days.
        calendar.add(Calendar.DAY_OF_MONTH, -(selectedDays - 1))
        calendar.setStartOfDay()
        return formatter.format(Date(calendar.timeInMillis))
    }
}

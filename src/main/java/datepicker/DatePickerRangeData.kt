/*
 * Holds a selectable date range as start and end epoch milliseconds with an optional display
 * title, and builds the preset ranges with localized titles. Every preset goes through newRange,
 * which applies a start step and then an end step to one shared calendar. A range can be turned
 * back into calendars and formatted as a pair of strings.
 */
package datepicker

import androidx.annotation.StringRes
import app.calendar.CalendarFactory
import app.calendar.getDaysInWeek
import app.calendar.setEndOfDay
import app.calendar.setEndOfMonth
import app.calendar.setEndOfWeek
import app.calendar.setStartOfDay
import app.calendar.setStartOfMonth
import app.calendar.setStartOfWeek
import com.ch999.lib.common.provider.JiujiContextProvider
import ui.daterange.TextRes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

data class DatePickerRangeData(
    var start: Long,
    var end: Long
) {
    /**
     * Declared outside the primary constructor, so equals, hashCode, copy and toString ignore the
     * title.
     */
    var title: CharSequence? = null

    constructor(
        start: Long,
        end: Long,
        title: CharSequence?
    ) : this(start, end) {
        this.title = title
    }

    /**
     * Builds two new calendars on each call, so changing them does not alter start or end.
     */
    fun getCalendars(): Pair<Calendar, Calendar> {
        val startCalendar = CalendarFactory.newCalendar()
            .also { it.timeInMillis = start }

        val endCalendar = CalendarFactory.newCalendar()
            .also { it.timeInMillis = end }

        return startCalendar to endCalendar
    }

    /**
     * 按格式化
     */
    fun formatRangeWithPattern(pattern: String): Pair<String, String> {
        // A new formatter is created on each call, using the locale from CalendarFactory.
        val dataFormat = SimpleDateFormat(pattern, CalendarFactory.getLocale())
        return formatRange(dataFormat)
    }

    /**
     * 按格式化
     */
    fun formatRange(format: DateFormat): Pair<String, String> {
        val (calendar1, calendar2) = getCalendars()
        val startStr = format.format(calendar1.time)
        val endStr = format.format(calendar2.time)
        return startStr to endStr
    }

    companion object {
        fun newRange(
            title: CharSequence,
            startTime: Calendar.() -> Unit,
            endTime: Calendar.() -> Unit,
        ): DatePickerRangeData {
            // One calendar is shared, so the end block runs on the state the start block left and
            // end steps are relative to the shifted start.
            val calendar =
                CalendarFactory.newCalendar()

            startTime.invoke(calendar)
            val start = calendar.timeInMillis

            endTime.invoke(calendar)
            val end = calendar.timeInMillis

            return DatePickerRangeData(start, end, title)
        }

        fun getString(@StringRes resId: Int): CharSequence {
            // Reads the string through the application context held by JiujiContextProvider.
            return JiujiContextProvider.application.getString(resId)
        }


        fun today(): DatePickerRangeData {
            return newRange(
                getString(TextRes.today),
                { this.setStartOfDay() },
                { this.setEndOfDay() })
        }

        fun yesterday(): DatePickerRangeData {
            return newRange(getString(TextRes.yesterday),
                {
                    this.setStartOfDay()
                    // The shift runs after snapping to the start of the day, so the end block then
                    // works on that earlier day.
                    add(Calendar.DAY_OF_MONTH, -1)
                },
                { this.setEndOfDay() })
        }

        fun thisWeek(firstDayOfWeek: Int?): DatePickerRangeData {
            return newRange(
                getString(TextRes.thisWeek),
                {
                    this.setStartOfWeek(firstDayOfWeek)
                },
                { this.setEndOfWeek(firstDayOfWeek) })
        }

        fun lastWeek(firstDayOfWeek: Int?): DatePickerRangeData {
            return newRange(getString(TextRes.lastWeek),
                {
                    this.setStartOfWeek(firstDayOfWeek)
                    // Steps back by as many days as getDaysInWeek returns, so the end block also
                    // lands in the previous week.
                    add(Calendar.DAY_OF_MONTH, -this.getDaysInWeek())
                },
                {
                    this.setEndOfWeek(firstDayOfWeek)
                })
        }

        fun thisMonth(): DatePickerRangeData {
            return newRange(getString(TextRes.thisMonth),
                { this.setStartOfMonth() },
                { this.setEndOfMonth() })
        }

        fun lastMonth(): DatePickerRangeData {
            return newRange(getString(TextRes.lastMonth),
                {
                    this.setStartOfMonth()
                    // The month step runs after the start-of-month snap, so the end block also
                    // works in the previous month.
                    add(Calendar.MONTH, -1)
                },
                { this.setEndOfMonth() })
        }

    }
}

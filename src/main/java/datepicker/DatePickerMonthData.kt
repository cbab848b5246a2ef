/*
 * Describes one calendar month for a day grid and builds its list of day cells. The list holds
 * blank cells for the weekday offset before the first date, then one cell per date, each marked
 * enabled or not by the optional validator. create copies the fields from a Calendar positioned in
 * the month. getDays builds the list on its first call and returns that same list afterwards.
 */
package datepicker

import app.calendar.CalendarFactory
import app.calendar.getDayOfMonth
import app.calendar.getDayOfWeek
import app.calendar.getDaysInWeek
import app.calendar.getMonthNumber
import app.calendar.setDayOfMonth
import java.util.Calendar

/**
 * Calendar month UI definition. Used to define the number of days to display per month.
 */
class DatePickerMonthData(
    val time: Long,
    val monthNumber: Int,
    val monthLabel: CharSequence?,
    val calendarDaysInWeek: Int,
    /**
     * First day of week to be used for this day grid calendar construction.
     */
    val calendarFirstDayOfWeek: Int,
    val dayOfWeek: Int,
    val daysInThisMonth: Int,

    var dayEnableValidator: ((DatePickerDayData) -> Boolean)?
) {
    /**
     * The number of leading blank days added before the first day of the month.
     */
    val leadingDays: Int
        get() {
            // Offset of the month's first weekday from the grid's first weekday, wrapped by the
            // week length. For example, a month starting on Sunday (1) in a Monday-first (2) 7-day
            // week gives -1 + 7 = 6 blanks.
            val diff = dayOfWeek - calendarFirstDayOfWeek
            return if (diff < 0) diff + calendarDaysInWeek else diff
        }

    /**
     * Moves the given calendar, or a new one, to this month's stored time and returns it.
     * buildDays uses it as the starting point for stepping through dates.
     */
    fun applyTo(calendar: Calendar = CalendarFactory.newCalendar()): Calendar {
        calendar.timeInMillis = time
        return calendar
    }

    companion object {
        /**
         * The calendar must be on the month's first day, since its weekday becomes dayOfWeek and
         * so drives leadingDays. The validator reference is taken from params now, so reassigning
         * params.dayEnableValidator later does not reach this month.
         */
        fun create(calendar: Calendar, params: DatePickerParams): DatePickerMonthData {
            val monthLabel = (params.monthLabelFormatter ?: DatePickerParams.defaultMonthLabelFormatter).invoke(calendar)
            return DatePickerMonthData(
                time = calendar.timeInMillis,
                monthNumber = calendar.getMonthNumber(),
                monthLabel = monthLabel,
                calendarDaysInWeek = calendar.getDaysInWeek(),
                calendarFirstDayOfWeek = calendar.firstDayOfWeek,
                dayOfWeek = calendar.getDayOfWeek(),
                daysInThisMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                dayEnableValidator = params.dayEnableValidator
            )
        }
    }

    /**
     * Filled by the first getDays call and never cleared. Later calls therefore ignore their
     * params argument and any change to dayEnableValidator.
     */
    private var cachedDays: List<DatePickerDayData>? = null

    fun getDays(params: DatePickerParams): List<DatePickerDayData> {
        return cachedDays ?: buildDays(params).also {
            cachedDays = it
        }
    }

    private fun buildDays(params: DatePickerParams): List<DatePickerDayData> {
        val mutDays = mutableListOf<DatePickerDayData>()

        for (i in 0..< leadingDays) {
            mutDays.add(DatePickerDayData())
        }

        val cal = applyTo()
        val lastDay = this@DatePickerMonthData.daysInThisMonth
        for (i in 1..lastDay) {
            cal.setDayOfMonth(i)
            val time = cal.timeInMillis
            // With isLimitedByEnd, the loop stops at the first date past the constraints' end, so
            // the final month may end early. Earlier dates are never skipped.
            if (params.isLimitedByEnd && time > params.constraints.dateEnd) break

            val datePickerDayData = DatePickerDayData(
                time = time,
                day = cal.getDayOfMonth().toString()
            )

            // A missing validator leaves the day enabled.
            datePickerDayData.isEnabled = dayEnableValidator?.invoke(datePickerDayData) ?: true

            mutDays.add(datePickerDayData)
        }
        return mutDays
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DatePickerMonthData) return false
        if (this.time != other.time) return false
        if (this.monthNumber != other.monthNumber) return false
        if (this.monthLabel != other.monthLabel) return false
        if (this.calendarDaysInWeek != other.calendarDaysInWeek) return false
        if (this.calendarFirstDayOfWeek != other.calendarFirstDayOfWeek) return false
        if (this.dayOfWeek != other.dayOfWeek) return false
        if (this.daysInThisMonth != other.daysInThisMonth) return false
        // Validators compare by reference, so two months holding different lambdas with the same
        // behaviour are unequal.
        if (this.dayEnableValidator != other.dayEnableValidator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + monthNumber
        result = 31 * result + monthLabel.hashCode()
        result = 31 * result + calendarDaysInWeek
        result = 31 * result + calendarFirstDayOfWeek
        result = 31 * result + dayOfWeek
        result = 31 * result + daysInThisMonth
        result = 31 * result + dayEnableValidator.hashCode()
        return result
    }

    override fun toString(): String {
        return "DatePickerMonthData(time=$time, monthNumber=$monthNumber, monthLabel=$monthLabel, calendarDaysInWeek=$calendarDaysInWeek, calendarFirstDayOfWeek=$calendarFirstDayOfWeek, dayOfWeek=$dayOfWeek, daysInThisMonth=$daysInThisMonth, dayEnableValidator=$dayEnableValidator)"
    }
}

/*
 * Holds one resolved set of range, open and selection timestamps, and derives from it a month
 * count, an inclusive range check and selection tests. Equality, hash code and text form cover all
 * eight constructor values. The cached month count is left out of them.
 */
package datepicker

import app.calendar.CalendarFactory
import app.calendar.getMonth
import app.calendar.getYear
import app.calendar.setStartOfMonth

/**
 * A bundle of timestamp data, indicating boundaries of allowed date range for datepicker.
 * */
class DatePickerConstraintsData(
    var today: Long?,
    override val dateStart: Long,
    override val dateEnd: Long,
    override val dateOpenAt: Long,
    override var dateSelectionStart: Long?,
    override var dateSelectionEnd: Long?,
    override val dateSelectionFirstDayOfWeek: Int?,
    override val dateSelectionStartEndExchangeable: Boolean
) : DatePickerConstraints {

    /**
     * Cache for monthCount. It is filled on the first read and never reset, which is consistent
     * only because dateStart and dateEnd are vals.
     */
    private var _monthCount: Int? = null
    val monthCount: Int
        get() = _monthCount ?: countMonths().also {
            _monthCount = it
        }

    /**
     * Counts the number of months displaying range defined in this class.
     */
    fun countMonths(): Int {
        val first = CalendarFactory.newCalendar().apply {
            timeInMillis = dateStart
            this.setStartOfMonth()
        }
        val last = CalendarFactory.newCalendar().apply {
            timeInMillis = dateEnd
        }

        // Counts months inclusively from the year and month fields. For example, November 2023 to
        // February 2024 gives (2024-2023)*12 + 2 - 11 + 1 = 4, and the result is the same whether
        // getMonth counts from zero or one. An end in an earlier month than the start gives zero
        // or less.
        return (last.getYear() - first.getYear()) * 12 + last.getMonth() - first.getMonth() + 1
    }

    /**
     * Both bounds are inclusive, so a time equal to dateStart or dateEnd counts as in range.
     */
    fun isInRange(time: Long): Boolean {
        val start = dateStart
        return time <= dateEnd && start <= time
    }

    fun hasSelection() =
        DatePickerConstraints.ConstraintsHelper.hasSelection(this)

    fun isSelectionEmpty() =
        DatePickerConstraints.ConstraintsHelper.isSelectionEmpty(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DatePickerConstraintsData) return false
        if (this.today != other.today) return false
        if (this.dateStart != other.dateStart) return false
        if (this.dateEnd != other.dateEnd) return false
        if (this.dateOpenAt != other.dateOpenAt) return false
        if (this.dateSelectionStart != other.dateSelectionStart) return false
        if (this.dateSelectionEnd != other.dateSelectionEnd) return false
        if (this.dateSelectionFirstDayOfWeek != other.dateSelectionFirstDayOfWeek) return false
        if (this.dateSelectionStartEndExchangeable != other.dateSelectionStartEndExchangeable) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's null-safe hashCode gives 0 for a null today or selection value, so nulls hash
        // without throwing.
        var result = today.hashCode()
        result = 31 * result + dateStart.hashCode()
        result = 31 * result + dateEnd.hashCode()
        result = 31 * result + dateOpenAt.hashCode()
        result = 31 * result + dateSelectionStart.hashCode()
        result = 31 * result + dateSelectionEnd.hashCode()
        result = 31 * result + dateSelectionFirstDayOfWeek.hashCode()
        // The flag contributes 1 or 0.
        result = 31 * result + if (dateSelectionStartEndExchangeable) 1 else 0
        return result
    }

    override fun toString(): String {
        return "DatePickerConstraintsData(today=$today, dateStart=$dateStart, dateEnd=$dateEnd, dateOpenAt=$dateOpenAt, dateSelectionStart=$dateSelectionStart, dateSelectionEnd=$dateSelectionEnd, dateSelectionFirstDayOfWeek=$dateSelectionFirstDayOfWeek, dateSelectionStartEndExchangeable=${dateSelectionStartEndExchangeable})"
    }
}

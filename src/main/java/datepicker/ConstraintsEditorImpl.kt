/*
 * Collects optional range and selection bounds through setters and resolves them once into a
 * DatePickerConstraintsData. Any bound left null is filled from the current constraints provider.
 * The setters only store values. Because constraints is lazy, a setter called after its first read
 * does not change the result.
 */
package datepicker

import app.calendar.CalendarFactory
import app.calendar.setEndOfDay
import app.calendar.setStartOfDay

class ConstraintsEditorImpl : ConstraintsEditor {

    private var start: Long? = null
    private var end: Long? = null
    private var openAt: Long? = null
    private var selectionStart: Long? = null
    private var selectionEnd: Long? = null
    private var firstDayOfWeek: Int? = null
    private var exchangeable: Boolean? = null

    override fun setSelectionEnd(dateSelectionEnd: Long?) {
        this.selectionEnd = dateSelectionEnd
    }

    override fun setSelectionStart(dateSelectionStart: Long?) {
        this.selectionStart = dateSelectionStart
    }

    override val constraints: DatePickerConstraintsData by lazy {
        val baseRef = DatePickerConstraints.constraintsProvider()

        // One calendar is reused for both bounds. This works because safeStart is read out as a
        // Long before the calendar is moved again.
        val tmp = CalendarFactory.newCalendar()
        val safeStart = tmp.run {
            this.timeInMillis = start ?: baseRef.dateStart
            this.setStartOfDay()
            timeInMillis
        }
        val safeEnd = tmp.run {
            // The end is raised to at least the start of the start day. If the end lies before the
            // start, the range collapses to the start's own day, ending at that day's end.
            this.timeInMillis = (end ?: baseRef.dateEnd).coerceAtLeast(safeStart)
            this.setEndOfDay()
            timeInMillis
        }
        val dateSelectionStart: Long? =
            (selectionStart ?: baseRef.dateSelectionStart)
        val dateSelectionEnd: Long? =
            (selectionEnd ?: baseRef.dateSelectionEnd)
        // The open date falls back from openAt to the selection start, then to the provider's open
        // date, and is then clamped into the range. For example, a selection start before
        // safeStart opens the picker at safeStart.
        val safeOpenAt: Long = (openAt
            ?: dateSelectionStart
            ?: baseRef.dateOpenAt
                ).coerceIn(safeStart, safeEnd)
        DatePickerConstraintsData(
            today = null,
            dateStart = safeStart,
            dateEnd = safeEnd,
            dateOpenAt = safeOpenAt,
            dateSelectionStart = dateSelectionStart,
            dateSelectionEnd = dateSelectionEnd,
            dateSelectionFirstDayOfWeek = this.firstDayOfWeek ?: baseRef.dateSelectionFirstDayOfWeek,
            dateSelectionStartEndExchangeable = exchangeable ?: baseRef.dateSelectionStartEndExchangeable
        )
    }

    override fun setStart(dateStart: Long?) {
        this.start = dateStart
    }

    override fun setEnd(dateEnd: Long?) {
        this.end = dateEnd
    }
}

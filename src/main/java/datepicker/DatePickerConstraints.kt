package datepicker

import app.calendar.CalendarFactory
import app.calendar.setDate
import app.calendar.setEndOfDay
import app.calendar.setStartOfDay
import java.util.Calendar

interface DatePickerConstraints {

    /**
     * Timestamp in milliseconds of the start date that is allowed for the date picker.
     */
    val dateStart: Long

    /**
     * Timestamp in millisecond of the end date that is allowed for date picker. See [dateStart] for
     * description.
     */
    val dateEnd: Long

    /**
     * Timestamp of the date that is set to open to. Must be within allowed date range defined between
     * [dateStart] and [dateEnd].
     */
    val dateOpenAt: Long

    /**
     * Timestamp; start date of date range the user has selected.
     */
    val dateSelectionStart: Long?

    /**
     * Timestamp end date of date range the user has selected.
     */
    val dateSelectionEnd: Long?

    val dateSelectionFirstDayOfWeek: Int?

    val dateSelectionStartEndExchangeable: Boolean

    /**
     * A half-set selection, with only one end non-null, counts as neither having a selection nor
     * being empty.
     */
    object ConstraintsHelper {
        fun hasSelection(data: DatePickerConstraints) =
            data.dateSelectionStart != null && data.dateSelectionEnd != null

        fun isSelectionEmpty(data: DatePickerConstraints) =
            data.dateSelectionStart == null && data.dateSelectionEnd == null
    }

    companion object {

        /**
         * Replacing this changes the base values only for editors whose constraints are read
         * afterwards.
         */
        var constraintsProvider: () -> DatePickerConstraints = DefaultConstraintsProvider

        var isDefaultExchangeable = false

        /**
         * Each call builds a fresh instance and reads isDefaultExchangeable at that moment.
         */
        object DefaultConstraintsProvider : () -> DatePickerConstraints {
            /**
             * The today argument is null, but dateOpenAt uses the companion's today property, the
             * current time.
             */
            override fun invoke() = DatePickerConstraintsData(
                today = null,
                dateStart = defaultStart,
                dateEnd = defaultEnd,
                dateOpenAt = today,
                dateSelectionStart = null,
                dateSelectionEnd = null,
                dateSelectionFirstDayOfWeek = defaultFirstDayOfWeek,
                dateSelectionStartEndExchangeable = isDefaultExchangeable
            )
        }

        /* TIME ------------------------------------------------------------------------------- */

        val defaultEnd: Long
            get() = CalendarFactory.newCalendar().apply {
                // Six months ahead of now, moved to the end of that day.
                this.add(Calendar.MONTH, 6)
                this.setEndOfDay()
            }.timeInMillis

        val today: Long
            get() = CalendarFactory.newCalendar().time.time

        val defaultFirstDayOfWeek: Int
            get() = Calendar.MONDAY

        val defaultStart: Long
            get() = CalendarFactory.newCalendar().apply {
                // The meaning of the month argument depends on setDate.
                this.setDate(2010, 1, 1)
                this.setStartOfDay()
            }.timeInMillis
    }
}

package datepicker

/**
 * Calendar tile definition.
 * @param time the actual timestamp
 * @param day text for cell display, usually the day of month.
 */
class DatePickerDayData(
    val time: Long,
    val day: CharSequence?,
) {
    /**
     * A blank padding cell: time 0, so hasTime is false.
     */
    constructor() : this(0L, null)

    /**
     * Any time at or before the epoch counts as having no time.
     */
    val hasTime: Boolean
        get() = time > 0
    /**
     * Left out of equals and hashCode, so cells differing only here compare equal.
     */
    var isEnabled = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DatePickerDayData) return false
        if (this.time != other.time) return false
        if (this.day != other.day) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + day.hashCode()
        return result
    }

    override fun toString(): String {
        return "DatePickerDayData(time=$time, day=$day)"
    }
}

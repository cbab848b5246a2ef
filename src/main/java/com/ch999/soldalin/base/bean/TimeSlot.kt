package com.ch999.soldalin.base.bean

/**
 * A span of recorded video on one day of the timeline ruler. Built from absolute times; read as
 * offsets from the start of that day, clamped to the day, as the ruler draws minutes of the day.
 */
class TimeSlot(
    private val dayStartMillis: Long,
    private val startMillis: Long,
    private val endMillis: Long,
) {
    /** Start as an offset into the day; a start on an earlier day counts from 0. */
    val startTimeMillis: Long
        get() = (startMillis - dayStartMillis).coerceIn(0L, DAY_MILLIS)

    /** End as an offset into the day; an end on a later day counts as the day's end. */
    val endTimeMillis: Long
        get() = (endMillis - dayStartMillis).coerceIn(0L, DAY_MILLIS)

    companion object {
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}

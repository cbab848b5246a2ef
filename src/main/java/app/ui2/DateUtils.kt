package app.ui2

import com.ch999.soldalin.base.bean.TimeSlot
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {

    @JvmStatic
    fun formatDate(timestamp: Long): String {
        // Uses the default locale and time zone. A new formatter is made on each call because
        // SimpleDateFormat is not thread-safe.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(timestamp)
    }

    @JvmStatic
    fun formatDateTime(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(timestamp)
    }

    @JvmStatic
    fun getHourOfDay(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timestamp)
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    fun formatSlotTime(slotIndex: Int): String {
        // The base is 16:00 after the epoch, formatted in the device time zone. Slot 30 gives
        // "16:30" in UTC and "00:30" in UTC+8.
        val baseTime = 16 * 60 * 60 * 1000 // 16 hours in milliseconds
        val timeInMinutes = slotIndex * 60 * 1000 // Each slot is 1 minute
        val dateFormat = SimpleDateFormat("HH:mm")
        return dateFormat.format(baseTime + timeInMinutes)
    }

    @JvmStatic
    fun getMinuteOfHour(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timestamp)
        return calendar.get(Calendar.MINUTE)
    }

    @JvmStatic
    fun getMillisOfDay(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timestamp)
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) +
               (calendar.get(Calendar.MINUTE) * 60 * 1000) + 
               (calendar.get(Calendar.SECOND) * 1000) + 
               calendar.get(Calendar.MILLISECOND)
    }

    @JvmStatic
    fun startOfDay(timestamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timestamp)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time.time
    }

    /**
     * Checks if a value is within a specified range (inclusive).
     * For example, isInRange(5L, 1L, 10L) returns true.
     *
     * @param value The value to check.
     * @param from The lower bound of the range.
     * @param to The upper bound of the range.
     * @return true if the value is within the range, false otherwise.
     */
    @JvmStatic
    fun isInRange(value: Long, from: Long, to: Long) = value in from..to

    /**
     * Checks if a start and end time are within a time slot's boundaries.
     *
     * @param timeSlot The time slot containing start and end times.
     * @param start The start time to check.
     * @param end The end time to check.
     * @return true if both start and end are within the time slot, false otherwise.
     */
    fun isInTimeSlot(timeSlot: TimeSlot, start: Long, end: Long) = timeSlot.startTimeMillis <= start && end <= timeSlot.endTimeMillis
}

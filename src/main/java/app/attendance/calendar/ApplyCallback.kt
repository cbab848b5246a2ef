package app.attendance.calendar

/**
 * Told when an attendance correction was submitted, so the day's data is loaded again.
 */
interface ApplyCallback {
    fun onReload()
}

package app.home.floor

/**
 * Start and end times and the status text may be null.
 */
interface AttendanceInfo {

    fun refresh()

    fun setStatusVisible(index: Int, visible: Boolean)

    val startTime: String?

    val endTime: String?

    val statusText: CharSequence?

}

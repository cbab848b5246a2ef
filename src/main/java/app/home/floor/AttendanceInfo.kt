package app.home.floor

/**
 * Start and end times may be null. The status text never is.
 */
interface AttendanceInfo {

    fun refresh()

    fun setStatusVisible(index: Int, visible: Boolean)

    fun getStartTime(): String?

    fun getEndTime(): String?

    fun getStatusText(): CharSequence

}

package base

import app.cache.prefs.CacheFacade

/**
 * Which attendance flow the tenant uses (new or old), as the main screen last fetched it
 * (/attendance/attendance-clock/isNewAttendance/v1).
 */
object AttendanceConfig {
    private const val KEY = "isNewAttendance"

    @JvmStatic
    fun isNewAttendance(): Boolean = CacheFacade.getBoolean(KEY, false)

    @JvmStatic
    fun setNewAttendance(isNew: Boolean) {
        CacheFacade.putBoolean(KEY, isNew)
    }
}

/*
 * Exposes only two compile-time integer constants, 1 and 2, used through the class name without an
 * instance.
 */
package com.soldalin.home.attendance.model.data

class BaseAttendanceData {
    companion object {
        const val TYPE_DATE = 1
        const val TYPE_DETAIL = 2
    }
}

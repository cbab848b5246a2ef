/*
 * Holds one non-null Boolean that must be given at construction, since it has no default.
 */
package com.soldalin.home.attendance.model.data

data class AttendanceStatusData(
    val isNewAttendance: Boolean
)

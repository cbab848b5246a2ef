/*
 * Holds one month of attendance as a nullable list of content entries.
 */
package com.soldalin.home.attendance.model.data

data class MonthlyAttendanceData(
    val list: List<MonthlyAttendanceContentData>?
) {
}

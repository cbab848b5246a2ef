/*
 * Read-only title, date and records list, each nullable, so consumers must null-check them.
 */
package com.soldalin.home.attendance.model.data

data class MonthlyAttendanceContentData(
    val title: String?,
    val date: String?,
    val records: List<MonthlyAttendanceItemData>?
)

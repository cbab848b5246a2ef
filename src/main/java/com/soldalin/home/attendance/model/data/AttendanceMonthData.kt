/*
 * Groups a month's nullable title and subtitle with a nullable list of the month's content
 * entries.
 */
package com.soldalin.home.attendance.model.data

data class AttendanceMonthData(
    val title: String?,
    val subTitle: String?,
    val items: List<AttendanceMonthContentData>?
)

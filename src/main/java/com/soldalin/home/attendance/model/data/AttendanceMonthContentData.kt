/*
 * Carries one month entry's nullable title, content, their two colors, and a list of day strings
 * that can be null or hold nulls.
 */
package com.soldalin.home.attendance.model.data

data class AttendanceMonthContentData(
    val content: String?,
    val title: String?,
    val titleColor: String?,
    val contentColor: String?,
    val dayList: List<String?>?
)

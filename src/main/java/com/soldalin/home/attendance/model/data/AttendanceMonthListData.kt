/*
 * Nests month data records in a nullable list, alongside a required month count and a nullable tip
 * string.
 */
package com.soldalin.home.attendance.model.data

data class AttendanceMonthListData(
    val records: List<AttendanceMonthData>?,
    val months: Int,
    val overStepTips: String?
)

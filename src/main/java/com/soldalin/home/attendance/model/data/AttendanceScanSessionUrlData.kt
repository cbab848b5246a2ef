/*
 * Wraps one nullable url string in a data class with value equality.
 */
package com.soldalin.home.attendance.model.data

data class AttendanceScanSessionUrlData(
    val url: String?
)

/*
 * Wraps one nullable address string in a data class with value equality.
 */
package com.soldalin.home.attendance.model.data

data class AttendanceLocationData(
    val address: String?
)

/*
 * Holds one nullable color string in a data class, so instances compare by value.
 */
package com.soldalin.home.attendance.model.data

data class AttendanceColorData(
    val color: String?
    )

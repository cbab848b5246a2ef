/*
 * Pairs a required integer type code with nullable content text.
 */
package com.soldalin.home.attendance.model.data

data class AttendanceVerifyData(
    val type: Int, val content: String?
)
